package com.ralrilor.game.pbn.modules.achievement.dialog

import shared.DialogSizeBase

/**
 * Forwards only the radius, which UndoneStampGuideDialog supplies in pixels.
 */
class StampGuideDialogStyle(radius: Int) : DialogSizeBase(radius)
