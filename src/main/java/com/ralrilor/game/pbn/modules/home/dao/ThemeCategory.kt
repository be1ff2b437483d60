/*
 * Four theme categories, each paired with its own string value.
 */
package com.ralrilor.game.pbn.modules.home.dao

enum class ThemeCategory(val value:String) {
    Animal("animal"),
    Character("character"),
    Graph("pattern"),
    Scape("sights");
}
