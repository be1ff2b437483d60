/*
 * Supplies a guide dialog style that forwards its radius argument unchanged to DialogSizeBase.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import app.sync.DialogSizeBase

class GuideDialogStyle(radius: Int) : DialogSizeBase(radius)
