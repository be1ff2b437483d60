/*
 * Tracks hint-bulb and auto-color prop counts, runs a timed tip sequence and a paced auto-coloring
 * animation, and reports reward-ad results to observers through LiveData. One main-looper
 * TipHandler schedules everything. initState arms the first or second tip message.
 * startAutoColoring collects uncolored area coordinates on the IO dispatcher, then on Main stores
 * them in pendingColors and posts the first step message. Each step message emits one
 * AutoColorInfo, updates progressLive and re-sends itself after a delay from computeDelay until
 * the list is empty. Reward ads go to one of two inner listeners chosen by isMagic, and release,
 * also run from onCleared, drops all queued messages once.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.fillcolor.data.AutoColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @des 管理道具相关业务逻辑，提示灯和自动填色
 */
class PropsViewModel : ViewModel() {
    /**
     * Every timed message in this class is queued here, and release removes them all with
     * removeCallbacksAndMessages(null).
     */
    val handler = TipHandler()
    /**
     * Value 1 means the first tip is pending and 2 means the second; startTipTimer sets it and
     * scheduleTipTimer reads it, and any other value makes scheduleTipTimer do nothing.
     */
    var phase = 0

    /**
     * Each holder is created on first access; most are written with postValue from any thread,
     * while autoColorInfoLive and progressLive are set directly inside TipHandler on the main
     * thread.
     */
    val bulbTextLive: MutableLiveData<String> by lazy { MutableLiveData() }
    val tipVisibleLive: MutableLiveData<Boolean> by lazy{ MutableLiveData()}
    val dialogLive: MutableLiveData<Boolean>  by lazy{ MutableLiveData()}
    val propTypeLive: MutableLiveData<Int>  by lazy{ MutableLiveData()}
    val needWatchAdLive: MutableLiveData<Int>  by lazy{ MutableLiveData()}
    val magicTextLive: MutableLiveData<String>  by lazy{ MutableLiveData()}
    val autoColorInfoLive: MutableLiveData<AutoColorInfo>  by lazy{ MutableLiveData()}
    val progressLive: MutableLiveData<Int>  by lazy{ MutableLiveData()}
    /**
     * First element tells whether the reward was granted; second is true when MagicAdListener
     * posted it and false for ReminderAdListener.
     */
    val watchAdResultLive: MutableLiveData<Pair<Boolean, Boolean>> by lazy{ MutableLiveData()}


    /**
     * What codes for TipHandler; they share the numbers 100 to 102 with the prop codes below, but
     * those go only to propTypeLive and needWatchAdLive, never to the handler.
     */
    val msgFirstTip = 100
    val msgSecondTip = 101
    val msgHideTip = 102
    val msgAutoColorStep = 103
    /**
     * Posted to propTypeLive or needWatchAdLive; propCodeNone is sent when the count is zero and
     * the matching dialog flag is still false.
     */
    private val propCodeBulb = 100
    private val propCodeMagic = 101
    private val propCodeNone = 102

    /**
     * Front-first queue consumed by the step messages; startAutoColoring replaces the whole list
     * rather than appending.
     */
    private var pendingColors = mutableListOf<AutoColorInfo>()
    /**
     * Denominator for both progressLive and computeDelay; set to the collected count at hand-off,
     * or to areaLimit by resetAutoColor.
     */
    private var totalAreas = 75
    private val reminderAdListener = ReminderAdListener()
    private val magicAdListener = MagicAdListener()
    private val userIdListener = UserIdListener()
    /**
     * Cap on how many areas one auto-color run collects; atomic because the IO coroutine writes it
     * and collectAutoColorItems reads it.
     */
    private var areaLimit = AtomicInteger(75)
    private val cleared = AtomicBoolean(false)
    /**
     * Mirrors the persisted "has_show_poprs_tips" flag so the handler and timers can check it
     * without a store read.
     */
    private var tipShown = AtomicBoolean(false)

    /**
     * Passed as the first user argument to PropsRepository, separate from the userId parameters of
     * tryAutoColor and the save/cancel helpers.
     */
    var userId: String = ""

    /**
     * The flag must be loaded before startTipTimer, which picks the phase from it; each call
     * queues another tip message without removing earlier ones.
     */
    fun initState() {
        tipShown.set(KeyValueStore.instance.getBoolean("has_show_poprs_tips", false))
        refreshBulbCount()
        refreshMagicCount()
        startTipTimer()
    }

    /**
     * msgHideTip is left queued, so a tip already on screen still hides on schedule.
     */
    fun stopTips() {
        handler.removeMessages(msgFirstTip)
        handler.removeMessages(msgSecondTip)
        dialogLive.postValue(false)
    }

    /**
     * Removing before sending keeps at most one pending message of that kind; in phase 1 with the
     * tip already shown nothing is re-armed.
     */
    fun scheduleTipTimer() {
        if (phase == 1 && tipShown.get().not()) {
            handler.removeMessages(msgFirstTip)
            handler.sendEmptyMessageDelayed(msgFirstTip, 10000L)
        } else if (phase == 2) {
            handler.removeMessages(msgSecondTip)
            handler.sendEmptyMessageDelayed(msgSecondTip, 20000L)
        }
    }

    fun showRewardAd(isMagic: Boolean = false) {
        // When NetworkUtils.isConnected() is false, the network error toast is shown with its line breaks removed, and
        // no ad is attempted.
        if (NetworkUtils.isConnected().not()) {
            val noNetStr = ResourceStringProvider.getString(R.string.net_error_hint)
            ToastUtils.showShort(noNetStr.replace("\n", ""))
            return
        }
        val hasAd = SubscriptionManager.getInstance().isRewardReady()
        // The click is logged whether or not an ad is ready, with a scene string that depends on
        // isMagic.
        AdTracker.logRewardClick(hasAd, if (isMagic) "scene_props_magic" else "scene_props")
        if (hasAd) {
            AdManager.getInstance().showRewardAd(if (isMagic) magicAdListener else reminderAdListener)
        } else {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.text_load_ad_failed))
            // Only the user-id listener is removed here; the two reward listeners stay held as
            // fields.
            unregisterAdListener()
        }
    }


    /**
     * Stops the step loop and empties the queue; a later startAutoColorStep then has nothing to
     * send.
     */
    fun resetAutoColor() {
        totalAreas = areaLimit.get()
        handler.removeMessages(msgAutoColorStep)
        pendingColors.clear()
    }

    /**
     * Writes text only for an unlimited pack or a count of zero or less, and it updates both the
     * bulb and magic texts; positive counts are left to the refresh methods.
     */
    private fun refreshTexts(hasAd: Boolean) {
        if (PrivilegeManager.hasBulbPack) {
            bulbTextLive.postValue(ResourceStringProvider.getString(R.string.text_unlimited))
        } else if (UserSession.getPoints() <= 0) {
            bulbTextLive.postValue(if (hasAd) ResourceStringProvider.getString(R.string.text_free) else "0")
        }
        if (PrivilegeManager.hasMagicPack) {
            magicTextLive.postValue(ResourceStringProvider.getString(R.string.text_unlimited))
        } else if (UserSession.getLevel() <= 0) {
            magicTextLive.postValue(if (hasAd) ResourceStringProvider.getString(R.string.text_free) else "0")
        }
    }

    /**
     * Example: a level of 1500 shows "999+"; a level of 0 defers to refreshTexts, which shows the
     * free text only if a reward ad is ready.
     */
    fun refreshMagicCount() {
        if (PrivilegeManager.hasMagicPack) {
            magicTextLive.postValue(ResourceStringProvider.getString(R.string.text_unlimited))
            return
        }
        val magicNum = UserSession.getLevel()
        if (magicNum <= 0) {
            val hasAdAvailable = SubscriptionManager.getInstance().isRewardReady()
            refreshTexts(hasAdAvailable)
            if(hasAdAvailable.not()){
                unregisterAdListener()
            }
        } else {
            val displayText = if (magicNum > 999) "999+" else magicNum.toString()
            magicTextLive.postValue(displayText)
        }
    }

    fun refreshBulbCount() {
        if (PrivilegeManager.hasBulbPack) {
            bulbTextLive.postValue(ResourceStringProvider.getString(R.string.text_unlimited))
            return
        }
        val bulbNum = UserSession.getPoints()
        if (bulbNum <= 0) {
            val hasAdAvailable = SubscriptionManager.getInstance().isRewardReady()
            refreshTexts(hasAdAvailable)
            if(hasAdAvailable.not()){
                unregisterAdListener()
            }
        } else {
            val displayText = if (bulbNum > 999) "999+" else bulbNum.toString()
            bulbTextLive.postValue(displayText)
        }
    }

    /**
     * Outside journey mode a zero magic count returns false without starting; with the stored flag
     * already true it opens the magic reward ad, otherwise it posts propCodeNone to
     * needWatchAdLive. In journey mode both the count check and consumption are skipped.
     */
    fun tryAutoColor(
        planItems: List<PlanItem>,
        areaNumberSparseArray: SparseArray<DrawNumberItem>,
        currentItem: PlanItem?,
        currentIndex: Int,
        userId: String,
        isJourney: Boolean,
        forceShow: Boolean = false,
    ): Boolean {
        if (UserSession.getLevel() <= 0 && isJourney.not()) {
            // forceShow picks which stored flag decides between showing the ad and posting the
            // dialog code.
            val shown = if (forceShow) KeyValueStore.instance.getBoolean("journey_has_show_watchad", false) else KeyValueStore.instance.getBoolean("has_show_watchad_dialog", false)
            if (shown) {
                showRewardAd(true)
            } else {
                needWatchAdLive.postValue(propCodeNone)
            }
            return false
        }
        if (isJourney.not()) {
            // Consumption happens before the count refresh so the displayed number reflects the
            // used prop.
            PropsRepository.consumeMagicProp(this.userId, userId)
        }
        refreshMagicCount()
        startAutoColoring(planItems, areaNumberSparseArray, currentItem, currentIndex)
        return true
    }

    /**
     * Returns at once; collection runs on IO and the animation starts only after the Main hand-off
     * below.
     */
    fun startAutoColoring(
        planItems: List<PlanItem>,
        areaNumberSparseArray: SparseArray<DrawNumberItem>,
        currentItem: PlanItem?,
        currentIndex: Int,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (currentIndex > 0) {
                // The limit is only recomputed when currentIndex > 0. Otherwise the previous limit
                // (75 at start) is kept. Integer division can give 0: if percent() gives 20 and
                // currentIndex is 4, then 80 / 100 = 0, so that share is raised to at least 1.
                areaLimit.set(
                    min(
                        RemoteConfigManager.getInstance().magicConfig.limit(),
                        ((RemoteConfigManager.getInstance().magicConfig.percent() * currentIndex) / 100).coerceAtLeast(1)
                    )
                )
            }
            Logger.d("自动填色需要填充的区域个数：=============${areaLimit.get()}")
            // Falls back to 0 when there is no current item or no group matches it.
            val startIndex = findStartIndexOf(planItems, currentItem)
            val collected = mutableListOf<AutoColorInfo>()

            // Scans forward from the current group first, so nearby groups are colored first; with
            // 5 groups and start 2 the order is 2, 3, 4, then 1, 0.
            for (idx in startIndex until planItems.size) {
                collectAutoColorItems(planItems[idx], areaNumberSparseArray, collected)
                if (collected.size >= areaLimit.get()) break
            }

            // The backward pass is needed only when start is above 0, since a start of 0 has
            // already covered every group.
            if (collected.size < areaLimit.get() && startIndex > 0) {
                for (idx in startIndex - 1 downTo 0) {
                    collectAutoColorItems(planItems[idx], areaNumberSparseArray, collected)
                    if (collected.size >= areaLimit.get()) break
                }
            }

            // The hand-off runs on Main so pendingColors and totalAreas change on the same thread
            // as the handler that reads them.
            withContext(Dispatchers.Main) {
                pendingColors = collected
                totalAreas = collected.size
                Logger.d("自动填色需要填充的区域实际个数：=============${totalAreas}")
                // Sent even when nothing was collected; the handler then finds an empty queue and
                // does nothing.
                handler.sendEmptyMessage(msgAutoColorStep)
            }
        }

    }

    /**
     * Appends the number-label position of each area in areasSet that is not in coloredSet,
     * stopping as soon as the destination reaches areaLimit. Each such area id is looked up in
     * regionMap and used without a null check.
     */
    private fun collectAutoColorItems(
        group: PlanItem,
        regionMap: SparseArray<DrawNumberItem>,
        destination: MutableList<AutoColorInfo>,
    ) {
        val targetAreas = group.areasSet
        val filledAreas = group.coloredSet
        val iterator = targetAreas.iterator()
        while (iterator.hasNext() && destination.size < areaLimit.get()) {
            val areaId = iterator.next()
            if (!filledAreas.contains(areaId)) {
                val data = regionMap[areaId]
                val coords =
                    floatArrayOf(data.numberLocation.x.toFloat(), data.numberLocation.y.toFloat())
                destination.add(AutoColorInfo(coords))
            }
        }
    }

    // 待填充区域数量 remaining
    // 返回毫秒间隔，x 为填色进度：区间1: 200 - 170 * (x / 10)
    //                    区间2: 30
    //                    区间3: 30 + 170 * ((x - 90) / 10)
    private fun computeDelay(remaining: Int): Long {
        // totalAreas 50, remaining 48: percent 4, delay 200 - 68 = 132 ms; remaining 45: percent
        // 10, delay 30; remaining 2: percent 96, delay 30 + 102 = 132. The caller only calls this
        // with a non-empty queue, and totalAreas is that queue's size at hand-off, so it is above
        // 0.
        val percent = ((totalAreas - remaining) * 100) / totalAreas
        Logger.d("自动填色progress：${percent}")
        val delay = when {
            percent <= 10 -> 200f - 170f * (percent.toFloat() / 10f)
            percent <= 90 -> 30f
            else -> 30f + 170f * ((percent - 90).toFloat() / 10f)
        }
        return delay.toLong()
    }

    /**
     * Groups are matched by groupIndex rather than identity, and the first match wins.
     */
    private fun findStartIndexOf(list: List<PlanItem>, target: PlanItem?): Int {
        if (list.isEmpty() || target == null) return 0
        list.forEachIndexed { idx, planItem ->
            if (planItem.groupIndex == target.groupIndex) return idx
        }
        return 0
    }

    fun hasPendingColors(): Boolean{
        return pendingColors.isNotEmpty()
    }

    /**
     * Pauses the animation and keeps the queue, so startAutoColorStep can resume it without
     * recomputing areas.
     */
    fun cancelAutoColorStep(){
        handler.removeMessages(msgAutoColorStep)
    }

    fun startAutoColorStep(){
        if (pendingColors.isNotEmpty()) {
            handler.sendEmptyMessage(msgAutoColorStep)
        }
    }

    /**
     * A user who never saw the tip gets the first one after 10 s; otherwise the second-phase
     * dialog comes after 20 s.
     */
    private fun startTipTimer() {
        if (tipShown.get()) {
            phase = 2
            handler.sendEmptyMessageDelayed(msgSecondTip, 20000L)
        } else {
            phase = 1
            handler.sendEmptyMessageDelayed(msgFirstTip, 10000L)
        }
    }

    private fun unregisterAdListener() {
        AdManager.getInstance().removeListener(userIdListener)
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * The cleared flag makes repeat calls no-ops, so an explicit release followed by onCleared
     * clears ad state only once.
     */
    fun release() {
        if (cleared.get().not()) {
            cleared.set(true)
            resetAutoColor()
            AdManager.getInstance().clearRewardState()
            AdManager.getInstance().clearInterstitialState()
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Marks the tip as shown in the store and in memory first, so a pending first-tip message
     * finds the flag set and shows nothing. forceShow skips the zero-count check and posts
     * propCodeMagic; otherwise a positive count posts propCodeBulb. No points are spent here.
     */
    fun tryUseBulb(userId: String, isJourney: Boolean, forceShow: Boolean): Boolean{
        val store = KeyValueStore.instance
        store.putBoolean("has_show_poprs_tips", true)
        tipShown.set(true)
        if (UserSession.getPoints() <= 0 && forceShow.not()) {
            val shown = if (isJourney) {
                store.getBoolean("journey_has_show_bulb", false)
            } else {
                store.getBoolean("has_show_bulb_dialog", false)
            }
            if (shown) {
                showRewardAd()
            } else {
                propTypeLive.postValue(propCodeNone)
            }
            return false
        }else{
            val propCode = if (forceShow) propCodeMagic else propCodeBulb
            propTypeLive.postValue(propCode)
            return true
        }
    }

    /**
     * Inner class so it can read and change the view model's queue, flags and LiveData.
     */
    inner class TipHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when {
                // Persists the flag before showing, so the first tip appears once; it hides itself
                // 10 s later.
                msg.what == msgFirstTip -> {
                    if (tipShown.get().not()) {
                        KeyValueStore.instance.putBoolean("has_show_poprs_tips", true)
                        tipShown.set(true)
                        tipVisibleLive.postValue(true)
                        sendEmptyMessageDelayed(msgHideTip, 10000L)
                    }
                }

                // Not rescheduled here; scheduleTipTimer must be called to arm the next dialog.
                msg.what == msgSecondTip -> {
                    dialogLive.postValue(true)
                }

                msg.what == msgHideTip -> {
                    tipVisibleLive.postValue(false)
                }

                // Example: with totalAreas 40 and 30 left after removal, progress is 100 * (1 -
                // 0.75) = 25; the float divisor keeps the fraction from truncating to 0.
                msg.what == msgAutoColorStep -> {
                    if (pendingColors.isNotEmpty()) {
                        val info = pendingColors[0]
                        autoColorInfoLive.value = info
                        try {
                            pendingColors.remove(info)
                        }catch (e: Exception){
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        if(pendingColors.isEmpty()){
                            progressLive.value =  100
                        }else{
                            progressLive.value = (100 * (1 - pendingColors.size / totalAreas.toFloat())).toInt()
                        }
                        // The next delay is based on the count left after this removal.
                        if (pendingColors.isNotEmpty()) {
                            val delay = computeDelay(pendingColors.size)
                            Logger.d("自动填色延迟时间：${delay}")
                            sendEmptyMessageDelayed(msgAutoColorStep, delay)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the bulb reward ad: an incomplete close shows the failure toast, refreshes texts as
     * if no ad were ready, and drops the user-id listener.
     */
    inner class ReminderAdListener : AdCallback() {
        override fun onAdClosed(complete: Boolean) {
            super.onAdClosed(complete)
            if (!complete) {
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.text_load_ad_failed))
                refreshTexts(false)
                unregisterAdListener()
            }
        }

        override fun onAdShown() {
            super.onAdShown()
            AdTracker.logRewardShow("scene_props")
            EventTracker.instance.trackAdView("getreminder", "incentive")
        }

        override fun onAdRewarded(isReward: Boolean) {
            super.onAdRewarded(isReward)
            if (isReward) {
                // A granted reward records the watch through cancelWatchAdEvent and posts (true,
                // false).
                cancelWatchAdEvent(UserSession.getUid())
                watchAdResultLive.postValue(Pair(true, false))
                AdTracker.logRewardComplete("scene_props")
                EventTracker.instance.trackAdFinished("getreminder", "incentive")
            } else {
                watchAdResultLive.postValue(Pair(false, false))
            }
        }
    }

    /**
     * Unlike ReminderAdListener, an incomplete close here keeps the user-id listener registered.
     */
    inner class MagicAdListener : AdCallback() {
        override fun onAdClosed(complete: Boolean) {
            super.onAdClosed(complete)
            if (!complete) {
                refreshTexts(false)
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.text_load_ad_failed))
            }
        }

        override fun onAdShown() {
            super.onAdShown()
            AdTracker.logRewardShow("scene_props_magic")
            EventTracker.instance.trackAdView("getmagic", "incentive")
        }

        override fun onAdRewarded(isReward: Boolean) {
            super.onAdRewarded(isReward)
            if (isReward) {
                saveWatchAdEvent(UserSession.getUid())
                watchAdResultLive.postValue(Pair(true, true))
                EventTracker.instance.trackAdFinished("getmagic", "incentive")
                AdTracker.logRewardComplete("scene_props_magic")
            } else {
                watchAdResultLive.postValue(Pair(false, true))
            }
        }
    }

    /**
     * Any user-id change refreshes texts as if a reward ad were available.
     */
    inner class UserIdListener : UserIdCallback() {
        override fun onUserIdChanged(id: String) {
            super.onUserIdChanged(id)
            refreshTexts(true)
        }
    }

    /**
     * Passes a count of 1, the WatchAd action, the view model's userId and the given uid to
     * recordStepReward.
     */
    private fun saveWatchAdEvent(userId: String) {
        val action = PropRewardAction.WatchAd
        PropsRepository.recordStepReward(1, action,  this@PropsViewModel.userId, false, userId)
    }

    /**
     * Same arguments as saveWatchAdEvent, but sent to recordActionReward.
     */
    private fun cancelWatchAdEvent(userId: String) {
        val action = PropRewardAction.WatchAd
        PropsRepository.recordActionReward(1, action, this@PropsViewModel.userId, false, userId)
    }

}
