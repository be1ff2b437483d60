package app.sync

/** One theme (album) of the discovery page; owned holds the ids of its pictures the user finished. */
class ThemeItem {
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
}
