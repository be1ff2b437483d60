package app.sync

/**
 * The names under which the login SDK's token fields travel in request bodies (snake case, as
 * in NoxToken), beside the camel-case names the app's own bodies use.
 */
object ParamKeys {
    const val accessTokenKey = "access_token"
    const val openIdKey = "openid"
    const val refreshTokenKey = "refresh_token"
    const val signKey = "sign"
}
