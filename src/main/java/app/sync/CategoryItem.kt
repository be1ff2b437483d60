package app.sync

/**
 * An entry of the limited-time events list; it shows an icon.
 */
interface CategoryItem {
    val iconUrl: String
}
