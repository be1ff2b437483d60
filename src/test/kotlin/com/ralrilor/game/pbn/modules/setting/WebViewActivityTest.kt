/*
 * Starts WebViewActivity through WebViewActivity.start on a plain host activity, then builds it
 * from the queued intent so that it receives the url and the title. The WebView's shadow tells
 * which url was loaded and gives the WebViewClient that was installed.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page: opened with a title and a url, it shows the title, loads the page, keeps web links and hands mail links on. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun opensThePageAndHandsOtherLinksOn() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebViewActivity.start(host, "https://pbn.invalid/privacy", "Privacy")
        // The intent is taken from the host's queue, so the extras the activity reads are exactly
        // the ones start put there.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Privacy", activity.findViewById<TextView>(R.id.title_text).text.toString())
        // The ProgressWebView wraps the WebView whose shadow is read below.
        val web: WebView = activity.findViewById<ProgressWebView>(R.id.webView).webView
        assertEquals("https://pbn.invalid/privacy", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        // false lets the WebView load the https link itself. true for mailto means the client
        // handled the link, and it did so by starting an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pbn.invalid/terms"))
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@pbn.invalid"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }
}
