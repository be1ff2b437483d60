package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfo

/** The current user's journey data (hearts) for the screens that show it, read from ConfigHolder. */
object JourneyManager {
    val journeyUserInfoLiveData: MutableLiveData<JourneyUserInfo> by lazy {
        MutableLiveData(ConfigHolder.journeyUserInfo())
    }
}
