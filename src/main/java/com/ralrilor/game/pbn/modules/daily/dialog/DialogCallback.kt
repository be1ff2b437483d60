/*
 * Dialog behavior that passes zero for both constructor arguments and adds nothing.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import app.sync.DialogSizeBase as BaseDialogBehavior

class DialogCallback : BaseDialogBehavior(0, 0){

}
