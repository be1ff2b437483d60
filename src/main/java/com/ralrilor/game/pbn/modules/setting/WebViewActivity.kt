/*
 * Opens a web page whose URL and optional title arrive as intent extras, using the web view
 * returned by createWebView. Launching is skipped for a null context or an empty URL. init reads
 * the extras, sets the title, then attaches a page-load listener and loads the URL. The back key
 * walks back through the page history before falling through to the superclass.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import app.sync.ProgressWebFragment
import com.ralrilor.game.pbn.databinding.ActivityWebLayoutBinding
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView

class WebViewActivity : ProgressWebFragment<ActivityWebLayoutBinding>(ActivityWebLayoutBinding::inflate) {

    companion object Launcher {
        /**
         * Returns silently for a null context or empty url; the extra keys "title" and "url" must
         * match those read in init.
         */
        fun start(context: Context?, url: String, title: String?) {
            if (context == null || TextUtils.isEmpty(url)) {
                return
            }
            Intent(context, WebViewActivity::class.java).apply {
                this.putExtra("title", title)
                this.putExtra("url", url)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun createWebView(): ProgressWebView {
        return binding.webView
    }

    private var title: String? = null
    private var url: String? = null

    override fun init() {
        try {
            title = intent.getStringExtra("title")
            url = intent.getStringExtra("url")
            // finish() only schedules closing; the remaining lines of the try block still run.
            if (url.isNullOrEmpty()) {
                finish()
            }
            if (!TextUtils.isEmpty(title)) {
                binding.titleText.text = title
            }
            setupWebView()
        } catch (e: Exception) {
            finish()
        }
    }

    private fun setupWebView() {
        // Both callbacks are empty, so load success or failure changes nothing on this screen.
        attachWebViewClient(
            webView2, object : ProgressWebFragment.PageLoadListener {
                override fun onSuccess() {
                }

                override fun onError() {
                }

            }
        )
        if (url != null) {
            webView2?.loadUrl(url!!)
        }
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key while the page has history; otherwise the key goes to the
            // superclass's handling.
            if (webView2 != null && webView2?.canGoBack() == true) {
                webView2?.goBackOrExitFullscreen()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
