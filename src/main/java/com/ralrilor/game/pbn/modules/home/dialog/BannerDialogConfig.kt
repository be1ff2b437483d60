package com.ralrilor.game.pbn.modules.home.dialog

import lib.DialogSizeBase

/**
 * Only heightRatio is set; everything else keeps the DialogSizeBase defaults.
 */
class BannerDialogConfig : DialogSizeBase(heightRatio = 40)
