package app.sync

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in sp. */
fun TextView.applyTextSize(sp: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
}
