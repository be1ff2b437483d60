package app.sync

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt

/**
 * Each helper styles only the first occurrence of a segment and returns a new builder over the
 * content.
 */
object SpanUtils {
    /**
     * Apply multiple colors to different segments of the text.
     *
     * @param content the full text content
     * @param unit1 first segment to colorize
     * @param colorResOne color for first segment
     * @param unit2 second segment to colorize
     * @param colorResTwo color for second segment
     * @return SpannableStringBuilder with applied color spans
     */
    @JvmStatic
    fun colorTwoUnits(
        content: String,
        unit1: String,
        @ColorInt colorResOne: Int,
        unit2: String,
        @ColorInt colorResTwo: Int
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder(content)
        // An empty segment is skipped, leaving the text unstyled.
        if (unit1.isNotEmpty() && content.contains(unit1)) {
            // If the segment is absent, it is skipped as well.
            val start = if (content.contains(unit1)) content.indexOf(unit1) else 0
            val end = content.indexOf(unit1) + unit1.length
            // INCLUSIVE_INCLUSIVE means text later inserted at either edge also takes this color.
            sb.setSpan(
                ForegroundColorSpan(colorResOne),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Applied after unit1, so where the two overlap the later span draws on top.
        if (unit2.isNotEmpty() && content.contains(unit2)) {
            val start = if (content.contains(unit2)) content.indexOf(unit2) else 0
            val end = content.indexOf(unit2) + unit2.length
            sb.setSpan(
                ForegroundColorSpan(colorResTwo),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return sb
    }

    /**
     * Apply color to a single segment of the text.
     *
     * @param content text content
     * @param unit segment to colorize
     * @param colorRes color for the segment
     * @return SpannableStringBuilder with color applied
     */
    @JvmStatic
    fun colorUnit(
        content: String,
        unit: String,
        @ColorInt colorRes: Int
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder(content)
        if (unit.isNotEmpty() && content.contains(unit)) {
            val start = if (content.contains(unit)) content.indexOf(unit) else 0
            val end = content.indexOf(unit) + unit.length
            sb.setSpan(
                ForegroundColorSpan(colorRes),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return sb
    }

    /**
     * Apply color and click listeners to multiple segments.
     *
     * @param content text content
     * @param unit array of text segments
     * @param colorRes color applied to segments
     * @param clickListeners click listeners for each corresponding segment
     * @return SpannableStringBuilder with clicks and colors applied
     */
    @JvmStatic
    fun applyClickSpans(
        content: String,
        unit: Array<String>,
        @ColorInt colorRes: Int,
        clickListeners: Array<ClickableSpan>
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder(content)
        if (unit.isNotEmpty()) {
            // clickListeners must hold at least as many entries as unit, or indexing throws.
            for (i in unit.indices) {
                val text = unit[i]
                if (!content.contains(text)) continue
                val start = if (content.contains(text)) content.indexOf(text) else 0
                val end = content.indexOf(text) + text.length
                sb.setSpan(clickListeners[i], start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                // The color span is set after the click span, so this color applies over the
                // overlapping text.
                sb.setSpan(ForegroundColorSpan(colorRes), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return sb
    }

    /**
     * Change text size of a segment.
     *
     * @param content full text content
     * @param unit segment to change size
     * @param textSizeDp font size in dp
     * @return SpannableStringBuilder with adjusted size
     */
    @JvmStatic
    fun applyAbsoluteSize(
        content: String,
        unit: String,
        textSizeDp: Int
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder(content)
        if (unit.isNotEmpty() && content.contains(unit)) {
            val start = if (content.contains(unit)) content.indexOf(unit) else 0
            val end = content.indexOf(unit) + unit.length
            // The true flag makes the size read as dp rather than pixels.
            sb.setSpan(AbsoluteSizeSpan(textSizeDp, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return sb
    }
}
