package com.ralrilor.game.pbn.modules.home.dialog

import app.sync.DialogSizeBase

/**
 * Only heightRatio is set; everything else keeps the DialogSizeBase defaults.
 */
class BannerDialogConfig : DialogSizeBase(heightRatio = 40)
