package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The picture [entity] changed (its record, its state). */
class ColoringUpdateEvent(val entity: ColoringEntity) {
    val coloring: ColoringEntity
        get() = entity
}
