/*
 * A callback that receives one boolean when a deeplink click is reported.
 */
package app.sync

interface DeeplinkClickListener {
    fun onDeeplinkClick(deeplink: Boolean)
}
