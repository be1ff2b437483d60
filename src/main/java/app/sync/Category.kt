package app.sync

/**
 * An entry of the daily events list; it shows a title.
 */
interface Category {
    var title: String
}
