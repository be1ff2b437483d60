/*
 * Dialog style passing zero for both DialogSizeBase arguments, used by AchievementDetailDialog.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import app.sync.DialogSizeBase

class DetailDialogStyle : DialogSizeBase(0, 0)
