package app.sync

import android.view.View
import androidx.core.text.TextUtilsCompat
import java.util.Locale

object RtlUtils {
    /** Whether the current locale lays text out right to left. */
    fun isRtl(): Boolean =
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
