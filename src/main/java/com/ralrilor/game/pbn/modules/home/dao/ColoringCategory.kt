package com.ralrilor.game.pbn.modules.home.dao

/** The content labels (ColoringEntity.labelMap.contentLabel) that count towards an achievement, as ThemeCategory names them. */
enum class ColoringCategory(val key: String) {
    Animal("animal"),
    Character("character"),
    Graph("pattern"),
    Scape("sights")
}
