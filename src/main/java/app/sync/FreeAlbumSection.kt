package app.sync

/** The discovery page's row of free albums. */
class FreeAlbumSection {
    var items: List<ThemeItem> = emptyList()
    val list: List<ThemeItem> get() = items
}
