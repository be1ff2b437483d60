package com.ralrilor.game.pbn.modules.fillcolor.dialog

import lib.DialogSizeBase

/**
 * Takes the corner radius in pixels. SubADGuideDialog passes 40dp already converted.
 */
class GuideDialogStyle(radius: Int) : DialogSizeBase(radius)
