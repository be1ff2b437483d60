/*
 * Decides whether a coloring session offers a random color-block reward, and then grants it.
 * hasRandomReward runs three checks on an IO coroutine: an unfinished plan item picked from the
 * color-group count, a ready reward ad, and a remote-config chance with a daily limit. It posts
 * the result to hasRandomAward. As the user fills groups, checkRandomAwardComplete records
 * completed colors in the shared planItems; once all are done, it draws whether the reward carries
 * the magic wand and posts that to awardMagic. receiveReward reads awardMagic to grant props, so
 * it grants nothing until that draw has been posted.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.user.PropType
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.PropsEntityFields
import common.AdManager
import common.ColorGroup
import app.sync.DateUtils as DateUtil
import common.FillColorInfo
import app.sync.Logger
import app.sync.BoxStoreHolder
import common.PlanItem
import common.PropsHelper
import app.sync.RemoteConfigManager as RemoteConfig
import app.sync.UserSession as UserManager
import app.sync.getString
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.random.Random

class RandomRewardViewModel : ViewModel() {

    /**本次涂色的随机色块*/
    val hasRandomAward by lazy { MutableLiveData<Boolean>() }

    /**本次色块是否有魔法棒*/
    val awardMagic by lazy { MutableLiveData<Boolean>() }

    /*随机色块资源*/
    var array: SparseArray<ColorGroup>? = null

    /**随机色块下标*/
    var randomAwardIndex = -1

    /**涂色id*/
    var coloringId = ""

    /**随机色块的编号*/
    var groupIndex = 0

    /**随机色块的领取内容*/
    var planItems: PlanItem? = null

    /**是否可以领取随机色块*/
    val canReceiveReward by lazy { MutableLiveData<Boolean>() }

    /**领取随机色块的动画*/
    val receiveAnim by lazy { MutableLiveData<Pair<Int, Boolean>>() }

    /**
     * Built lazily on the first watchRandomAwardAD call; it holds a reference to this view model.
     */
    private val adListener by lazy { AdListener(this) }

    /**
     * canReceiveReward is posted even when false, so observers also see refusals. The grant is
     * skipped while awardMagic has no value, and the same count 2 goes to PropsHelper and to
     * receiveAnim.
     */
    internal fun receiveReward(canReveive: Boolean) {
        val propType = PropType.RandomColorBlock
        canReceiveReward.postValue(canReveive)
        if (!canReveive) return
        awardMagic.value?.let {
            if (it) {
                PropsHelper.addRewardWithMagic(2, propType, coloringId)
                receiveAnim.postValue(Pair(2, true))
            } else {
                PropsHelper.addReward(2, propType, coloringId)
                receiveAnim.postValue(Pair(2, false))
            }
        }
    }

    /**
     * 随机色块领取上限
     */
    private suspend fun remoteRewardUnavailable(): Boolean {
        // A times or propb of zero or less turns the reward off at once, without querying the
        // store.
        val tConfig = RemoteConfig.randomRewardInfo
        val maxTimes = tConfig.times
        val remoteReward = if (maxTimes > 0 && tConfig.propb > 0) {
            // nextInt(0, 100) yields 0..99, so "<" lets propb of 100 values through: propb 30
            // passes 30% of the time, and 100 or more always passes.
            if (Random.nextInt(0, 100) < tConfig.propb) {
                val userId = UserManager.currentUserId()
                val receivedList = BoxStoreHolder.boxStore
                    ?.boxFor(PropsEntity::class.java)
                    ?.query()
                    ?.run {
                        equal(PropsEntityFields.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        and()
                        equal(PropsEntityFields.action, "action_prop_add_random_color_block", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        order(PropsEntityFields.createTime, QueryBuilder.DESCENDING)
                        build().find()
                    }
                // newest first: count only the leading entries created today
                val receiveRandomRewardCount = receivedList.orEmpty().takeWhile {
                    it.createDay == DateUtil.today()
                }.size
                receiveRandomRewardCount < maxTimes
            } else {
                false
            }
        } else {
            false
        }
        // Only a withheld reward is posted here; the true value is posted by hasRandomReward after
        // every check passes.
        if (!remoteReward) {
            hasRandomAward.postValue(false)
            return true
        }
        return false
    }

    /**随机色块的广告能力*/
    private fun rewardAdUnavailable(): Boolean {
        val rewardAvailable = AdManager.Holder.instance.isRewardAdReady()
        // Logs the readiness flag under the ads_log tag before deciding.
        Logger.tag("ads_log").e("rewardAdUnavailable :$rewardAvailable")
        if (!rewardAvailable) {
            hasRandomAward.postValue(false)
            return true
        }
        return false
    }

    /**是否已经领取随机色块*/
    private fun undoneAward(fillColorInfo: FillColorInfo): Boolean {
        // The returns inside run and let are non-local, so they exit undoneAward itself. Falling
        // through to the end means there are no color groups.
        array = fillColorInfo.colorGroups
        array?.run {
            if (size() != 0) {
                // Example: 8 color groups give 8 % 6 + 1 = 3, so the index always lies in 1..6.
                randomAwardIndex = array.let {
                    if (it == null || it.size() == 0) {
                        -1
                    } else {
                        (it.size() % 6) + 1
                    }
                }

                //上次是否已经领取色块
                planItems = fillColorInfo.planItems.firstOrNull {
                    // Plan item indexes are zero-based, hence the minus one.
                    it.index == randomAwardIndex - 1
                }
                planItems?.let {//已经设置过色块的随机
                    val allCanColorGroups = it.groups
                    val completeGroup = it.completedGroups
                    // If every group of the plan item is already complete, or no plan item
                    // matches, no reward is offered.
                    if (completeGroup.size == allCanColorGroups.size) {
                        hasRandomAward.postValue(false)
                        return true
                    }
                    return false
                } ?: run {
                    hasRandomAward.postValue(false)
                    return true
                }
            }
        }

        hasRandomAward.postValue(false)
        return true
    }

    /**已经领取过随机色块，则修改对应的填色种类数*/
    fun checkRandomAwardComplete(colorIndex: Int) {
        // value holds only posts already delivered on the main thread; a postValue still pending
        // from the IO coroutine is not seen yet.
        if (hasRandomAward.value != true) {
            Logger.log("本次色块无奖励")
            return
        }
        val completion = groupIndex + 1
        // groupIndex is set from outside; only the group whose one-based number equals
        // randomAwardIndex counts.
        if (completion != randomAwardIndex) return

        planItems?.let {
            val completeGroup = it.completedGroups
            // Mutates the planItems object taken from FillColorInfo in place, so the shared
            // instance keeps the progress.
            completeGroup.add(colorIndex)
            if (completeGroup.size == it.groups.size) {
                val tConfig = RemoteConfig.randomRewardInfo
                val e1 = tConfig.magicpropb
                // Example: magicpropb 30 draws from 0..59; 0..29 posts false and 30..59 posts
                // true.
                if (Random.nextInt(e1 + e1) in 0 until e1) {
                    awardMagic.postValue(false)
                } else {
                    awardMagic.postValue(true)
                }
            }
        }
    }

    //查询是否有随机色块奖励
    fun hasRandomReward(fillColorInfo: FillColorInfo) {
        // undoneAward runs first because it fills randomAwardIndex and planItems, which
        // checkRandomAwardComplete uses later. Each check posts false itself before stopping the
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            if (undoneAward(fillColorInfo)) {
                return@launch
            }
            if (rewardAdUnavailable())
                return@launch
            if (remoteRewardUnavailable())
                return@launch
            hasRandomAward.postValue(true)
        }
    }


    fun watchRandomAwardAD() {
        // When offline, a toast with line breaks removed is shown and no ad is requested.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getString(R.string.net_error_hint).replace("\n", ""))
            return
        }
        AdManager.Holder.instance.showRewardAd(adListener)
    }
}
