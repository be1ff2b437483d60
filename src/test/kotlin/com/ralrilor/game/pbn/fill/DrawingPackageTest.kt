/*
 * Checks the drawing-package path against the local GameServer: it downloads a package, decrypts
 * its b, c and d entries with ColorFiller, renders the b page as line art, builds region areas
 * from the c bitmap and flood-fills one region. The download helper turns the DownloadDrawingZip
 * listener's callbacks into one result code and waits on a latch for it. The failure tests check
 * that a missing package, a refused connection and a malformed address each give their own error
 * code. The fill calls depend on initRegionAreas and initEditBitmap running first, because
 * floodFill paints into the bitmap handed to initEditBitmap.
 */
package com.ralrilor.game.pbn.fill

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.sync.DownloadDrawingZip
import app.sync.PathHelper
import app.sync.PdfRendererHelper
import app.sync.PdfUri
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.DrawingPackages
import server.GameServer

/** A drawing package from the stand-in server: downloaded, unpacked, decoded, its line art and regions loaded. */
@RunWith(RobolectricTestRunner::class)
class DrawingPackageTest {
    /**
     * Starts one download and blocks until a listener callback reports: success gives 0 and
     * failure gives its error code. The assertion fails if no callback arrives within ten seconds.
     * By default the URL asks the running GameServer for the zip named pkg.
     */
    private fun download(id: String, pkg: String, dir: String, url: String = GameServer.start().baseUrl() + "files/package/$pkg.zip"): Int {
        val done = CountDownLatch(1)
        // The callbacks write this value before counting the latch down, so it is visible to this
        // thread once await returns.
        var result = -1
        DownloadDrawingZip().start(id, ColorFiller(), url, dir,
            object : DownloadDrawingZip.Listener {
                override fun onStart() {}
                override fun onProgress(progress: Int) {}
                override fun onError(code: Int, e: Exception) { result = code; done.countDown() }
                override fun onSuccess() { result = 0; done.countDown() }
            })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun loadsAServedPictureAndFillsARegion() {
        // the first picture of the stand-in has the four quarters of "pbn-flag"
        val res = PathHelper.cacheDir() + "/pic-cat"
        assertEquals(0, download("pic-cat", "pbn-flag", res))
        val filler = ColorFiller()
        val out = File(PathHelper.dataDir(), "log").apply { mkdirs() }
        for (name in listOf("b", "c", "d")) {
            assertEquals(0, filler.decrypt(File(res, name).path, File(out, name).path))
        }
        val region = BitmapFactory.decodeFile(File(out, "c").path)
        // Scale 1.0 keeps the page at its own size, which must match DrawingPackages.SIZE; the
        // page is then rendered at the region bitmap's size so the pixels line up.
        val page = PdfRendererHelper(PdfUri.uri(File(out, "b").path).file, 1.0f)
        assertEquals(DrawingPackages.SIZE, page.currentPage!!.width)
        val origin = page.renderBitmap(region.width, region.height)
        page.close()
        filler.initRegionAreas(region, origin)
        val edit = Bitmap.createBitmap(region.width, region.height, Bitmap.Config.ARGB_8888)
        filler.initEditBitmap(edit)
        // tryGetPoint fills this array for a pixel, and index 0 holds the region number: 2 for
        // pixel (70, 20).
        val point = IntArray(3)
        assertTrue(filler.tryGetPoint(70, 20, point))
        assertEquals(2, point[0])
        filler.floodFill(1, Color.BLUE, 2)
        // Only the filled region changes: (70, 20) turns blue, while (20, 20) lies in another
        // region and stays 0, fully transparent.
        assertEquals(Color.BLUE, edit.getPixel(70, 20))
        assertEquals(0, edit.getPixel(20, 20))
        filler.destroy()
    }

    @Test
    fun anUnknownPictureIsAnHttpError() {
        assertEquals(DownloadDrawingZip.ERROR_HTTP, download("nothing", "nothing", PathHelper.cacheDir() + "/nothing"))
    }

    /** A refused connection and a bad address are told apart: the network error and the bad-address one. */
    @Test
    fun aRefusedConnectionAndABadAddressReportDifferentCodes() {
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves a
        // port where nothing listens, so the connection is refused.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        val refused = download("lost", "lost", PathHelper.cacheDir() + "/lost", "http://localhost:$closedPort/lost.zip")
        // "no address" has no scheme or host and is expected to give ERROR_BAD_URL, not the
        // network error.
        val bad = download("bad", "bad", PathHelper.cacheDir() + "/bad", "no address")
        assertEquals(DownloadDrawingZip.ERROR_NETWORK, refused)
        assertEquals(DownloadDrawingZip.ERROR_BAD_URL, bad)
        assertNotEquals(refused, bad)
    }
}
