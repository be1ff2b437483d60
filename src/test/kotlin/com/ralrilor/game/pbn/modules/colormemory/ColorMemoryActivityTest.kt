package com.ralrilor.game.pbn.modules.colormemory

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity.Companion.createIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The year's colouring memory page: opened from its intent, it loads its page in the web view. */
@RunWith(RobolectricTestRunner::class)
class ColorMemoryActivityTest {

    @Test
    fun memoryPageLoadsItsUrl() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertNull(from.createIntent("", 2026))
        val url = "http://localhost/color-time/index.html"
        val screen = Robolectric.buildActivity(ColorMemoryActivity::class.java, from.createIntent(url, 2026)).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(screen.binding.webView.webView as WebView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(url, shadowOf(screen.binding.webView.webView as WebView).lastLoadedUrl)
        // the retry button of the error state shows the loading state again
        screen.binding.clLoading.visibility = View.GONE
        screen.binding.blTextView.performClick()
        assertEquals(View.VISIBLE, screen.binding.clLoading.visibility)
    }
}
