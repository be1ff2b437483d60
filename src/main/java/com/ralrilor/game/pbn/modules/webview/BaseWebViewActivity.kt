/*
 * Base activity for screens that host a ProgressWebView and answer its file upload requests with
 * the system content picker. initView gets the view from the subclass through createWebView,
 * registers this activity as its upload handler and sets a default custom view listener, then
 * calls init. openFileChooser stores the WebView's multi-file callback and launches an image
 * picker. onActivityResult hands the picked URIs, or null, to that callback once and then clears
 * it.
 */
package com.ralrilor.game.pbn.modules.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.common.base.BaseActivity
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView
import app.sync.ProgressWebFragment.EmptyCustomViewListener as DefaultCustomViewListener

abstract class BaseWebViewActivity<T : ViewBinding> : BaseActivity<T>(), ProgressWebView.FileChooserHandler {
    private var fileChooserPending = false
    var webView: ProgressWebView? = null

    /**
     * Declares two no-argument callbacks; no implementation of it is shown here.
     */
    interface WebViewCallback {
        fun onPrimary()
        fun onSecondary()
    }

    abstract fun init()
    abstract fun createWebView(): ProgressWebView?

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, filePathCallback: ValueCallback<Array<Uri>>?) {
        // Only the array callback is kept, and the single-Uri one is cleared, so onActivityResult
        // takes the array branch.
        this.filePathCallback = null
        this.filePathsCallback = filePathCallback

        val fileChooserIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker is limited to openable content with an image MIME type.
        fileChooserIntent.type = "image/*"

        val destIntent = Intent.createChooser(fileChooserIntent, "File Chooser")
        startActivityForResult(destIntent, fileChooserRequestCode)
    }

    private var filePathCallback: ValueCallback<Uri?>? = null
    private var filePathsCallback: ValueCallback<Array<Uri>>? = null

    private val fileChooserRequestCode = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            // A result that arrives with no callback waiting is dropped.
            if (filePathCallback == null && filePathsCallback == null) return

            // A cancelled pick, or one that returns no intent, yields null.
            val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data

            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(result)
                filePathCallback = null
            } else if (filePathsCallback != null && requestCode == fileChooserRequestCode) {
                var results: Array<Uri>? = null
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    // A multi-select fills the array from clipData. When dataString is also
                    // present, it replaces that array with a single URI. For example, a single
                    // pick that returns a content URI ends as a one-element array.
                    if (clipData != null) {
                        results = Array(clipData.itemCount) {
                            clipData.getItemAt(it).uri
                        }
                    }
                    if (dataString != null) results = arrayOf(Uri.parse(dataString))
                }
                // onReceiveValue is called even with null, so the WebView's pending request always
                // gets an answer. Clearing the field afterwards keeps a later result from reaching
                // the same callback.
                filePathsCallback!!.onReceiveValue(results)
                filePathsCallback = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.run {
            // Inside run, this.webView is the ProgressWebView's own webView member, not the
            // activity's field. It is destroyed and nulled so later code cannot use it.
            if (this.webView != null) {
                removeAllViews()
                this.webView.destroy()
                this.webView = null
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The view must exist and be wired before init, so subclasses see a configured webView.
        webView = createWebView()
        webView?.setOnUploadFile(this)
        webView?.setCustomViewListener(DefaultCustomViewListener())
        init()
    }
}
