/*
 * Shows the account-binding dialog, where the Facebook and Google buttons either start that
 * provider's sign-in or unbind it, and a third button logs the user out. createContentView finds
 * the three views and paints each button from the current UserManager user info. onContentReady
 * then wires one shared handler to them, so it relies on those lateinit views already being set.
 * The two lazily built callbacks receive this dialog and repaint their own button when their flow
 * starts, which is why those views and boundBackground are internal. A provider can be unbound
 * only while both are bound, so the user always keeps at least one.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.sync.BaseLayoutDialog
import app.sync.LoginHelper as LoginNavigator
import app.sync.ResourceStringProvider
import app.sync.UserSession as UserManager
import app.sync.forEachView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.user.UserViewModel

class AccountBindDialog : BaseLayoutDialog() {

    /**
     * Assigned in createContentView; the bind callbacks write to these directly, so they must not
     * run before the content view exists.
     */
    internal lateinit var tvBindFaceBook: TextView
    internal lateinit var tvBindGoogle: TextView
    private lateinit var tvLogOut: TextView

    /**
     * Resolved on first use; it is null if the dialog has no context at that moment, and lazy
     * keeps that null.
     */
    private val unboundBackground: Drawable? by lazy {
        context?.let { AppCompatResources.getDrawable(it, R.drawable.selector_dialog_positive_btn) }
    }
    internal val boundBackground: Drawable? by lazy {
        context?.let { AppCompatResources.getDrawable(it, R.drawable.gray_rectangle_8dp_4_shape) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_account_bind
    }

    /**
     * Built on first use with the host activity. It yields null if no activity is attached then,
     * and because lazy caches the result, every later Facebook action is skipped as well.
     */
    private val facebookCallback: FacebookBindCallback? by lazy {
        if (activity == null) null else FacebookBindCallback(
            accountDialog = this@AccountBindDialog,
            requireActivity()
        )
    }

    /**
     * Same rule as facebookCallback, for the Google flow. It is also handed to
     * UserViewModel.logout when the user logs out.
     */
    private val googleCallback: GoogleBindCallback? by lazy {
        if (activity == null) null else GoogleBindCallback(
            accountDialog = this@AccountBindDialog,
            requireActivity()
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The views are looked up in the material dialog's custom view.
        val contentView = getLayoutDialog().getCustomView()
        tvBindFaceBook = contentView.findViewById(R.id.tv_bind_facebook)
        tvBindGoogle = contentView.findViewById(R.id.tv_bind_google)
        tvLogOut = contentView.findViewById(R.id.tv_logout)

        // User info is read once here for the initial state. Each handler branch below reads it
        // again, so it sees bindings made by the sign-in flows since then.
        val userInfo = UserManager.getUserInfo()
        if (userInfo.isBindFacebook) {
            tvBindFaceBook.background = boundBackground
            tvBindFaceBook.text = ResourceStringProvider.getString(R.string.already_binded)
        } else {
            tvBindFaceBook.background = unboundBackground
            tvBindFaceBook.text = ResourceStringProvider.getString(R.string.bind)
        }
        if (userInfo.isBindGoogle) {
            tvBindGoogle.background = boundBackground
            tvBindGoogle.text = ResourceStringProvider.getString(R.string.already_binded)
        } else {
            tvBindGoogle.background = unboundBackground
            tvBindGoogle.text = ResourceStringProvider.getString(R.string.bind)
        }
    }


    override fun onContentReady() {
        super.onContentReady()

        // All three views share one handler that branches on the view id.
        arrayOf<View>(
            tvBindFaceBook,
            tvBindGoogle,
            tvLogOut
        ).forEachView {
            when (it.id) {
                R.id.tv_bind_facebook -> {
                    val userInfo = UserManager.getUserInfo()
                    // Tapping a bound provider unbinds it only if the other provider is also
                    // bound; otherwise isBothBound shows a warning and nothing changes. An unbound
                    // provider starts its sign-in, and FacebookBindCallback.onStart later marks
                    // the button as bound.
                    if (userInfo.isBindFacebook) {
                        if (isBothBound()) {
                            // The button is reset as soon as clearSession is called, without
                            // waiting for any result.
                            facebookCallback?.clearSession()
                            tvBindFaceBook.background = unboundBackground
                            tvBindFaceBook.text = ResourceStringProvider.getString(R.string.bind)
                        }
                    } else {
                        facebookCallback?.requestLogin()
                    }
                }

                R.id.tv_bind_google -> {
                    val userInfo = UserManager.getUserInfo()
                    if (userInfo.isBindGoogle) {
                        if (isBothBound()) {
                            googleCallback?.signOut()
                            tvBindGoogle.background = unboundBackground
                            tvBindGoogle.text = ResourceStringProvider.getString(R.string.bind)
                        }
                    } else {
                        googleCallback?.startGoogleSignIn()
                    }
                }

                R.id.tv_logout -> {
                    // Each navigate call has its own try, so a failure in the first still lets the
                    // second run. Both failures are reported to Crashlytics instead of being
                    // thrown.
                    try {
                        LoginNavigator.navigate(activity, 7)
                    } catch (ex: java.lang.Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    try {
                        LoginNavigator.navigate(activity, 9)
                    } catch (ex: java.lang.Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    // googleCallback may be null here if no activity was attached when it was
                    // first read.
                    UserViewModel.logout(googleCallback)
                    dismiss()
                }
            }
        }

    }

    /**
     * Example: Facebook bound and Google not gives false plus a toast, so the caller leaves the
     * binding unchanged.
     */
    private fun isBothBound(): Boolean {
        val userInfo = UserManager.getUserInfo()
        if (userInfo.isBindFacebook && userInfo.isBindGoogle) {
            return true
        }
        ToastUtils.showShort(R.string.unbind_both_warning_info)
        return false
    }


}
