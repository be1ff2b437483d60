/*
 * Exercises ColorMemoryActivity under Robolectric: building its intent, loading its URL in the
 * embedded WebView, and switching between the loading, error and loaded views through
 * WebViewClient callbacks. It also checks the memory data ColorMemoryHelper builds from stored
 * colouring records. Each test waits on asynchronous work by sleeping briefly and draining the
 * main looper until a condition holds or a deadline passes. A result that never arrives therefore
 * shows up as a failed assertion rather than a hang.
 */
package com.ralrilor.game.pbn.modules.colormemory

import android.app.Activity
import android.os.Looper
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.sync.BoxStoreHolder
import app.sync.MoshiHolder
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.colormemory.ColorMemoryActivity.Companion.createIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The year's colouring memory page: opened from its intent, it loads its page in the web view. */
@RunWith(RobolectricTestRunner::class)
class ColorMemoryActivityTest {

    @Test
    fun memoryPageLoadsItsUrl() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // createIntent gives null for an empty URL, so no screen is built without a page to show.
        assertNull(from.createIntent("", 2026))
        val url = "http://localhost/color-time/index.html"
        val screen = Robolectric.buildActivity(ColorMemoryActivity::class.java, from.createIntent(url, 2026)).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        // lastLoadedUrl stays null until the activity's load call reaches the WebView, which may
        // be posted to the main thread; the loop drains the looper every 20 ms for up to five
        // seconds.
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

    @Test
    fun aRetryThatLoadsFineLeavesTheErrorState() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = "http://localhost/color-time/index.html"
        val screen = Robolectric.buildActivity(ColorMemoryActivity::class.java, from.createIntent(url, 2026)).setup().get()
        val web = screen.binding.webView.webView as WebView
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(web).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Robolectric's WebView fetches nothing itself, so the callbacks below are driven by hand
        // on the client the activity installed.
        val client = shadowOf(web).webViewClient
        // the first load loses an image, the retry loads everything
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("http://localhost/color-time/a.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val failed = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // The order started, error, finished mirrors a real load; the test expects an error on a
        // sub-resource (isForMainFrame false) to still leave the error view shown after the page
        // finishes.
        client.onPageStarted(web, url, null)
        client.onReceivedError(web, image, failed)
        client.onPageFinished(web, url)
        assertEquals(View.VISIBLE, screen.binding.clLoadingError.visibility)

        // After the retry, a started and finished pair with no error in between is expected to
        // hide both views; idleFor also runs main-thread work delayed by up to one second.
        screen.binding.blTextView.performClick()
        client.onPageStarted(web, url, null)
        client.onPageFinished(web, url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, screen.binding.clLoadingError.visibility)
        assertEquals(View.GONE, screen.binding.clLoading.visibility)
    }

    /** The year's most liked label shows that year's pictures only, not one of the label finished a year before. */
    @Test
    fun theMostLikedLabelShowsOnlyTheYearsPictures() {
        // Stores one finished picture labelled animal and a record for user u-memory dated 15 June
        // of the given year at local midnight. The year each record falls in is then fixed
        // whatever time zone the test runs in.
        fun finished(id: String, year: Int) {
            BoxStoreHolder.box<ColoringEntity>()!!.put(ColoringEntity().apply { coloringId = id; finishFile = "$id.png"; labelMap.contentLabel = arrayOf("animal") })
            BoxStoreHolder.box<ColorRecord>()!!.put(ColorRecord().apply {
                userId = "u-memory"; coloringId = id; areaCount = 1; recordList = listOf(1)
                updateTime = LocalDate.of(year, 6, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            })
        }
        finished("cat-2026", 2026)
        finished("dog-2025", 2025)
        var read = false
        // The callback only sets read, which settle is given as its condition, so the JSON is read
        // only after parsing has reported back.
        ColorMemoryHelper.parseMemoryData("u-memory", 2026) { read = true }
        settle { read }
        // getUserImage gives back JSON text for the user, decoded here with the shared Moshi
        // instance; !! fails the test if it decodes to null.
        val memory = MoshiHolder.moshi.adapter(ColorMemoryBean::class.java).fromJson(ColorMemoryHelper.getUserImage("u-memory"))!!
        assertEquals("animal", memory.mostLikeLabel)
        assertEquals(listOf("cat-2026.png"), memory.mostLikeLabelImg)
    }
}
