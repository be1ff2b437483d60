package app.sync

/** One theme (album) of the discovery page; owned holds the ids of its pictures the user finished. */
class ThemeItem {
    var id: String = ""
    var name: String = ""
    var image: String = ""
    var desc: String = ""
    /** The album's price in stones. */
    var tags: Int = 0
    /** The album's discount in percent. */
    var flag: Int = 100
    /** The album's colour. */
    var extra: String = ""
    /** The ids of the album's pictures. */
    var subtitle: List<String> = emptyList()
    val owned: MutableList<String> = mutableListOf()

    // The names the free-album cards read for the same fields.
    val title: String get() = name
    val imageUrl: String get() = image
    val total: Int get() = tags
    val percent: Int get() = flag
    val allItems: List<String> get() = subtitle
    val doneItems: List<String> get() = owned
    // The names the discovery page reads: its price, its pictures and those finished.
    val price: Int get() = tags
    val imgUrls: List<String> get() = subtitle
    val coloringCompletedIds: MutableList<String> get() = owned
}
