/*
 * Gives RestartDialog its own size type and passes maxWidth unchanged to DialogSizeBase.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase

class RestartDialogSize(maxWidth: Int) : DialogSizeBase(maxWidth)
