/*
 * Works out which gem shop items to show and records when a privilege update succeeds. Both run on
 * the IO dispatcher. loadItemShowOrHide reads stored flags and posts a Triple of visibilities: the
 * ad gem, the pass and the special gem. updatePrerogative sends an authenticated request and, on
 * success, appends the user id to a stored list.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.DateUtils as DateFormatUtils

class GemViewModel : ViewModel() {
    private val itemVisibility = lazy { MutableLiveData<Triple<Boolean, Boolean, Boolean>>() }

    fun getItemVisibility(): MutableLiveData<Triple<Boolean, Boolean, Boolean>> = itemVisibility.value

    fun loadItemShowOrHide() {
        viewModelScope.launch(Dispatchers.IO) {
            // True when the last recorded ad-gem watch time falls on today, which hides the ad
            // item.
            val today = DateFormatUtils.isToday(KeyValueStore.getLong("watch_ad_gem_time", 0L))
            val passEndTimeMs = KeyValueStore.getLong("pass_count_down_time", 0L)
            // The pass shows when no countdown is stored (0) or it has not ended yet, and only
            // while no purchased pass is found.
            val showPass = (passEndTimeMs <= 0L || System.currentTimeMillis() < passEndTimeMs) && PropsRepository.findPurchasePass() == null
            val isSpecialBuy = KeyValueStore.getBoolean("buy_special_gem", false)

            // postValue is used because this runs off the main thread.
            getItemVisibility().postValue(Triple(!today, showPass, !isSpecialBuy))
        }
    }

    fun updatePrerogative() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!UserSession.hasAccessToken()) return@launch

            val userInfo = UserSession.userInfo
            val uid = userInfo.userId
            val token = userInfo.accessToken
            val openId = userInfo.openID

            val authBody = AuthRequestFactory.createAuthBody(userId = uid, openId = openId, accessToken = token)
            val response = ApiRequest.request(PrerogativeApi::class.java) { it.updatePrerogative(authBody) }

            if (response is ApiSuccess) {
                val key = "update_prerogative_success"
                val currentValue = KeyValueStore.getString(key, "")
                // The comma-joined list grows like "" to "7", then "7,9".
                val newValue = if (currentValue.isNotEmpty()) "$currentValue,$uid" else uid
                KeyValueStore.putString(key, newValue)
            }
        }
    }
}
