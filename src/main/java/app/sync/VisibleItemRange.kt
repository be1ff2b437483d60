/*
 * Holds the first and last visible positions; toString labels it VisibleItemPositionRange.
 */
package app.sync

data class VisibleItemRange(val firstVisibleItemPosition: Int, val lastVisibleItemPosition: Int) {
    override fun toString() = "VisibleItemPositionRange(firstVisibleItemPosition=$firstVisibleItemPosition, lastVisibleItemPosition=$lastVisibleItemPosition)"
}
