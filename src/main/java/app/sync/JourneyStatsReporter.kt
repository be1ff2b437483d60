package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

/** The journey's stored player state. */
object JourneyStatsReporter {

    /** Whether the colour pass bought in the gem shop is active. */
    object GemPassState {
        private const val KEY_PASS_ACTIVE = "gem_pass_active"

        fun setPassActive(active: Boolean) {
            KeyValueStore.putBoolean(KEY_PASS_ACTIVE, active)
        }

        /** The most lives the journey user can hold. */
        fun maxLives(): Int = ConfigHolder.journeyUserInfo().getActionMax()

        /** Fills the journey user's lives up to the maximum. */
        fun refillLives() {
            ConfigHolder.updateJourneyInfo { setActionPoint(getActionMax()) }
        }
    }
}
