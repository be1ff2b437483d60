/*
 * Supplies a dialog style that passes zero for both DialogSizeBase constructor arguments.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase

class CoinDialogStyle : DialogSizeBase(0, 0)
