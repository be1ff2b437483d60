/*
 * Dialog style forwarding one radius value to DialogSizeBase, used by UndoneStampGuideDialog.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import app.sync.DialogSizeBase

class StampGuideDialogStyle(radius: Int) : DialogSizeBase(radius)
