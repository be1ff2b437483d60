/*
 * Each entry holds one achievement code string, which AchievementManager compares with record
 * codes; code and key both return that same string unchanged.
 */
package app.sync

/** The achievement codes of res/raw/achievement. */
enum class AchievementType(val value: String) {
    OpenApp("achieve_open_app"),
    Coloring("achieve_complete_coloring"),
    Share("achieve_share_coloring"),
    Unlock("achieve_unlock_coloring"),
    Character("achieve_complete_character"),
    Scape("achieve_complete_scape"),
    Animal("achieve_complete_animal"),
    Graph("achieve_complete_graph");

    val code: String get() = value

    val key: String get() = value
}
