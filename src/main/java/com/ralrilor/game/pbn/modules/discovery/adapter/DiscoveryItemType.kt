package com.ralrilor.game.pbn.modules.discovery.adapter

/** The kinds of section on the discovery page. */
enum class DiscoveryItemType {
    TYPE_WEEK_HOT,
    TYPE_YEAR_POPULAR,
    TYPE_FEATURE,
    TYPE_FREE_ALBUM,
    TYPE_ARTIST,
}
