package app.sync

import com.ralrilor.game.pbn.R

/**
 * The crowns of the first three places in a ranking.
 */
object RankIcons {
    /** The crown of a one-based place; 0 (no image) from the fourth place on. */
    fun iconFor(position: Int): Int = when (position) {
        1 -> R.mipmap.rank_crown_1
        2 -> R.mipmap.rank_crown_2
        3 -> R.mipmap.rank_crown_3
        else -> 0
    }
}
