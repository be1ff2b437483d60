package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/**
 * Both flags default to false, so omitting them means unlocked and not premium.
 */
class ColoringSelection(
    val coloringEntity: ColoringEntity,
    /**
     * 是否已上锁
     */
    val isLocked: Boolean = false,
    val isPremium: Boolean = false,
) {
    /** The changed picture, under the name the list screens read. */
    val entity: ColoringEntity
        get() = coloringEntity
}
