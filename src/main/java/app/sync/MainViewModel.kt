/*
 * Runs the main screen's background work on IO coroutines tied to the view model's lifetime. It
 * clears local privilege records and saves drawing-video info for colorings whose video is
 * unfinished. It also grants privileges from completed purchases by mapping each purchase's first
 * SKU to a privilege name. It reads and clears the "SHOW_EVENT_NEW" flag through KeyValueStore and
 * reports the flag to observers through eventNewLiveData. It fetches the push token, hands it to
 * sync, analytics and Adjust, and starts a sync.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeAction
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawingVideoInfo
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    /**
     * Created on first access; the IO coroutines set it with postValue, so observers get each
     * value on the main thread.
     */
    val eventNewLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    fun checkAndStartDownloadAll() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs before the empty check, so records are cleared even when there are no
            // colorings.
            PrivilegeRecordDao.clearLocalRecords()
            var list = ColoringRepository.loadAllColorings()
            // A null or empty list ends here without calling saveInfos.
            if (list.isNullOrEmpty()) return@launch
            val infoList = mutableListOf<DrawingVideoInfo>()
            for (item in list) {
                val info = DrawingVideoManager.findInfo(item.coloringId, item.finishedVideoUrl)
                // Keeps only colorings that have info and an unfinished video. For example, given
                // three colorings where one has no info and one has a finished video, one info is
                // saved.
                if (info != null && !info.isVideoFinish) {
                    infoList.add(info)
                }
            }
            DrawingVideoManager.saveInfos(infoList)
        }
    }

    fun checkEventNewView() {
        viewModelScope.launch(Dispatchers.IO) {
            // Defaults to true when the flag was never stored.
            val value = KeyValueStore.getBoolean("SHOW_EVENT_NEW", true)
            eventNewLiveData.postValue(value)
        }
    }

    fun grantPurchasePrivileges(purchaseList: List<Purchase>) {
        if (purchaseList.isEmpty()) {
            return
        }
        for (purchase in purchaseList) {
            val skus = purchase.skus
            // Only the first SKU of each purchase decides the privilege; any others are ignored.
            val firstSku = skus[0]
            // Purchases in any state other than PURCHASED grant nothing.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !firstSku.isNullOrEmpty()) {
                var privilegeName = ""
                when {
                    firstSku == BillingManager.SKU_AD_FREE -> {
                        //免广告
                        privilegeName = PrivilegeAction.action_privilege_ad.name
                    }

                    firstSku == BillingManager.SKU_MAGIC_TIMES_LIMIT -> {
                        //魔法棒不限次数
                        privilegeName = PrivilegeAction.action_privilege_magic.name
                    }

                    firstSku == BillingManager.SKU_UNLIMITED_HINTS -> {
                        //提示（小灯泡）不限次数
                        privilegeName = PrivilegeAction.action_privilege_bulb.name
                    }

                    // The Black Friday SKUs grant the same privileges as their regular
                    // counterparts.
                    firstSku == BillingManager.SKU_AD_FREE_BLACK_FRIDAY -> {
                        privilegeName = PrivilegeAction.action_privilege_ad.name
                    }

                    firstSku == BillingManager.SKU_MAGIC_TIMES_LIMIT_BLACK_FRIDAY -> {
                        privilegeName = PrivilegeAction.action_privilege_magic.name
                    }

                    firstSku == BillingManager.SKU_UNLIMITED_HINTS_BLACK_FRIDAY -> {
                        privilegeName = PrivilegeAction.action_privilege_bulb.name
                    }

                    // The new-user gift maps to a prop reward action rather than a
                    // PrivilegeAction.
                    firstSku == BillingManager.SKU_NEW_USER_GIFT -> {
                        privilegeName = PropRewardAction.PropSpecialOffer.actionName
                    }
                }
                // When no exact SKU matched, the category from classifySku decides. A null or
                // unknown category leaves the name empty.
                if (privilegeName.isEmpty()) {
                    BillingManager.getInstance().classifySku(firstSku)?.let {
                        when (it) {
                            "ad_free" -> {
                                //免广告
                                privilegeName = PrivilegeAction.action_privilege_ad.name
                            }

                            "unlimited_hints" -> {
                                //小灯泡不限次数
                                privilegeName = PrivilegeAction.action_privilege_bulb.name
                            }

                            "magic_times" -> {
                                //魔法棒不限次数
                                privilegeName = PrivilegeAction.action_privilege_magic.name
                            }
                        }
                    }
                }
                // A purchase that matched nothing is skipped silently.
                if (privilegeName.isNotEmpty()) {
                    PrivilegeManager.markPurchased(privilegeName)
                }
            }
        }
    }

    fun updateEventNewView() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = KeyValueStore.getBoolean("SHOW_EVENT_NEW", true)
            // If the flag is already false, nothing is written or posted.
            if (!value) {
                return@launch
            }
            // Stored before posting, so a later checkEventNewView also reports false.
            KeyValueStore.putBoolean("SHOW_EVENT_NEW", false)
            eventNewLiveData.postValue(false)
        }
    }

    fun logFcmToken() {
        viewModelScope.launch(Dispatchers.IO) {
            // The token arrives asynchronously. The listener runs when the Task completes, not
            // inside this coroutine.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    handleFcmTask(task)
                }
        }
    }

    private fun handleFcmTask(task: Task<*>) {
        // On a failed fetch, nothing is stored, synced, tracked or sent to Adjust.
        if (!task.isSuccessful) {
            return
        }

        val token = task.result as String
        // The token becomes the sync user id before syncOnLaunch is called.
        SyncDataHelper.userId = token
        SyncDataHelper.syncOnLaunch()
        Logger.log("FcmToken: $token")

        val eventMap = mutableMapOf<String, String>()

        // long tokens are split across two event parameters
        val split = 90
        // For example, a 150-character token yields token0 with characters 0–89 and token1 with
        // 90–149. A token of 90 or fewer characters goes whole into "token".
        if (token.length > split) {
            eventMap["token0"] = token.substring(0, split)
            eventMap["token1"] = token.substring(split)
        } else {
            eventMap["token"] = token
        }
        eventMap["uid"] = UserSession.uid

        EventTracker.trackEnumEvent(AnalyticsEvent.notice_token, eventMap)

        // Adjust receives the same token together with the application context.
        Adjust.setPushToken(token, MyApplication.getAppContext())
    }
}
