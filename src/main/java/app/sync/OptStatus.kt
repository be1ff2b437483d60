/*
 * Two opt states, each paired with its lowercase string form in value.
 */
package app.sync

enum class OptStatus(val value:kotlin.String) {
    OPT_IN("opted_in"),
    OPT_OUT("opted_out")
}
