package com.ralrilor.game.pbn.modules.home.dialog

import app.sync.DialogSizeBase

/**
 * Only the corner radius is set; everything else keeps the DialogSizeBase defaults.
 */
class BannerDialogConfig : DialogSizeBase(cornerRadius = 40)
