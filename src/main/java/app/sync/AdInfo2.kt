/*
 * Mutable holder pairing an advertising id with a limit-tracking flag, defaulting to unset.
 */
package app.sync

class AdInfo2 {
  var advertisingId: String? = null
  var limitAdTracking: Boolean = false
}
