package app.sync

/** The colouring screen's switches: the ones the settings screens keep in [FeedbackSettings]. */
object SettingsHelper {

    fun isMusicOn(): Boolean = FeedbackSettings.isBgmOpen()

    fun isVibrateOn(): Boolean = FeedbackSettings.isVibratorOpen()

    fun isStoneAnimOn(): Boolean = FeedbackSettings.isColorAnimOpen()
}
