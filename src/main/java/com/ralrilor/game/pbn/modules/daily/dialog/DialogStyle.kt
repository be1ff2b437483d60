package com.ralrilor.game.pbn.modules.daily.dialog

import app.sync.DialogSizeBase as CustomDialogBehavior

/**
 * The dialog behavior passed to MaterialDialog in createDialog, with both arguments 0.
 */
class DialogStyle : CustomDialogBehavior(0,
    0
)
