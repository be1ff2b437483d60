/*
 * Reads a raw resource fully as text, closing the stream, and hands it to SvgPathParser to fill
 * the held ConfigStore.
 */
package app.sync

import android.content.Context
import java.io.InputStreamReader

class RawConfigLoader {
    val config = ConfigStore()

    fun loadRawConfig(context: Context, rawID: Int) {
        val xml = InputStreamReader(context.resources.openRawResource(rawID)).use { it.readText() }
        SvgPathParser.parseSvgData(xml, config)
    }
}
