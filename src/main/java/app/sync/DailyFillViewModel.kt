/*
 * Sends daily-challenge win and loss records to the server, restarts a coloring, shows a rewarded
 * ad for a rechallenge, and opens the prop dialog, reporting outcomes through LiveData that the UI
 * observes. Both record uploads follow the same path: build a parameter map, serialize it to JSON,
 * encrypt it, sign the envelope, serialize the envelope, then post it on the IO dispatcher. The
 * elapsed time that the win reports comes from onSecondsTick, so the timer must feed it before
 * challengeSuc runs.
 */
package app.sync

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DailyFillViewModel : ViewModel() {

    /**
     * Holds the prop dialog outcome: 1 or 2 mirror the dialog's result code, and any other code
     * becomes 0.
     */
    private val propsStateLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    val propsState get() = propsStateLiveData

    /**
     * Only challengeSuc posts here: true on ApiSuccess, false on ApiError or ErrorResult; any
     * other result posts nothing.
     */
    private val challengeResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val challengeResult get() = challengeResultLiveData
    private val deleteRecordLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val deleteRecord: MutableLiveData<Boolean> get() = deleteRecordLiveData
    private val rechallengeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val rechallenge: MutableLiveData<Boolean> get() = rechallengeLiveData
    private val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val loading: MutableLiveData<Boolean> get() = loadingLiveData

    fun challengeSuc(activityBean: ActivityBean, coloringEntity: ColoringEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The user's userId goes into the payload as "uuid", beside the activity uid and the
            // coloring id.
            val userInfo = DailyChallengeRepository.getUserInfo()
            // 参数
            val params = mapOf(
                "uid" to activityBean.uid,
                "uuid" to userInfo.userId,
                "drawingUid" to coloringEntity.coloringId,
                "usedTime" to usedSeconds * 1000
            )

            val data = RequestUploadRecord()

            // usedTime takes usedSeconds as it stands when this coroutine reaches the map, so 95
            // seconds are sent as 95000.
            val jsonParams = MoshiHolder.moshi.adapter(Map::class.java).toJson(params)
            val encryptData = AesCipher.encrypt(jsonParams, "REQUEST_KEY_HERE")
            // If encryption returns null, the envelope carries an empty data string rather than
            // failing.
            data.data = encryptData ?: ""
            // The signature covers data, so it must be computed after data is assigned; signing
            // first would sign a stale value.
            data.sign = AuthRequestFactory.signAuthParams(data.openId, data.accessToken, data.data, data.timestamp)

            // The envelope is serialized only after sign is set, so the posted JSON carries both
            // fields.
            val jsonObject = MoshiHolder.moshi.adapter(RequestUploadRecord::class.java).toJson(data)
            val post = RequestBodyFactory.create(jsonObject)
            val challenge = ApiRequest.request(DailyChallengeApi::class.java) { api ->
                api.challengeSuc(post)
            }
            // The result is posted from the main dispatcher once the request has finished on IO.
            withContext(Dispatchers.Main) {
                if (challenge is ApiSuccess) {
                    challengeResult.postValue(true)
                } else if (challenge is ApiError || challenge is ErrorResult) {
                    challengeResult.postValue(false)
                }
            }
        }
    }

    /**
     * Builds the same signed, encrypted envelope as challengeSuc but without usedTime, and no
     * LiveData reports the response.
     */
    fun challengeFail(activityId: String, coloringId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = DailyChallengeRepository.getUserInfo()
            // 参数
            val params = mapOf(
                "uid" to activityId,
                "uuid" to userInfo.userId,
                "drawingUid" to coloringId
            )

            val data = RequestUploadRecord()

            val jsonParams = MoshiHolder.moshi.adapter(Map::class.java).toJson(params)
            val encryptData = AesCipher.encrypt(jsonParams, "REQUEST_KEY_HERE")
            data.data = encryptData ?: ""
            data.sign = AuthRequestFactory.signAuthParams(data.openId, data.accessToken, data.data, data.timestamp)
            val jsonObject = MoshiHolder.moshi.adapter(RequestUploadRecord::class.java).toJson(data)
            val post = RequestBodyFactory.create(jsonObject)
            ApiRequest.request(DailyChallengeApi::class.java) { api ->
                api.challengeFail(post)
            }
        }
    }

    /**
     * Restarts the coloring on the IO dispatcher; the callback posts deleteRecord only when
     * isDelete is true, so a plain restart stays silent to observers.
     */
    fun deleteRecord(coloringEntity: ColoringEntity, isDelete: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            ColoringEntityOps.restartColoring(coloringEntity) {
                if (isDelete) {
                    deleteRecord.postValue(true)
                }
            }
        }
    }

    /**
     * Each call asks AdManager for one rewarded ad with its own callback; only a completed view
     * posts rechallenge.
     */
    fun registerRechallengeListener() {
        // Each stage logs the same scene name; the super calls keep whatever the base callback
        // does.
        val adCallback = object : AdCallback() {
            override fun onAdReady(isRewardAd: Boolean) {
                AdTracker.logRewardClick(isRewardAd, "scene_daily_challenge_rechallenge")
                super.onAdReady(isRewardAd)
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("scene_daily_challenge_rechallenge")
            }

            override fun onAdClosed(isReward: Boolean) {
                super.onAdClosed(isReward)
                if (isReward) {
                    AdTracker.logRewardComplete("scene_daily_challenge_rechallenge")
                    EventTracker.instance.trackAdFinished("rechallenge", "incentive")
                    // Only a closed ad with isReward set grants the rechallenge; closing early
                    // posts nothing.
                    rechallenge.postValue(true)
                }
            }
        }
        AdManager.getInstance().showRewardAd(adCallback)
    }

    /** The seconds the attempt has taken so far; the win reports them as usedTime (ms). */
    private var usedSeconds = 0L

    /**
     * Replaces rather than adds, so the caller must pass the running total of seconds.
     */
    fun onSecondsTick(seconds: Long) {
        usedSeconds = seconds
    }


    /**
     * Builds and shows the prop dialog on the main dispatcher, because showing a fragment needs
     * the main thread.
     */
    fun getProps(activity: FragmentActivity, propType: Int, time: String, activityUid: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val propDialog = DailyPropDialog()
            // The dialog learns whether a rewarded ad is ready at creation time; it does not
            // refresh later.
            propDialog.adReady = SubscriptionManager.instance.isRewardReady()
            propDialog.propType = propType
            propDialog.message = time
            propDialog.source = activityUid
            propDialog.setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(resultCode: Int, state: String) {
                    // For example, result code 2 posts 2, while 5 or -1 posts 0.
                    when (resultCode) {
                        1 -> {
                            propsState.postValue(1)
                        }
                        2 -> {
                            propsState.postValue(2)
                        }
                        else -> {
                            propsState.postValue(0)
                        }
                    }
                }
            })
            propDialog.show(activity.supportFragmentManager, "")
        }
    }
}
