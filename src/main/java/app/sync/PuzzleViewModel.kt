/*
 * Loads one puzzle's detail over the network and publishes the result, a loading state and an
 * error code through LiveData objects that are created on first access. When a drawing is
 * selected, its index is stored in selectedIndex and then either posted at once to unlockResult,
 * or routed into a reward-ad flow (showConfirmDialog, adUnlockPuzzle, PuzzleCallback) or a
 * gem-payment flow (gemUnlockPuzzle). Both flows post selectedIndex when they succeed.
 * getPuzzleDetail must have delivered data first, because selection reads that detail and returns
 * without doing anything while it is absent.
 */
package app.sync

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinDialog
import com.ralrilor.game.pbn.modules.puzzle.http.PuzzleDetailResponse
import com.ralrilor.game.pbn.modules.user.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.TypeFactory as JsonTypes
import app.sync.AdTracker as AdEventLogger

class PuzzleViewModel : ViewModel() {

    /**
     * One callback instance is handed to every reward ad shown here. As an inner class it can read
     * selectedIndex and post to unlockResult.
     */
    private val listener = PuzzleCallback()

    /**
     * Stays -1 until a drawing is chosen. Ad and gem callbacks read it when they run, not when
     * their flow started.
     */
    private var selectedIndex = -1

    /**
     * Each getter returns this same lazily created instance, so all observers share one LiveData.
     */
    private val puzzleDetail: Lazy<MutableLiveData<PuzzleDetailResponse>> = lazy {
        MutableLiveData<PuzzleDetailResponse>()
    }

    // 1:正在加载  2:加载完成 3:加载失败
    private val loadingState: Lazy<MutableLiveData<Int>> = lazy {
        MutableLiveData<Int>()
    }

    /**
     * Carries the index of the drawing that may now be opened, rather than a success flag.
     */
    private val unlockResult: Lazy<MutableLiveData<Int>> = lazy {
        MutableLiveData<Int>()
    }

    /**
     * Holds the server code from an ApiError, or -200 when there was no server answer.
     */
    private val errorCode: Lazy<MutableLiveData<Int>> = lazy {
        MutableLiveData<Int>()
    }

    fun getPuzzleDetailLiveData(): MutableLiveData<PuzzleDetailResponse> {
        return puzzleDetail.value
    }

    fun getLoadingState(): MutableLiveData<Int> {
        return loadingState.value
    }

    fun getErrorCode(): MutableLiveData<Int> {
        return errorCode.value
    }

    fun getUnlockResult(): MutableLiveData<Int> {
        return unlockResult.value
    }

    /**
     * The state is posted as 1 before the coroutine starts, then ends as 2 or 3. postValue is used
     * because the work runs on the IO dispatcher.
     */
    fun getPuzzleDetail(puzzleId: String) {
        loadingState.value.postValue(1)
        viewModelScope.launch(Dispatchers.IO) {
            // The request body JSON has the shape {"data":{"uid":puzzleId}}.
            val params = mapOf("data" to mapOf("uid" to puzzleId))
            val typeMap = JsonTypes.obtainTypes(Map::class.java, String::class.java, Map::class.java)
            val json = MoshiHolder.moshi.adapter<Map<String, Any>>(typeMap).toJson(params)
            val body = RequestBodyFactory.create(json)
            when (val result = ApiRequest.request(PuzzleService::class.java) { it.getPuzzleDetail(body) }) {
                is ApiSuccess -> {
                    // Completion flags are set from local records keyed by user uid, puzzleId and
                    // coloringId, before the detail is posted, so observers see them already
                    // filled in.
                    result.data.finalDrawing.isComplete = PuzzleRecordStore.hasRecord(UserSession.uid, puzzleId, result.data.finalDrawing.drawingInfo.coloringId)
                    result.data.dailyDrawingList.forEach { daily ->
                        daily.isComplete = PuzzleRecordStore.hasRecord(UserSession.uid, puzzleId, daily.drawingInfo.coloringId)
                    }
                    // The detail is posted before state 2, so an observer reacting to 2 can read
                    // the data.
                    puzzleDetail.value.postValue(result.data)
                    loadingState.value.postValue(2)
                }
                is ApiError -> {
                    // Only codes 20201 and 20204 show a toast. Every code is still posted to
                    // errorCode.
                    if (result.code == 20201) {
                        ToastUtils.showShort(R.string.puzzle_not_exist)
                    }
                    if (result.code == 20204) {
                        ToastUtils.showShort(R.string.this_puzzle_not_in_the_category)
                    }
                    errorCode.value.postValue(result.code)
                    loadingState.value.postValue(3)
                }

                is ErrorResult, is NetworkError -> {
                    // Request failures with no server response share the single code -200.
                    errorCode.value.postValue(-200)
                    loadingState.value.postValue(3)
                }
            }
        }
    }

    /**
     * Runs in the background and returns at once. Note that the store takes its arguments in the
     * order coloringId, puzzleId, uid, value.
     */
    fun savePuzzleRecord(coloringId: String, puzzleId: String, value: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            PuzzleRecordStore.saveRecord(coloringId, puzzleId, UserSession.uid, value)
        }
    }

    fun showConfirmDialog(activity: FragmentActivity) {
        val confirmDialog = AdUnlockDialog()
        confirmDialog.resultListener = object : BaseDialogFragment.ResultListener {
            override fun onResult(result: Int, state: String) {
                // Only result 1 starts the ad unlock. Any other result does nothing.
                if (result == 1) {
                    adUnlockPuzzle()
                }
            }
        }
        confirmDialog.show(activity.supportFragmentManager,"")
    }

    /**
     * The network check runs on the caller's thread before any coroutine starts. Newlines are
     * stripped from the hint so the toast shows it on one line.
     */
    fun adUnlockPuzzle() {
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.net_error_hint)
                .replace("\n",""))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val adIsAvailable = SubscriptionManager.instance.isRewardReady()
            // The click is logged together with the ad's readiness, whether or not an ad can be
            // shown.
            AdEventLogger.logRewardClick(adIsAvailable,"scene_puzzle_activity")
            if (adIsAvailable) {
                // The outcome arrives later through listener, in PuzzleCallback.
                AdManager.getInstance().showRewardAd(listener)
            } else {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.has_hit_the_max_daily_reward_please_wait_later))
            }
        }
    }

    /**
     * Runs on Main because it shows a dialog or starts an activity. An equal balance is enough:
     * with credit 50 and price 50 the dialog opens, while with credit 49 NotEnoughGemsActivity
     * opens instead.
     */
    fun gemUnlockPuzzle(activity: FragmentActivity, price: Int, puzzleUid: String, coloringId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (UserSession.credit >= price) {
                val confirmDialog = UnlockByCoinDialog()
                confirmDialog.price = price
                confirmDialog.currentStoneSum = UserSession.credit
                confirmDialog.setResultListener(object : com.ralrilor.game.pbn.common.base.BaseDialogFragment.DialogCallback {
                    override fun onResult(result: Int, state: String) {
                        if (result == 1) {
                            // On confirm, gems are deducted and the unlock is recorded with type 3
                            // (the ad path uses 1). The index is then posted, and only after that
                            // is the dialog dismissed back on Main.
                            viewModelScope.launch(Dispatchers.IO) {
                                val gemRewardManager = GemRewardManager
                                gemRewardManager.deductColoringGems(
                                    UserSession.uid,
                                    price,
                                    puzzleUid,
                                    coloringId
                                )
                                UnLockHelper.updateUnlockRecord(coloringId, 3, UserSession.uid)
                                unlockResult.value.postValue(selectedIndex)
                                withContext(Dispatchers.Main) {
                                    confirmDialog.dismiss()
                                }
                            }
                        }
                    }
                })
                confirmDialog.show(activity.supportFragmentManager, "")
            } else {
                // Passes the price and the current credit to the not-enough-gems screen.
                NotEnoughGemsActivity.run { activity.start(false, price, UserSession.credit) }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // The shared ad manager is released when this ViewModel is cleared.
        AdManager.getInstance().release()
    }

    /**
     * Any index at or past the daily list size selects finalDrawing. With 3 dailies, indices 0 to
     * 2 pick a daily and index 3 picks the final drawing.
     */
    fun onDrawingSelected(activity: FragmentActivity, index: Int) {
        val data = getPuzzleDetailLiveData().value ?: return
        val targetItem = if (index < data.dailyDrawingList.size) {
            data.dailyDrawingList[index]
        } else {
            data.finalDrawing
        }

        val coloringInfo = targetItem.drawingInfo
        // The index is stored before any check, so every later post, including posts from the ad
        // and gem callbacks, reports this selection.
        selectedIndex = index

        if (targetItem.isUnlock == 1) {
            unlockResult.value.postValue(selectedIndex)
            return
        }

        val isUnlock = UnLockHelper.canUnlock(coloringInfo, UserSession.uid)
        val isIncentive = UnLockHelper.isIncentiveUnlock(coloringInfo)
        val isCoinUnlock = UnLockHelper.isCoinUnlock(coloringInfo)

        // Branch order matters. When canUnlock is false, or the user is a VIP and the item is an
        // incentive item, the index is posted with no payment. Incentive items that are not coin
        // items go to the ad, and every remaining case goes to gems.
        if (!isUnlock) {
            unlockResult.value.postValue(selectedIndex)
        } else if (VipManager.isVip && isIncentive) {
            unlockResult.value.postValue(selectedIndex)
        } else if (isIncentive && !isCoinUnlock) {
            showConfirmDialog(activity)
        } else {
            gemUnlockPuzzle(activity, coloringInfo.price, data.uid, coloringInfo.coloringId)
        }
    }

    inner class PuzzleCallback : AdCallback() {
        override fun onAdReady(loaded: Boolean) {
            super.onAdReady(loaded)
            // A failed load shows the same daily-limit toast that adUnlockPuzzle shows.
            if (!loaded) {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.has_hit_the_max_daily_reward_please_wait_later))
            }
        }

        override fun onAdShown() {
            super.onAdShown()
            AdEventLogger.logRewardShow("scene_puzzle_activity")
        }

        override fun onAdClosed(rewarded: Boolean) {
            super.onAdClosed(rewarded)
            // The index is posted before the detail is read. If the detail is null, the unlock is
            // still reported but no unlock record is saved. Otherwise the drawing is found with
            // the same index rule as onDrawingSelected.
            if (rewarded) {
                unlockResult.value.postValue(selectedIndex)
                val puzzleDetailResponse = getPuzzleDetailLiveData().value ?: return

                val daily = if (selectedIndex < puzzleDetailResponse.dailyDrawingList.size) {
                    puzzleDetailResponse.dailyDrawingList[selectedIndex]
                } else {
                    puzzleDetailResponse.finalDrawing
                }
                UnLockHelper.updateUnlockRecord(daily.drawingInfo.coloringId,1, UserSession.uid)
                AdEventLogger.logRewardComplete("scene_puzzle_activity")
            }
        }
    }
}
