/*
 * Forwards the login dialog's result code to LoginResultHandler and discards the state string.
 */
package com.ralrilor.game.pbn.modules.user

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.LoginResultHandler

class LoginDialogCallback : BaseDialogFragment.DialogCallback {
	override fun onResult(resultCode: Int, state: String) {
		LoginResultHandler.handleResult(resultCode)
	}
}
