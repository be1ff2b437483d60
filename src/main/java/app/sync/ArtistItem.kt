package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** One artist (a drawing group) with the pictures shown for it. */
class ArtistItem {
    var id: String = ""
    var name: String = ""
    var image: String = ""
    var tags: List<String> = emptyList()
    var flag: String = ""
    var showAll: Boolean = false
    var items: List<ColoringEntity> = emptyList()
    val imgList: List<ColoringEntity> get() = items

    // The names the artist cards read: the artist's name, picture count, portrait and pictures.
    val title: String get() = name
    val workCount: Int get() = items.size
    val avatar: String get() = image
    val works: List<ColoringEntity> get() = items

    var groupId: String = ""
    var groupName: String = ""
    var artistId: String = ""
    var instruction: String = ""
    var drawingNum: Int = 0
    var isMix: Boolean = false
    var themeColor: String = ""
    var lastAddDrawingTime: Long = 0L
    /** Whether finished pictures stay in drawingList. */
    var showCompleted: Boolean = false
    var drawingList: List<ColoringEntity> = emptyList()
}
