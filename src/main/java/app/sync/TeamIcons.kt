package app.sync

import com.ralrilor.game.pbn.R

/**
 * The logos a team can pick, by the icon code stored with the team on the server.
 */
object TeamIcons {
    private val icons: Map<String, Int> = linkedMapOf(
        "team_logo_1" to R.mipmap.team_logo_1,
        "team_logo_2" to R.mipmap.team_logo_2,
        "team_logo_3" to R.mipmap.team_logo_3,
        "team_logo_4" to R.mipmap.team_logo_4,
    )

    fun getIcons(): Map<String, Int> = icons

    /** The code a new team starts with: the first logo. */
    fun getDefaultIcon(): String = icons.keys.first()

    /** The logo of the code in icons; an empty or unknown code gets the default logo. */
    fun getIconRes(code: String, icons: Map<String, Int>): Int = icons[code] ?: this.icons.getValue(getDefaultIcon())
}
