/*
 * Callback contract for WebView load errors, unresponsive renderers and lost render processes,
 * where the last returns a Boolean.
 */
package app.sync

import android.webkit.WebView
import android.webkit.WebViewRenderProcess

interface WebRenderListener {

    fun onReceivedError(description: String, isMainFrame: Boolean)
    fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?)
    fun onWebRenderingProcessGone(view: WebView, didCrash: Boolean?): Boolean
}
