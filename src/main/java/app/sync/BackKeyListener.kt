/*
 * Swallows the back key in a dialog: every KEYCODE_BACK event, down or up, is reported as handled.
 */
package app.sync

import android.content.DialogInterface
import android.view.KeyEvent

internal class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
