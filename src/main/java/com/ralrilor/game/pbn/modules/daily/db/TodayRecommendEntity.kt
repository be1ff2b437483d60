/*
 * ObjectBox entity for the daily recommendation: a date, whether its dialog was shown, and a
 * to-one link to a ColoringEntity.
 */
package com.ralrilor.game.pbn.modules.daily.db

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class TodayRecommendEntity(
    @Id
    var id: Long = 0,
) {
    var date: Long = 0L

    var showedDialog: Boolean = false

    lateinit var drawingVo: ToOne<ColoringEntity>

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}
