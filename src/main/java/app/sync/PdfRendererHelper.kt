package app.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import java.io.File

/**
 * Renders the line-art page of a drawing package (file "b", decoded) at a given size. The page is
 * stored as an image (PNG with transparent background); [currentPage] gives its size in page
 * units, scaled by [zoom].
 */
class PdfRendererHelper(file: File, private val zoom: Float) {

    class Page(val width: Int, val height: Int)

    private var page: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)

    val currentPage: Page?
        get() = page?.let { Page((it.width * zoom).toInt(), (it.height * zoom).toInt()) }

    /** The page drawn into a new width x height bitmap, or null when the file held no page. */
    fun renderBitmap(width: Int, height: Int): Bitmap? {
        val src = page ?: return null
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (src.width == width && src.height == height) {
            val px = IntArray(width * height)
            src.getPixels(px, 0, width, 0, 0, width, height)
            out.setPixels(px, 0, width, 0, 0, width, height)
        } else {
            Canvas(out).drawBitmap(src, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return out
    }

    fun getPageWidth(): Int = currentPage?.width ?: 0

    fun recycle() = close()

    fun close() {
        page?.recycle()
        page = null
    }
}
