/*
 * A dialog size base with both of its dimensions passed as 0.
 */
package com.ralrilor.game.pbn.modules.setting.dialog

import app.sync.DialogSizeBase

class GoogleRateDialogConfig : DialogSizeBase(0, 0)
