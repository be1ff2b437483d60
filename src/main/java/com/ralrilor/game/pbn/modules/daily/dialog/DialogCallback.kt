package com.ralrilor.game.pbn.modules.daily.dialog

import common.BaseDialogBehavior

/**
 * Passes 0 and 0 to BaseDialogBehavior and overrides nothing.
 */
class DialogCallback : BaseDialogBehavior(0, 0){

}
