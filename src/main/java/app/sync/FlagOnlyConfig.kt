/*
 * Takes an update flag in its constructor but does not store it.
 */
package app.sync

class FlagOnlyConfig(update: Boolean) {
}
