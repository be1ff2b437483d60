/*
 * Shows a login dialog that offers Facebook and Google sign-in, gated by an agreement checkbox
 * that starts selected. createContentView binds the views and builds the agreement text with two
 * clickable policy links, and onContentReady then wires the button clicks. A login button starts
 * its flow and dismisses the dialog only while the checkbox is selected; otherwise it shows an
 * error toast and the dialog stays open. On success the two inner handlers store the returned
 * openid and access token in UserSession and report to resultListener with code 1 for Facebook or
 * 2 for Google.
 */
package app.sync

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
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import app.sync.FacebookLoginFlow
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.modules.setting.WebViewActivity

class LoginFragment : BaseLayoutDialog() {

    private lateinit var viewFacebookLogin: View
    private lateinit var viewGoogleLogin: View
    private lateinit var ivProtocolSelect: ImageView
    private lateinit var tvLoginProtocol: TextView

    /**
     * Created on first use. It is null if the fragment has no activity at that moment, and because
     * lazy caches its result, that null is kept from then on.
     */
    private val facebookLoginHandler by lazy {
        if (activity == null) {
            null
        } else {
            FacebookLoginHandler(requireActivity())
        }
    }

    /**
     * Same attach check as the Facebook handler. When it is null, the Google button still
     * dismisses the dialog but starts no flow.
     */
    private val googleLoginHandler by lazy {
        if (activity == null) {
            null
        } else {
            GoogleLoginHandler(requireActivity())
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val root = getLayoutDialog().getCustomView()
        viewFacebookLogin = root.findViewById(R.id.view_facebook_login)
        viewGoogleLogin = root.findViewById(R.id.view_google_login)
        ivProtocolSelect = root.findViewById(R.id.iv_protocol_select)
        tvLoginProtocol = root.findViewById(R.id.tv_login_protocol)
        // The agreement starts accepted, so a user can log in without touching the checkbox.
        ivProtocolSelect.isSelected = true
        setupProtocolText()
        EventTracker.trackEvent("login_window")
    }

    override fun onContentReady() {
        super.onContentReady()
        // One listener serves all three views and dispatches on the clicked view's id.
        ViewArrayUtils.setClickListener(viewFacebookLogin, viewGoogleLogin, ivProtocolSelect) {
            when (it.id) {
                R.id.view_facebook_login -> {
                    if (ivProtocolSelect.isSelected) {
                        facebookLoginHandler?.requestLoginDetails()
                        dismiss()
                    } else {
                        ToastUtils.showShort(R.string.login_error)
                    }
                }

                R.id.view_google_login -> {
                    if (ivProtocolSelect.isSelected) {
                        googleLoginHandler?.openAccountPage()
                        dismiss()
                    } else {
                        ToastUtils.showShort(R.string.login_error)
                    }
                }

                R.id.iv_protocol_select -> {
                    // Flipping the selection here is what unlocks or blocks both login buttons.
                    ivProtocolSelect.isSelected = !ivProtocolSelect.isSelected
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    private fun setupProtocolText() {
        val content = resources.getString(R.string.login_agreement)
        val priLoginProtocol = resources.getString(R.string.privacy_policy)
        val userLoginProtocol = resources.getString(R.string.teams_service)
        // If the agreement text uses 《 》 brackets, the strings handed to applyClickSpans include
        // them. For example, content containing 《Privacy Policy》 is matched with its brackets
        // rather than as the bare name.
        val replace = if (content.contains("《")) {
            arrayOf("《$priLoginProtocol》", "《$userLoginProtocol》")
        } else {
            arrayOf(priLoginProtocol, userLoginProtocol)
        }
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage("https://policies.example/privacy", priLoginProtocol)
            }

            // Removes the default ClickableSpan underline from the link text.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebPage("https://policies.example/terms", userLoginProtocol)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The spans are listed in the same order as replace: span1 goes with the privacy text and
        // span2 with the terms text.
        val spannedText = SpanUtils.applyClickSpans(
            content, replace,
            ColorUtils.getColor(R.color.color_4F93FF),
            arrayOf(span1, span2)
        )
        tvLoginProtocol.text = spannedText
        // Without LinkMovementMethod, taps on the TextView would not reach ClickableSpan.onClick.
        tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shared by both links, so opening either one blocks the other for 400 ms.
     */
    private var lastClickTime = 0L
    private fun openWebPage(url: String, name: String) {
        val timeMillis = System.currentTimeMillis()
        // This is a debounce. A tap at 1000 ms opens a page; a tap at 1300 ms is ignored (300 <
        // 400); a tap at 1400 ms opens again. Because the timestamp starts at 0, the first tap
        // always passes.
        if (timeMillis - lastClickTime >= 400) {
            WebViewActivity.start(context, url, name)
            lastClickTime = timeMillis
        }
    }

    private inner class FacebookLoginHandler(activity: FragmentActivity):
        FacebookLoginFlow(activity) {

        /**
         * Runs the base handling first, then saves openid and access token, using empty strings
         * when bean or a field is null, and reports result code 1.
         */
        override fun onLoginSuccess(bean: LoginBean?) {
            super.onLoginSuccess(bean)
            UserSession.updateUserInfo {
                openID = bean?.openid ?: ""
                accessToken = bean?.accessToken ?: ""
            }
            resultListener?.onResult(1, "")
        }

        /**
         * Only sends a tracking event tagged facebook; resultListener is not called on failure.
         */
        override fun onLoginFailure(code: Int) {
            super.onLoginFailure(code)
            EventTracker.trackColorError(mapOf("error_name" to "login", "platform" to "facebook"))
        }
    }

    private inner class GoogleLoginHandler(activity: FragmentActivity):
        LoginFlowHandler(activity) {

        /**
         * Same steps as the Facebook handler, but it reports result code 2.
         */
        override fun onLoginSuccess(bean: LoginBean?) {
            super.onLoginSuccess(bean)
            UserSession.updateUserInfo {
                openID = bean?.openid?: ""
                accessToken = bean?.accessToken ?: ""
            }
            resultListener?.onResult(2, "")
        }

        /**
         * Sends the same failure event tagged google, again without notifying resultListener.
         */
        override fun onLoginFailure(code: Int) {
            super.onLoginFailure(code)
            EventTracker.trackColorError(mapOf("error_name" to "login", "platform" to "google"))
        }
    }

}
