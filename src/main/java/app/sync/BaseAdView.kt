/*
 * Ad layout that reports an unknown ad size and accepts every size.
 */
package app.sync

import android.content.Context

abstract class BaseAdView(context: Context) : AdLayout(context) {
    override fun getAdSizeForAdRequest(): String = "unknown"

    override fun isValidAdSize(adSize: String): Boolean = true
}
