/*
 * Runs the sign-in screen, where an agreement checkbox must be ticked before either the Google or
 * the Facebook login flow starts. Results come back through two nested subclasses of the shared
 * flow handlers. Success returns RESULT_OK with a numeric method code, and failure logs an error
 * event. Leaving while the shared loginPending flag is set logs one failed-login page view and
 * clears the flag. The agreement text holds two tappable links that open the policy pages in a web
 * view.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.casLogin.bean.pojo.LoginBean
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityUserLoginBinding
import com.ralrilor.game.pbn.modules.setting.WebViewActivity
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.FacebookLoginFlow
import app.sync.LoginFlowHandler
import app.sync.SpanUtils.applyClickSpans
import com.blankj.utilcode.util.ColorUtils
import app.sync.setOnClickListeners

class UserLoginActivity : BaseBindingActivity<ActivityUserLoginBinding>(ActivityUserLoginBinding::inflate) {

    /**
     * Time the last policy page was opened, in milliseconds. Because it starts at 0, the first tap
     * always passes the 400 ms check.
     */
    private var lastClickTime = 0L

    companion object {
        /**
         * Lives in the companion, so every instance shares it. reportLoginFailed reads it and
         * clears it.
         */
        var loginPending = false

        fun Context.createIntent(): Intent {
            return Intent(this, UserLoginActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // Runs after the default back handling, so leaving by back counts as a failed login when
        // one is pending.
        super.onBackPressed()
        reportLoginFailed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.avatarImage.isSelected = true
        updateCheckboxIcon()
        setupAgreementText()
        EventTracker.trackEvent("login")
    }

    /**
     * 设置许可协议文本
     */
    private fun setupAgreementText() {
        val fullText = resources.getString(R.string.login_agreement)
        val privacyText = resources.getString(R.string.privacy_policy)
        val termsText = resources.getString(R.string.teams_service)
        // If the localized text wraps the titles in 《》, the keywords include the brackets, so the
        // whole bracketed title becomes the link. Otherwise the bare titles are matched.
        val (privacyKeyword, termsKeyword) = if (fullText.contains("《")) {
            arrayOf("《$privacyText》", "《$termsText》")
        } else {
            arrayOf(privacyText, termsText)
        }
        // Span order must match the keyword order below: the first span is the privacy link and
        // the second is the terms link. Both drop the default underline.
        val closeSpans = arrayOf(
            object : ClickableSpan() {
                override fun onClick(widget: View) = openLink("https://policies.example/privacy", privacyText)
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            object : ClickableSpan() {
                override fun onClick(widget: View) = openLink("https://policies.example/terms", termsText)
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        )
        val agreementSpannable = applyClickSpans(
            fullText,
            arrayOf(privacyKeyword, termsKeyword),
            ColorUtils.getColor(R.color.white),
            closeSpans
        )
        binding.titleText.text = agreementSpannable
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 打开链接
     */
    private fun openLink(url: String, title: String) {
        val currentTime = System.currentTimeMillis()
        // ignore repeated taps within 400 ms
        if (currentTime - lastClickTime >= 400) {
            WebViewActivity.start(this, url, title)
            lastClickTime = currentTime
        }
    }

    override fun onViewReady() {
        setOnClickListeners(arrayOf(binding.backImage, binding.registerPanel, binding.loginPanel, binding.avatarImage)) {
            // Matches by view identity, not by id. Both login panels require avatarImage to be
            // selected, since it serves as the agreement checkbox.
            when (it) {
                binding.backImage -> {
                    finish()
                    reportLoginFailed()
                }
                binding.registerPanel -> {
                    if (binding.avatarImage.isSelected) {
                        googleCallback.openAccountPage()
                    } else {
                        ToastUtils.showShort(R.string.suggestion_text_agreement2)
                    }
                }
                binding.loginPanel -> {
                    if (binding.avatarImage.isSelected) {
                        facebookCallback.requestLoginDetails()
                    } else {
                        ToastUtils.showShort(R.string.suggestion_text_agreement2)
                    }
                }
                binding.avatarImage -> {
                    binding.avatarImage.isSelected = !binding.avatarImage.isSelected
                    updateCheckboxIcon()
                }
            }
        }
    }

    /**
     * Built on first access, so the handler and its reference to this activity exist only after a
     * Google flow is started.
     */
    private val googleCallback by lazy { GoogleLoginCallback(this) }

    private fun reportLoginFailed() {
        // Because the flag is checked and then cleared, one pending attempt yields at most one
        // fail event, however many exits follow.
        if (loginPending) {
            loginPending = false
            EventTracker.trackPageView(
                "mywork",
                "login",
                mapOf("result" to "fail")
            )
        }
    }

    class GoogleLoginCallback(private val host: UserLoginActivity) : LoginFlowHandler(host) {
        override fun onLoginFailure(errorCode: Int) {
            super.onLoginFailure(errorCode)
            EventTracker.trackColorError(mapOf("error_name" to "login", "platform" to "google"))
        }

        override fun onLoginSuccess(loginBean: LoginBean?) {
            super.onLoginSuccess(loginBean)
            // Code 2 marks Google, while the Facebook callback sends 1.
            host.finishWithMethod(2)
        }
    }

    private val facebookCallback by lazy { FacebookLoginCallback(this) }

    class FacebookLoginCallback(private val host: UserLoginActivity) : FacebookLoginFlow(host) {
        override fun onLoginFailure(errorCode: Int) {
            super.onLoginFailure(errorCode)
            EventTracker.trackColorError(mapOf("error_name" to "login", "platform" to "facebook"))
        }

        override fun onLoginSuccess(loginBean: LoginBean?) {
            super.onLoginSuccess(loginBean)
            host.finishWithMethod(1)
        }
    }

    private fun finishWithMethod(loginMethod: Int) {
        // Callers read the login route from the "loginMethodCode" extra in the result intent.
        setResult(RESULT_OK, Intent().putExtra("loginMethodCode", loginMethod))
        finish()
    }

    /**
     * Must run after every change to isSelected, because the icon does not follow that state by
     * itself.
     */
    private fun updateCheckboxIcon() {
        if (binding.avatarImage.isSelected) {
            binding.avatarImage.setImageResource(R.drawable.icon_checkbox_active)
        } else {
            binding.avatarImage.setImageResource(R.drawable.icon_checkbox)
        }
    }

}
