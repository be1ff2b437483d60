/*
 * Activity base that hosts a ProgressWebView. initView asks the subclass for the view, binds its
 * upload and custom-view callbacks, then calls init. attachWebViewClient installs a client that
 * tracks a per-page error flag, records the title, reports success or error when a page finishes,
 * and decides which URLs load in place. For file chooser requests, the pending callbacks are
 * stored and an image picker is launched; onActivityResult then hands the picked URIs to whichever
 * callback is waiting. onDestroy tears the web view down.
 */
package app.sync

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView

abstract class ProgressWebFragment<T : ViewBinding>(inflateFun: (LayoutInflater) -> T) : BaseBindingActivity<T>(inflateFun),
        ProgressWebView.FileChooserHandler {
    /**
     * Set only in initView, so it is null before then or when createWebView returns null.
     */
    private var webView: ProgressWebView? = null
    /**
     * Cleared when each page starts and set on a received error, then read when the page finishes.
     */
    private var hasError = false
    /**
     * Single-URI upload callback, served before the array callback when a result arrives.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    private var uploadCallbackArray: ValueCallback<Array<Uri>>? = null
    /**
     * Shared by openFileChooser and both result handlers to recognise the picker's result.
     */
    private val requestCode = 1
    private var pageTitle: String? = null

    /**
     * Called last in initView, after the web view exists and its callbacks are bound.
     */
    abstract fun init()


    /**
     * 创建Web容器
     */
    abstract fun createWebView(): ProgressWebView?

    fun getWebView(): ProgressWebView? {
        return webView
    }

    /** The web container, for subclasses. */
    protected val webView2: ProgressWebView?
        get() = webView

    /**
     * 是否加载失败
     */
    fun isError(): Boolean {
        return hasError
    }

    /**
     * 设置webview
     */
    open fun attachWebViewClient(webView: ProgressWebView?, listener: PageLoadListener?) {
        // No client is installed when there is no web view.
        if (webView == null) {
            return
        }
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // hasError is cleared when the next page starts, so only this load reports onError.
                setError(true)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setError(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Reading the title is guarded, so a failure is only printed and the listener is
                // still notified.
                try {
                    if (getWebView() != null) {
                        pageTitle = view?.getTitle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // For example, an error received during this load leads to onError, otherwise
                // onSuccess. A null listener gets nothing.
                if (isError()) {
                    //加载错误
                    listener?.onError()
                } else {
                    //加载完成
                    listener?.onSuccess()
                }
            }

            // Returning false lets the WebView load the URL, while true cancels it. Empty and VIP
            // URLs load in place, external ones are handed to an ACTION_VIEW activity, and any
            // other URL is blocked.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                if (UrlUtils.isVipUrl(url)) {
                    return false
                }
                if (UrlUtils.shouldOpenExternally(url)) {
                    try {
                        // If starting the activity throws, the exception is swallowed and the
                        // method falls through to false, so the WebView loads the URL itself.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                    }
                } else {
                    // URLs that are neither VIP nor external are consumed without loading.
                    return true
                }
                return false
            }
        })
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The web view must exist before callbacks are bound and before init runs.
        webView = createWebView()
        bindWebViewCallbacks()
        init()
    }

    fun bindWebViewCallbacks() {
        webView?.let {
            it.setOnUploadFile(this)
            // Showing and hiding full-screen custom views does nothing with this listener.
            it.setCustomViewListener(EmptyCustomViewListener())
        }
    }

    fun setError(error: Boolean) {
        hasError = error
    }

    interface PageLoadListener {
        /**
         * 加载失败
         */
        fun onError()

        /**
         * 加载成功
         */
        fun onSuccess()
    }

    /**
     * Both callbacks are kept until a result arrives, and a second call before then replaces them.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, filePathCallback: ValueCallback<Array<Uri>>?) {
        uploadCallback = uploadMsg
        uploadCallbackArray = filePathCallback
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "File Chooser"), requestCode)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other requests, or arriving when no array callback waits, are ignored.
        if (requestCode != this.requestCode || uploadCallbackArray == null) {
            return
        }
        // Stays null on cancel or missing data. Null is still delivered so that the pending
        // request is completed.
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) {
                        clipData.getItemAt(it).uri
                    }
                }
                // A data string overrides the clip list, so three clip items plus a data string
                // yield one URI.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }
        // Cleared after delivery so that a later result cannot reach the same callback twice.
        uploadCallbackArray!!.onReceiveValue(results)
        uploadCallbackArray = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode) {
            if (null == uploadCallback && null == uploadCallbackArray) return
            // Only one URI is taken here. Multiple selections are read in handleFileChooserResult.
            var result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            if (uploadCallback != null) {
                uploadCallback!!.onReceiveValue(result)
                uploadCallback = null
            } else if (uploadCallbackArray != null) {
                // The request code already matched, so the helper's check only tests whether the
                // array callback is waiting.
                handleFileChooserResult(requestCode, resultCode,intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            webView!!.destroyWebView()
        }
    }


    /**
     * 空的自定义View监听
     */
    class EmptyCustomViewListener : ProgressWebView.CustomViewListener {
        override fun onShowCustomView2(view: View?, callback: WebChromeClient.CustomViewCallback?) {}
        override fun onHideCustomView2() {}
    }
}
