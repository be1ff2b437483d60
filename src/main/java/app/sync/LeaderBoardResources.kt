package app.sync

import com.ralrilor.game.pbn.R

/**
 * The art of the leaderboard rows, taken from the tree's lookups: the crown of a place
 * ([RankIcons]) and the logo of an icon code ([TeamIcons]).
 */
object LeaderBoardResources {

    /** The crown of places 1 to 3; 0 (no image) from the fourth place on. */
    fun badgeRes(place: Int): Int = RankIcons.iconFor(place)

    /** The logo of an icon code; [default] for an empty or unknown code. */
    fun avatarRes(code: String, default: Int): Int = TeamIcons.getIcons()[code] ?: default

    fun defaultAvatar(): Int = R.mipmap.ic_avatar_default
}
