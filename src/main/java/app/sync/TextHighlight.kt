package app.sync

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The text with the first occurrence of [target] drawn in [color]; without an occurrence the text
 * comes back unstyled.
 */
fun String.highlight(target: String, color: Int): SpannableString {
    val spannable = SpannableString(this)
    val start = indexOf(target)
    if (target.isNotEmpty() && start >= 0) {
        spannable.setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
