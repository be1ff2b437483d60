/*
 * Holds the paging, filter and content state of one coloring list. It also exposes the same fields
 * under the album screen's names, which read and write the same backing properties.
 */
package app.sync

import com.ralrilor.game.pbn.modules.discovery.http.GroupInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class ColoringPageState {
    var page: Int = 0
    var isLoading: Boolean = false
    var filter: String = ""
    var cover: String = ""
    var tags: List<String> = emptyList()
    var items: MutableList<ColoringEntity> = mutableListOf()
    var mixItems: MutableList<ColoringEntity> = mutableListOf()
    var group: GroupInfo? = null
    var title: String = ""
    var subtitle: String = ""
    var mode: String? = ""
    var pageSize: Int = 100
    var startTime: Long = 0
    var endTime: Long = 0
    var isHasMore: Boolean = false
    var isPremium: Boolean = false
    var endSize: Long = 0
    var isColorFinish: Boolean = false

    /**
     * Compares exactly with "mix"; a null or empty mode gives false.
     */
    val isMixMode: Boolean
        get() = this.mode == "mix"

    // The names the album screen reads for the same fields.
    val id: String get() = title
    val topName: String get() = filter
    val coverUrl: String get() = subtitle
    /**
     * Setting price writes page, and setting hasDiscount or isUnlocked likewise writes isLoading
     * or isColorFinish.
     */
    var price: Int
        get() = page
        set(value) { page = value }
    val discount: Int get() = pageSize
    var hasDiscount: Boolean
        get() = isLoading
        set(value) { isLoading = value }
    var isUnlocked: Boolean
        get() = isColorFinish
        set(value) { isColorFinish = value }
    val isSubscribable: Boolean get() = isPremium
    val updateTime: Long get() = startTime
    val isStaggered: Boolean get() = isMixMode
    val coloringList: MutableList<ColoringEntity> get() = mixItems
    /**
     * The getter hands out the live items list, while the setter stores a fresh mutable copy of
     * the given list.
     */
    var completedList: List<ColoringEntity>
        get() = items
        set(value) { items = value.toMutableList() }
    val description: String get() = cover
}
