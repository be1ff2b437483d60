package app.sync

/**
 * The contest a picture is coloured for: its uid and the limit time and rewards of the challenge,
 * handed to the colouring screen and reported when the challenge is won.
 */
class ActivityBean(
    val uid: String,
    val limitTime: Long,
    val gems: Int,
    val magic: Int,
    val props: Int
)
