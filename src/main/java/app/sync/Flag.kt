/*
 * Mutable on/off holder that can be shared and changed in place.
 */
package app.sync

class Flag(
    var enabled: Boolean
)
