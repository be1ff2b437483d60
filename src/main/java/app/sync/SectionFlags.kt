package app.sync

/** Per discovery section: whether it shows every picture (finished ones too). */
class SectionFlags {
    var daily: Boolean = false
    var hot: Boolean = false
    var theme: Boolean = false
    var freeAlbum: Boolean = false
    var artist: Boolean = false
}
