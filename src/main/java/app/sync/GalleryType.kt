package app.sync

/** The kinds of picture lists the discovery page links to; the list screens receive the name as the "galleryType" extra. */
enum class GalleryType {
    TYPE_WEEK_HOT,
    TYPE_YEAR_POPULAR,
    TYPE_FEATURE,
    TYPE_FREE_ALBUM,
    TYPE_ARTIST,
    TYPE_BY_THEME,
    TYPE_BY_HOT,
    TYPE_BY_ARTIST,
    TYPE_BY_POPULAR_YEAR,
    TYPE_BY_FREE_THEME,
}

typealias DiscoveryType = GalleryType
