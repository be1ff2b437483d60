/*
 * Bottom dialog offering Facebook and Google login behind an agreement checkbox, whose label links
 * to the privacy policy and terms pages. initView binds the views, preselects the checkbox and
 * builds the linked label. onLazyClick then routes taps and starts a login only while the checkbox
 * is selected. Taps on the protocol links share one debounce timestamp.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBottomDefaultStyleDialog
import com.ralrilor.game.pbn.modules.setting.WebViewActivity

import app.sync.EventTracker
import app.sync.LoginHelper as LoginRequester
import app.sync.NoParams
import com.blankj.utilcode.util.ColorUtils
import app.sync.SpanUtils as SpannableText
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.getCustomView

class LoginDialog : BaseBottomDefaultStyleDialog() {
	private lateinit var viewFacebookLogin: View
	private lateinit var viewGoogleLogin: View
	private lateinit var ivProtocolSelect: ImageView
	private lateinit var tvLoginProtocol: TextView
	private var lastClickTime: Long = 0

	/**
	 * Each helper is created on first use. If no activity is attached at that moment, null is
	 * cached for good and that login button only dismisses the dialog.
	 */
	private val fbLogin by lazy { if (activity == null) null else FacebookLogin(this, requireActivity()) }
	private val googleLogin by lazy { if (activity == null) null else GoogleLogin(this, requireActivity()) }

	private fun handleTvProtocol() {
		val content = resources.getString(R.string.login_agreement)
		val privacy = resources.getString(R.string.privacy_policy)
		val servicePolicy = resources.getString(R.string.teams_service)
		// When the agreement text uses 《》 brackets, the link targets include them so the spans
		// cover the bracketed phrases.
		val showContent = if (content.contains("《")) {
			arrayOf("《$privacy》", "《$servicePolicy》")
		} else arrayOf(privacy, servicePolicy)
		val clicks = arrayOf(object : ClickableSpan() {
			override fun onClick(widget: View) {
				jumpProtocol("https://app.example/privacy-policy", privacy)
			}

			// Keeps the link color but drops the default underline.
			override fun updateDrawState(ds: TextPaint) {
				ds.isUnderlineText = false
			}
		}, object : ClickableSpan() {
			override fun onClick(widget: View) {
				jumpProtocol("https://app.example/terms-of-service", servicePolicy)
			}

			override fun updateDrawState(ds: TextPaint) {
				ds.isUnderlineText = false

			}
		})
		tvLoginProtocol.text = SpannableText.applyClickSpans(content, showContent, ColorUtils.getColor(R.color.colorJ), clicks)
		tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()

	}

	private fun jumpProtocol(url: String, title: String) {
		val currentTimeMillis = System.currentTimeMillis()
		// Taps within 400 ms of the last opened page are ignored. For example, if a page opened at
		// 1000, a tap at 1300 is dropped and one at 1450 opens. The timestamp moves only when a
		// page opens.
		if (currentTimeMillis - lastClickTime < 400) return
		WebViewActivity.start(context, url, title)
		lastClickTime = currentTimeMillis

	}


	override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
		materialDialog.getCustomView().apply {
			viewFacebookLogin = findViewById(R.id.view_facebook_login)
			viewGoogleLogin = findViewById(R.id.view_google_login)
			ivProtocolSelect = findViewById(R.id.iv_protocol_select)
			tvLoginProtocol = findViewById(R.id.tv_login_protocol)
		}
		// The agreement starts checked, so login works without an extra tap.
		ivProtocolSelect.isSelected = true
		handleTvProtocol()
		EventTracker.trackPage("page_login_window", NoParams)
	}

	override fun getContentView(): Int {
		return R.layout.dialog_login_layout
	}

	override fun onLazyClick() {
		super.onLazyClick()
		val views = arrayOf(viewFacebookLogin, viewGoogleLogin, ivProtocolSelect)
		ViewClickBinder.bind(views) { v ->
			when (v.id) {
				R.id.iv_protocol_select -> {
					ivProtocolSelect.isSelected = !ivProtocolSelect.isSelected
				}

				R.id.view_facebook_login -> {
					if (ivProtocolSelect.isSelected) {
						// After a tap with the agreement selected, the dialog is dismissed even
						// when fbLogin is null and no request is made.
						fbLogin?.let { LoginRequester.request(it.loginSource, 7, it.callback.value) }
						dismiss()
					} else ToastUtils.showShort(R.string.tip_agree_protocol_first)
				}

				R.id.view_google_login -> {
					if (ivProtocolSelect.isSelected) {
						googleLogin?.let { LoginRequester.request(it.loginSource, 9, it.callback.value) }
						dismiss()
					} else ToastUtils.showShort(R.string.tip_agree_protocol_first)
				}
			}
		}


	}
}
