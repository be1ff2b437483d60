package com.ralrilor.game.pbn.fill

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.sync.DownloadDrawingZip
import app.sync.PathHelper
import app.sync.PdfRendererHelper
import app.sync.PdfUri
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.DrawingPackages

/** A served drawing package: downloaded, unpacked, decoded, its line art and regions loaded. */
@RunWith(RobolectricTestRunner::class)
class DrawingPackageTest {
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/zip/") { ex ->
            val zip = DrawingPackages.make(ex.requestURI.path.substringAfterLast('/').removeSuffix(".zip"))
            ex.sendResponseHeaders(if (zip == null) 404 else 200, zip?.size?.toLong() ?: -1)
            ex.responseBody.use { out -> zip?.let { out.write(it) } }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun download(id: String, dir: String): Int {
        val done = CountDownLatch(1)
        var result = -1
        DownloadDrawingZip().start(id, ColorFiller(), "http://localhost:${server.address.port}/zip/$id.zip", dir,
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
        val res = PathHelper.cacheDir() + "/pbn-flag"
        assertEquals(0, download("pbn-flag", res))
        val filler = ColorFiller()
        val out = File(PathHelper.dataDir(), "log").apply { mkdirs() }
        for (name in listOf("b", "c", "d")) {
            assertEquals(0, filler.decrypt(File(res, name).path, File(out, name).path))
        }
        val region = BitmapFactory.decodeFile(File(out, "c").path)
        val page = PdfRendererHelper(PdfUri.uri(File(out, "b").path).file, 1.0f)
        assertEquals(DrawingPackages.SIZE, page.currentPage!!.width)
        val origin = page.renderBitmap(region.width, region.height)
        page.close()
        filler.initRegionAreas(region, origin)
        val edit = Bitmap.createBitmap(region.width, region.height, Bitmap.Config.ARGB_8888)
        filler.initEditBitmap(edit)
        val point = IntArray(3)
        assertTrue(filler.tryGetPoint(70, 20, point))
        assertEquals(2, point[0])
        filler.floodFill(1, Color.BLUE, 2)
        assertEquals(Color.BLUE, edit.getPixel(70, 20))
        assertEquals(0, edit.getPixel(20, 20))
        filler.destroy()
    }

    @Test
    fun anUnknownPictureIsAnHttpError() {
        assertEquals(DownloadDrawingZip.ERROR_HTTP, download("nothing", PathHelper.cacheDir() + "/nothing"))
    }
}
