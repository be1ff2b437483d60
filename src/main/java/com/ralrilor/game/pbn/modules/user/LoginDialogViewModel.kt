/*
 * Decides whether to offer the login dialog for an action code and, if allowed, queues it with the
 * priority dialog manager. showLoginDialog first checks the session and the stored
 * LoginDialogEntity records. It then wraps a LoginDialog in a dismissible PriorityDialog under the
 * login group. The show is written back to the same store from the dialog's onCreateStart hook,
 * and that is what later checks read.
 */
package com.ralrilor.game.pbn.modules.user

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.user.ui.LoginDialog
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.widget.PriorityDialogManager.DialogGroup
import com.ralrilor.game.pbn.widget.PriorityDialogManager.DialogType

import app.sync.DateUtils
import app.sync.Logger as DebugLog
import app.sync.BoxStoreHolder
import app.sync.Clock as TimeProvider
import app.sync.UserSession

open class LoginDialogViewModel : ViewModel() {
    // The dialog is shown once per action code and at most once a day, and never to a logged-in user.
    private fun canShowLoginDialog(code: String): Boolean {
        if (UserSession.isLoggedIn()) {
            DebugLog.forTag("登录弹框").log("用户已登录，不展示登录弹框")
            return false
        }
        // A stored record with the same code blocks the dialog whatever its date. A record with
        // another code blocks it only when its showTime is today. A missing box store yields no
        // records, so the check passes.
        for (entity in BoxStoreHolder.boxStore?.boxFor(LoginDialogEntity::class.java)?.all.orEmpty()) {
            if (entity.code == code) {
                DebugLog.forTag("登录弹框").log("当前行为$code 已经弹出过，不再弹出")
                return false
            } else {
                if (DateUtils.isToday(entity.showTime)) {
                    DebugLog.forTag("登录弹框").log("今天弹出过登录弹框，不再弹出")
                    return false
                }
            }
        }
        DebugLog.forTag("登录弹框").log("正常弹出登录框 当前行为" + code)
        return true
    }

    private fun saveShowDialogEntity(code: String) {
        val entity = LoginDialogEntity()
        entity.code = code
        entity.showTime = TimeProvider.now()
        BoxStoreHolder.boxStore?.boxFor(LoginDialogEntity::class.java)!!.put(entity)
    }

    fun showLoginDialog(code: String, manager: FragmentManager, autoShow: Boolean) {
        if (!canShowLoginDialog(code)) {
            return
        }
        val priorityDialog = PriorityDialog(DialogType.TYPE_WELFARE)
        priorityDialog.dismissible = true
        val loginDialog: BaseDialogFragment = LoginDialog()
        loginDialog.setOnDialogCallbackListener(LoginDialogCallback())
        priorityDialog.dialog = loginDialog
        priorityDialog.fragmentManager = manager
        // Recording is put off to the onCreateStart hook instead of happening when the dialog is
        // queued.
        priorityDialog.onCreateStart = { saveShowDialogEntity(code) }
        priorityDialog.showCondition = AlwaysTrueCondition

        val key = DialogGroup.GROUP_LOGIN
        PriorityDialogManager.addDialog(key, priorityDialog)
        // With autoShow false the dialog stays queued in GROUP_LOGIN until the caller shows that
        // group.
        if (autoShow) PriorityDialogManager.showDialogs(manager, key)
    }
}
