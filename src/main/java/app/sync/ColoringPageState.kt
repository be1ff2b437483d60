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
     * Only a mode of exactly "mix" counts; null or empty means not mix mode.
     */
    val isMixMode: Boolean
        get() = this.mode == "mix"
}
