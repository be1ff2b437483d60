package app.sync

import com.ralrilor.game.pbn.R

/**
 * The picture on the events page's journey card: the signed-in user's avatar, and the default
 * avatar shown while it loads or when the user has none.
 */
object JourneyIconSource {
    val iconUrl: String
        get() = UserSession.mUserInfo.avatar

    val placeholderRes: Int
        get() = R.mipmap.ic_avatar_default
}
