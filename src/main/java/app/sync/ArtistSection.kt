package app.sync

/** The discovery page's row of artists. */
class ArtistSection {
    var items: List<ArtistItem> = emptyList()
    val list: List<ArtistItem> get() = items
}
