/*
 * Shows a bottom-sheet login dialog with Google and Facebook sign-in buttons, gated by a consent
 * checkbox and clickable policy links. buildDialog creates the MaterialDialog and keeps it in
 * materialDialog. createContentView then reads the views and the loginAction and loginHint
 * arguments from it, and onContentReady wires the clicks. A successful login through either
 * callback stores openID and accessToken in UserSession and calls UserViewModel.login with the
 * saved loginAction. A failure is reported to EventTracker under the platform's name.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.WebViewActivity
import com.ralrilor.game.pbn.modules.user.UserViewModel

class LoginDialogFragment : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog
    /**
     * Time in milliseconds of the last web page opened, which openWebPage uses to drop taps that
     * come within 400 ms of it.
     */
    private var lastOpenTime = 0L

    /**
     * Read from the "loginAction" argument in createContentView, defaulting to 0, and read by both
     * callbacks after a successful login.
     */
    private var loginAction = 0
    private lateinit var ivGoogleLogin: ImageView
    private lateinit var ivFacebookLogin: ImageView
    private lateinit var ivProtocolSelect: ImageView
    private lateinit var tvLoginProtocol: TextView
    private lateinit var tvLoginHint: TextView

    /**
     * Null if the fragment has no activity at first access. Lazy keeps that first result, so a
     * null is never retried.
     */
    private val facebookCallback: FacebookLoginCallback? by lazy { activity?.let { FacebookLoginCallback(this, it) } }

    private val googleCallback: GoogleLoginCallback? by lazy { activity?.let { GoogleLoginCallback(this, it) } }

    override fun buildDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            .show {
                customView(
                    viewRes = R.layout.layout_login_view,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
                cornerRadius(res = R.dimen.x32_dp)
                // Ties the dialog to this fragment's lifecycle.
                lifecycleOwner(this@LoginDialogFragment)
            }
        // createContentView gets its custom view from this lateinit field, so it must be set
        // before that method runs.
        materialDialog = dialog
        return dialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        loginAction = arguments?.getInt("loginAction") ?: 0
        val loginHint = arguments?.getString("loginHint") ?: ""
        val customView = materialDialog.getCustomView()
        ivGoogleLogin = customView.findViewById(R.id.iv_google)
        ivFacebookLogin = customView.findViewById(R.id.iv_facebook)
        ivProtocolSelect = customView.findViewById(R.id.iv_protocol_select)
        tvLoginProtocol = customView.findViewById(R.id.tv_login_protocol)
        tvLoginHint = customView.findViewById(R.id.tv_login_hint)
        tvLoginHint.text = loginHint
        // Consent starts checked, so both login buttons work unless the user unchecks it.
        ivProtocolSelect.isSelected = true
        setupProtocolText()

        ivGoogleLogin.addClickScale()
        ivFacebookLogin.addClickScale()
    }

    override fun onContentReady() {
        super.onContentReady()

        // One listener serves all three views and branches on the tapped view's id.
        setOnClickListeners(*arrayOf(ivGoogleLogin, ivFacebookLogin, ivProtocolSelect)) {
            // Reported on every tap, including toggling the checkbox.
            ReportHelper.reportLevel2()
            when (it.id) {
                R.id.iv_google -> {
                    if (ivProtocolSelect.isSelected) {
                        googleCallback?.openAccountPage()
                        // The dialog closes right after login starts, so the result comes back
                        // only through the callback, which holds the fragment to read loginAction.
                        dismiss()
                    } else {
                        ToastUtils.showShort(R.string.login_agreement_select)
                    }
                }

                R.id.iv_facebook -> {
                    if (ivProtocolSelect.isSelected) {
                        facebookCallback?.requestLoginDetails()
                        dismiss()
                    } else {
                        ToastUtils.showShort(R.string.login_agreement_select)
                    }
                }

                R.id.iv_protocol_select -> {
                    // Toggles consent; both login branches check this state before starting.
                    ivProtocolSelect.isSelected = !ivProtocolSelect.isSelected
                }
            }

        }
    }

    private fun setupProtocolText() {
        val agreementText = resources.getString(R.string.login_agreement)
        val privacy = resources.getString(R.string.privacy_policy)
        val teamsService = resources.getString(R.string.teams_service)

        // When the agreement text uses 《 brackets, the strings to style are the titles wrapped in
        // 《》. Otherwise the bare titles are used.
        val boldSpanList = if (agreementText.contains("《")) {
            arrayOf("《$privacy》", "《$teamsService》")
        } else {
            arrayOf(privacy, teamsService)
        }
        // Order matches boldSpanList: the first span opens the privacy policy page and the second
        // opens the terms page. updateDrawState removes the usual link underline.
        val clickSpanList = arrayOf(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://docs.example/privacy-policy", privacy)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWebPage("https://docs.example/terms-of-service", teamsService)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        )

        tvLoginProtocol.text = SpanUtils.applyClickSpans(
            agreementText, boldSpanList, com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_login_text), clickSpanList
        )
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    //打开网页
    private fun openWebPage(url: String, title: String) {
        val current = System.currentTimeMillis()
        // Example: with a previous open at 800 ms and a tap at 1000 ms, the gap of 200 is under
        // 400, so nothing opens. lastOpenTime changes only when a page actually opens.
        if (current - lastOpenTime >= 400) {
            WebViewActivity.start(context, url, title)
            lastOpenTime = current
        }
    }

    internal class FacebookLoginCallback(
        private val fragment: LoginDialogFragment,
        activity: FragmentActivity
    ) : FacebookLoginFlow(activity) {
        override fun onLoginSuccess(result: LoginBean?) {
            super.onLoginSuccess(result)
            // A null result or null fields are stored as empty strings.
            UserSession.updateUserInfo {
                openID = result?.openid ?: ""
                accessToken = result?.accessToken ?: ""
            }
            UserViewModel.login(1, fragment.loginAction)
        }

        override fun onLoginFailure(error: Int) {
            super.onLoginFailure(error)
            // Only the login and facebook tags are tracked. The error code passed in is not added
            // to the map.
            EventTracker.instance.trackColorError(
                mapOf(
                    "error_name" to "login",
                    "platform" to "facebook"
                )
            )
        }
    }

    /**
     * Same flow as FacebookLoginCallback, but built on LoginFlowHandler and tagged google on
     * failure.
     */
    internal class GoogleLoginCallback(
        private val fragment: LoginDialogFragment,
        activity: FragmentActivity
    ) : LoginFlowHandler(activity) {
        override fun onLoginSuccess(result: LoginBean?) {
            super.onLoginSuccess(result)
            UserSession.updateUserInfo {
                openID = result?.openid ?: ""
                accessToken = result?.accessToken ?: ""
            }
            UserViewModel.login(1, fragment.loginAction)
        }

        override fun onLoginFailure(error: Int) {
            super.onLoginFailure(error)
            EventTracker.instance.trackColorError(
                mapOf(
                    "error_name" to "login",
                    "platform" to "google"
                )
            )
        }
    }

}
