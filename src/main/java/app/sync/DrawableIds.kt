package app.sync

/**
 * The tile pictures of the match game, one per tile type: type t (from 1) shows entry t - 1.
 * Types above the count wrap around (MatchMapCache.wrapIndex).
 */
object DrawableIds {

    val tiles: List<Int> = listOf(
        R.drawable.match_tile_1,
        R.drawable.match_tile_2,
        R.drawable.match_tile_3,
        R.drawable.match_tile_4,
        R.drawable.match_tile_5,
        R.drawable.match_tile_6,
        R.drawable.match_tile_7,
        R.drawable.match_tile_8,
        R.drawable.match_tile_9,
        R.drawable.match_tile_10,
    )

    fun ids(): List<Int> = tiles
}
