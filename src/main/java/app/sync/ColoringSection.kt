package app.sync

/** A discovery gallery section: its pictures in order. */
class ColoringSection {
    val rows: MutableList<ColoringRow> = mutableListOf()
    val list: List<ColoringRow> get() = rows
}
