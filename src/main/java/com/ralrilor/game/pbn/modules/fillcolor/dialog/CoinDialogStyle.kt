package com.ralrilor.game.pbn.modules.fillcolor.dialog

import lib.DialogSizeBase

/**
 * Passes 0 for both arguments, unlike the radius-only styles.
 */
class CoinDialogStyle : DialogSizeBase(0, 0)
