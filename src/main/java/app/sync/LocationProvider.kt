/*
 * Supplies the current GeoLocation, or null when it has none.
 */
package app.sync

interface LocationProvider {
    fun getLocation(): GeoLocation?
}
