package com.ralrilor.game.pbn.modules.home.dao

/** The content labels (ColoringEntity.labelMap.contentLabel) that count towards an achievement. */
enum class ColoringCategory(val key: String) {
    Animal("animal"),
    Character("character"),
    Graph("graph"),
    Scape("scape")
}
