package app.sync

import java.io.File

/** Names the line-art page file ("b", decoded) that [PdfRendererHelper] renders. */
class PdfUri private constructor(val file: File) {

    companion object {
        @JvmStatic
        fun uri(path: String): PdfUri = PdfUri(File(path))
    }
}
