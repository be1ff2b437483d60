package com.ralrilor.game.pbn.modules.activity.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.ActivityApiService
import app.sync.ApiRequest
import app.sync.GemLedger
import app.sync.GemRewardManager
import app.sync.MoshiHolder
import app.sync.TypeFactory
import app.sync.UserSession
import app.sync.unwrap
import com.ralrilor.game.pbn.modules.activity.http.ActivityRewardInfoRequest
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The contest screen's ranking reward: asks the server what the player's rank in a contest earned,
 * grants those coins once per contest and hands the reward to the screen.
 */
class RankViewModel : ViewModel() {

    val rewardLiveData: MutableLiveData<CoinRewardInfo> by lazy { MutableLiveData() }

    fun loadRanks(activityId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requestBean = ActivityRewardInfoRequest().apply {
                activityUid = activityId
            }
            // Sent like the detail request: a JSON object whose single "data" key holds the bean.
            val requestBody = MoshiHolder.getMoshi().adapter<Map<String, ActivityRewardInfoRequest>>(
                TypeFactory.newParameterizedType(Map::class.java, String::class.java, ActivityRewardInfoRequest::class.java)
            ).toJson(mapOf(Pair("data", requestBean))).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val reward = ApiRequest.request(ActivityApiService::class.java) { getActivityRewardInfo(requestBody) }.unwrap()
                ?: return@launch
            val uid = UserSession.uid
            // A reward already in the ledger for this contest is neither granted nor shown again.
            if (reward.rewardCount > 0 &&
                GemLedger.isEventUnclaimed(uid, StoneAction.action_activity_reward.name, activityId)
            ) {
                GemRewardManager.addActivityRewardGems(uid, reward.rewardCount, activityId)
                rewardLiveData.postValue(CoinRewardInfo(reward.rewardCount))
            }
        }
    }
}
