/*
 * Shows a bottom dialog where the user can link or unlink Facebook and Google sign-in, or log out.
 * initView reads the current user info to give each provider button its background and its bind or
 * unbind label, and onLazyClick then wires all three buttons. An unbind must first pass checkBind;
 * it then calls the login helper's unbind with the provider object's callback, records the change
 * in the user session and switches the button to its bind look. A bind first logs that channel out
 * and then starts a fresh login, while logout clears both channels and dismisses the dialog.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBottomDefaultStyleDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.customview.getCustomView
import app.sync.CrashReporter as ErrorReporter
import app.sync.FacebookUnbind
import app.sync.GoogleUnbind
import app.sync.LoginHelper
import app.sync.ResourceStringProvider as Strings
import app.sync.UserSession as UserManager
import app.sync.ViewArrayUtils as ViewClickBinder

class LogoutDialog : BaseBottomDefaultStyleDialog() {
    private lateinit var tvBindFaceBook: TextView
    private lateinit var tvBindGoogle: TextView
    private lateinit var tvLogOut: TextView

    /**
     * Resolved on first use; if the dialog has no context at that moment, null is cached and the
     * button gets no background.
     */
    private val unbindDrawable by lazy {
        context?.let {
            AppCompatResources.getDrawable(it, R.drawable.bg_unbind_account_btn)
        }
    }

    private val bindDrawable by lazy {
        context?.let {
            AppCompatResources.getDrawable(it, R.drawable.bg_bind_account_btn)
        }
    }

    /**
     * Built once on first access; a null from a missing activity is kept by lazy, and every
     * Facebook action below is then skipped.
     */
    private val fbLogin by lazy {
        if (activity == null) null else FacebookLogin(this, requireActivity())
    }

    private val googleLogin by lazy {
        if (activity == null)null else GoogleLogin(this, requireActivity())
    }

    override fun getContentView(): Int {
        return R.layout.dialog_bottom_logout_style_default;
    }

    /**
     * Returns true only when both providers are bound, so an unbind always leaves one linked
     * account. Otherwise it shows a toast and returns false: with Facebook bound and Google not,
     * tapping the Facebook button just shows the toast and nothing changes.
     */
    private fun checkBind(): Boolean {
        val userInfo = UserManager.getUserInfo()
        return if (userInfo.isBindFacebook && userInfo.isBindGoogle) {
            true
        } else {
            ToastUtils.showShort(R.string.tip_at_least_one)
            false
        }
    }

    override fun initView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?) {
        materialDialog.run {
            materialDialog.getCustomView().run {
                tvBindFaceBook = findViewById(R.id.tv_bind_facebook)
                tvBindGoogle = findViewById(R.id.tv_bind_google)
                tvLogOut = findViewById(R.id.tv_logout)
            }
        }

        // The bound state pairs bg_bind_account_btn with the unbind label, because the button then
        // offers to unbind.
        UserManager.getUserInfo().run {
            if (isBindFacebook) {
                tvBindFaceBook.background = bindDrawable
                tvBindFaceBook.text = Strings.getString(R.string.user_sync_unbind)
            } else {
                tvBindFaceBook.background = unbindDrawable
                tvBindFaceBook.text = Strings.getString(R.string.user_sync_bind)
            }
            if (isBindGoogle) {
                tvBindGoogle.background = bindDrawable
                tvBindGoogle.text = Strings.getString(R.string.user_sync_unbind)
            } else {
                tvBindGoogle.background = unbindDrawable
                tvBindGoogle.text = Strings.getString(R.string.user_sync_bind)
            }
        }
    }

    override fun onLazyClick() {
        super.onLazyClick()
        // login channel 7 is Facebook, 9 is Google
        ViewClickBinder.bind(tvBindFaceBook, tvBindGoogle, tvLogOut) {
            when (it.id) {
                R.id.tv_bind_facebook -> {
                    if (UserManager.getUserInfo().isBindFacebook) {
                        if (checkBind()) {
                            fbLogin?.run {
                                LoginHelper.unbind(
                                    7
                                    , unbindCallback()
                                )
                                // The session is updated right after the unbind request is issued,
                                // without waiting for unbindCallback to report a result.
                                UserManager.updateUserInfo(FacebookUnbind)
                            }
                            tvBindFaceBook.background = unbindDrawable
                            tvBindFaceBook.text = Strings.getString(R.string.user_sync_bind)
                        }
                    } else {
                        fbLogin?.run {
                            // Logging the channel out first means the bind starts from a
                            // signed-out state; the result handler comes from the provider
                            // object's callback.
                            LoginHelper.logout(hostActivity, 7)
                            LoginHelper.login(hostActivity, 7, callback.value)
                        }
                    }
                }
                R.id.tv_bind_google -> {
                    if (UserManager.getUserInfo().isBindGoogle) {
                        if (checkBind()) {
                            googleLogin?.run {
                                LoginHelper.unbind(
                                    9,
                                    unbindCallback()
                                )
                                UserManager.updateUserInfo(GoogleUnbind)
                            }
                            tvBindGoogle.background = unbindDrawable
                            tvBindGoogle.text = Strings.getString(R.string.user_sync_bind)
                        }
                    } else {
                        googleLogin?.run {
                            LoginHelper.logout(hostActivity, 9)
                            LoginHelper.login(hostActivity, 9, callback.value)
                        }
                    }
                }
                R.id.tv_logout -> {
                    // Each channel is logged out in its own try block, so a failure on Facebook is
                    // recorded and the Google logout still runs.
                    try {
                        LoginHelper.logout(activity, 7)
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().record(e)
                    }
                    try {
                        LoginHelper.logout(activity, 9)
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().record(e)
                    }
                    googleLogin.let {
                        // The Google sign-out runs in GlobalScope, which is not tied to this
                        // dialog, so it can finish after dismiss; the empty handler drops any
                        // exception it throws.
                        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                            it?.googleSignOut()
                        }
                    }
                    dismiss()
                }
            }
        }
    }
}
