package app.sync

/** Where the journey user stands: the scene of the next stage to play, ten stages a scene. */
object StageProgress {
    fun getCurrentIndex(): Int = (ConfigHolder.journeyUserInfo().getStage() + 1) / 10
}
