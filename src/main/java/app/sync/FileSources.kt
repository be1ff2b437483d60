package app.sync

import android.graphics.Bitmap
import java.io.File

object FileSources {

    /** The line-art page stored at path (the drawing package's file b), or null when there is none. */
    fun fromPath(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return null
        }
        val helper = PdfRendererHelper(PdfUri.uri(path).file, 1f)
        val page = helper.currentPage ?: run {
            helper.close()
            return null
        }
        return try {
            helper.renderBitmap(page.width, page.height)
        } finally {
            helper.close()
        }
    }
}
