package app.sync

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** This text with the first occurrence of [part] drawn in [color]; the text as it is when [part] is absent. */
fun String.toSpan(part: String, color: Int): SpannableString {
    val span = SpannableString(this)
    val start = indexOf(part)
    if (start >= 0) {
        span.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}
