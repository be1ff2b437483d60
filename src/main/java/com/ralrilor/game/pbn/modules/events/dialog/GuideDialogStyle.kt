package com.ralrilor.game.pbn.modules.events.dialog

import lib.DialogSizeBase

/**
 * Size rule that only forwards its padding to DialogSizeBase.
 */
class GuideDialogStyle(padding: Int) : DialogSizeBase(padding)
