/*
 * Supplies a dialog style that forwards the given radius unchanged to DialogSizeBase.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase

class RadiusDialogStyle(radius: Int) : DialogSizeBase(radius)
