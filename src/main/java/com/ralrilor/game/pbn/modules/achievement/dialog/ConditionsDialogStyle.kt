/*
 * Dialog style passing the given size and a zero to DialogSizeBase.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import app.sync.DialogSizeBase

class ConditionsDialogStyle(size:Int) : DialogSizeBase(size, 0)
