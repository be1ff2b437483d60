/*
 * ObjectBox entity that keeps a count per paintId and cateName; an id of 0 lets ObjectBox assign
 * one.
 */
package com.ralrilor.game.pbn.modules.home.dao

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 画库卡片展示记录
 */
@Entity
class GalleryImpressionRecord(@Id var id: Long = 0L) {
    var paintId: String = ""
    var count: Int = 0
    var cateName: String = ""
}
