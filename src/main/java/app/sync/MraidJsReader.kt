/*
 * Copies the mraid.min.js file from the asset folder for the configured version into the given
 * writer as UTF-8 text.
 */
package app.sync

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter

object MraidJsReader {
    @Throws(IOException::class)
    fun apply(pathProvider: JsAssetPathProvider, out: PrintWriter) {
        val mraidJsDir = pathProvider.getJsAssetDir(MraidConfig.mraidJsVersion)
        val adMraidJsSrc = File(mraidJsDir, "mraid.min.js")
        // A missing file writes nothing and raises no error; read errors escape as IOException,
        // and println adds a line break after the script.
        if (adMraidJsSrc.exists()) {
            // 读取 JavaScript 文件内容
            InputStreamReader(adMraidJsSrc.inputStream(), Charsets.UTF_8).use { reader ->
                BufferedReader(reader).use { bufferedReader ->
                    // 将 JavaScript 文件内容写入 PrintWriter
                    out.println(bufferedReader.readText())
                }
            }
        }
    }
}
