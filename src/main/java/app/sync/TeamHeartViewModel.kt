/*
 * Fetches the user's team heart entries and marks one as used, reporting each step through three
 * lazily created LiveData fields. Both public methods follow the same path. They check the session
 * token, post a starting status and build a JSON body from the session's accessToken and openId
 * plus a clientId. They then launch the call on the IO dispatcher in viewModelScope and map the
 * result type to a status value. A successful use also removes that entry from the held list and,
 * on the main thread, updates the journey info's action points and heart news count.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.journey.http.RequestUseTeamHeartInfo
import com.ralrilor.game.pbn.modules.journey.http.ResponseTeamHeartInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamHeartViewModel : ViewModel() {

    /**
     * Null is posted when there is no token or the request does not succeed, so observers must
     * handle a null list.
     */
    val teamHeartList by lazy { MutableLiveData<List<ResponseTeamHeartInfo>>() }
    /**
     * Receives 1 when a load starts, then 2, 3 or 4 for ApiSuccess, ApiError or any other result.
     */
    val usableStatus by lazy { MutableLiveData<Int>() }
    /**
     * Receives 1 when a use starts, then 2 on ApiSuccess and 3 on every other result.
     */
    val useStatus by lazy { MutableLiveData<Int>() }


    fun loadTeamHeartUsable() {
        if (!UserSession.hasAccessToken()) {
            // Without a token only the list is cleared; usableStatus keeps its previous value and
            // no request is sent.
            teamHeartList.postValue(null)
            return
        }

        // 状态
        usableStatus.postValue(1)
        val userInfo = UserSession.getUserInfo()
        val accessToken = userInfo.accessToken
        val openId = userInfo.openID
        val clientId = "YOUR_CLIENT_ID"
        val map = mapOf(
            "accessToken" to accessToken,
            "openId" to openId,
            "clientId" to clientId
        )
        // Moshi's Any adapter serializes the map as one JSON object keyed by the three names.
        val json = MoshiHolder.getMoshi().adapter(Any::class.java).toJson(map)
        val body = RequestBodyFactory.create(json)
        // The call runs off the main thread, which is why every LiveData update inside uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                ApiRequest.request<RemoteApi, List<ResponseTeamHeartInfo>> { listHelpResponses(body) }) {
                is ApiSuccess -> {
                    // 状态
                    usableStatus.postValue(2)
                    teamHeartList.postValue(result.data)
                }
                is ApiError -> {
                    // 状态
                    usableStatus.postValue(3)
                    teamHeartList.postValue(null)
                }
                else -> {
                    // 状态
                    usableStatus.postValue(4)
                    teamHeartList.postValue(null)
                }
            }
        }
    }

    fun useTeamHeart(uid: String) {
        if (!UserSession.hasAccessToken()) {
            // A missing token returns before useStatus is touched, so observers see no change at
            // all.
            return
        }

        // 状态
        useStatus.postValue(1)
        val userInfo = UserSession.getUserInfo()
        val accessToken = userInfo.accessToken
        val openId = userInfo.openID
        val clientId = "YOUR_CLIENT_ID"
        val map = mapOf(
            "accessToken" to accessToken,
            "openId" to openId,
            "clientId" to clientId,
            "data" to RequestUseTeamHeartInfo().apply { this.uid = uid }
        )
        val json = MoshiHolder.getMoshi().adapter(Any::class.java).toJson(map)
        val body = RequestBodyFactory.create(json)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = ApiRequest.request<RemoteApi, Any> { markHelpUsed(body) }) {
                is ApiSuccess -> {
                    // 状态
                    useStatus.postValue(2)
                    // Drops every entry whose uid matches the used one from the list currently
                    // held; if that list is null, null is posted again.
                    teamHeartList.postValue(teamHeartList.value?.filter { it.uid != uid })
                    // Journey info is read and changed on the main thread, only after the server
                    // confirmed the use.
                    withContext(Dispatchers.Main) {
                        Logger.log("useTeamHelpHeart---" + Thread.currentThread().name)
                        val user = ConfigHolder.journeyUserInfo()
                        // The used heart adds a life only while the lives are below their maximum.
                        if (user.getActionPoint() < user.getActionMax()) {
                            ConfigHolder.updateJourneyInfo { setActionPoint(getActionPoint() + 1) }
                        }
                        ConfigHolder.updateJourneyInfo {
                            // Decrements the count but clamps it at zero: 3 becomes 2, while 0
                            // stays 0.
                            setHeartNewsCount(Math.max(getHeartNewsCount() - 1, 0))
                        }
                    }
                }
                is ApiError -> {
                    // 状态
                    useStatus.postValue(3)
                }
                else -> {
                    // 状态
                    useStatus.postValue(3)
                }
            }
        }
    }
}
