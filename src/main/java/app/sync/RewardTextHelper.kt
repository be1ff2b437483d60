package app.sync

import android.widget.TextView

/**
 * Reward counts as shown beside their icons.
 */
object RewardTextHelper {
    /** Shows the count after the prefix, e.g. 5 and "+" give "+5". */
    fun setCountText(count: Int, prefix: String, view: TextView) {
        view.text = "$prefix$count"
    }
}
