/*
 * Command callback given a writer and argument lines, with one shared, settable delegate slot.
 */
package app.sync

import java.io.PrintWriter

interface CommandHandler {
    companion object Holder {
        var delegate: CommandHandler? = null
    }
    fun onCommand(command:String, writer: PrintWriter, lines:Array<String>):Boolean
}
