package app.sync

/** The stars won in the journey so far: [totalStars] of [max]. */
class SceneProgressEvent(val totalStars: Int, val max: Int)
