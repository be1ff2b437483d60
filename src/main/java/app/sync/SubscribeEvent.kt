package app.sync

/** The subscription to [id] (a theme or an artist) changed. */
class SubscribeEvent(val id: String) {
    val artistId: String
        get() = id
}
