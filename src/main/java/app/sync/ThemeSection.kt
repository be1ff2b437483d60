package app.sync

/** The discovery page's row of featured themes. */
class ThemeSection {
    var items: List<ThemeItem> = emptyList()
    val list: List<ThemeItem> get() = items
}
