/*
 * Shows a queue of completed but unclaimed achievements for the given categories, one at a time,
 * each with the next tier's progress, and grants each reward singly or doubled after a rewarded
 * ad. The companion's show queues the dialog with PriorityDialogManager, and createContentView
 * starts the load and observes the resulting pairs. A claim click fades the current pair out,
 * advances currentIndex, records props and syncs on the IO dispatcher, then opens a
 * RewardDialogFragment. Closing that dialog either animates the next pair in or closes this dialog
 * and reports result 0. currentIndex and the receiving flag are the shared state that orders these
 * steps, and every view access goes through binding, which the builder lambda in buildDialog
 * assigns.
 */
package com.ralrilor.game.pbn.modules.achievement.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.sync.AchievementManager
import app.sync.AchievementViewModel
import app.sync.AdCallback
import app.sync.AdManager
import app.sync.AdTracker
import app.sync.BaseDialogFragment
import app.sync.BindingDialog
import app.sync.EventTracker
import app.sync.RecordType
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment
import app.sync.SpanUtils
import app.sync.SubscriptionManager
import app.sync.SyncDataHelper
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogAchievementHintBinding
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AchievementHintDialog : BaseDialogFragment() {

    private val viewModel: AchievementViewModel by viewModels()

    /**
     * Set by show before the dialog is queued; a mutable copy is passed to the load in
     * createContentView.
     */
    var categories: List<String> = ArrayList()

    /**
     * Index into list of the pair on screen; it moves only after the fade-out ends, and reaching
     * list.size means every pair has been claimed.
     */
    private var currentIndex = 0

    /**
     * Set when a claim starts and cleared only in onDialogDismissed, so repeat taps or a finished
     * ad during a claim are ignored until the reward dialog closes.
     */
    private var receiving = false

    /**
     * Assigned on the first non-empty emission; click handlers read it, and reading it unassigned
     * throws.
     */
    private lateinit var list: List<Pair<AchievementBean, AchievementBean?>>

    private lateinit var binding: DialogAchievementHintBinding

    private lateinit var dialog: BindingDialog

    /**
     * Read once in pixels; the slide adds it to clNext's height so the panel travels past its own
     * height plus this distance.
     */
    private val translationOffsetProvider by lazy {
        resources.getDimension(R.dimen.home_achievement_reminder_dialog_bottom_bar_height)
    }

    /**
     * The single live rotation. startRotation cancels the old one before replacing it; it is
     * nulled at the end of the fade-out and in onDestroy.
     */
    private var rotateAnimator: ValueAnimator? = null

    companion object {
        /**
         * False when the store value is null, the map is empty, or the remote hint style is 0; the
         * category is the key text before the first '|', so "a|b" gives "a".
         */
        fun canShowHint() = AchievementManager.store.value?.let {
            !(it.isNullOrEmpty() || RemoteConfigManager.instance.achieveHintStyle == 0L || it.keys.map {
                    key -> key.split("|").first()
            }.isNullOrEmpty() || it.values.toList().isNullOrEmpty())
        } ?: false

        /**
         * The store value is force-unwrapped, so it must be non-null, as canShowHint checks. Keys
         * "a|1", "a|2", "b|1" give categories [a, b]. The dialog waits in the home group until
         * showDialogs runs for that group, which happens here only when immediately is true.
         */
        fun FragmentManager.show(callback: (() -> Unit)? = null, immediately: Boolean) {
            AchievementManager.store.value!!.apply {
                val categories = this.keys.map {
                    it.split("|").first()
                }.distinct()
                if (categories.isNotEmpty()) {
                    val dialog = AchievementHintDialog()
                    dialog.categories = categories
                    dialog.setResultListener(ShowCallback(callback))
                    val groupName = PriorityDialogManager.DialogGroup.GROUP_HOME
                    val priorityDialog = PriorityDialog(PriorityDialogManager.DialogType.TYPE_ACHIEVEMENT).apply {
                        showCondition = { true }
                        this.dialog = dialog
                    }
                    PriorityDialogManager.addDialog(groupName, priorityDialog)
                    if (immediately) {
                        PriorityDialogManager.showDialogs(this@show, groupName)
                    }
                } else {
                    // No categories means no dialog, so the caller continues at once.
                    callback?.invoke()
                }
            }
        }

        /**
         * Runs the callback only for type 0, which this dialog reports on every close path: the
         * close button, empty data, and after the last reward.
         */
        private class ShowCallback(private val callback: (() -> Unit)?): ResultListener {
            override fun onResult(dialogType: Int, state: String) {
                if (dialogType == 0) {
                    callback?.invoke()
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // An empty result closes at once. Otherwise the list is replaced and the pair at the
        // current index is bound again.
        viewModel.pairLiveData.observe(this){
            if (it.isEmpty()) {
                dismiss()
                resultListener?.onResult(0, "")
                return@observe
            }
            list = it
            bindAchievement(it[currentIndex])
        }

        // Started after the observer is registered so the observer receives its result.
        viewModel.loadCompleteNoReceiveByCode(categories.toMutableList(), UserSession.uid)

        SyncDataHelper.syncData(arrayOf(RecordType.TYPE_ACHIEVEMENT_RECORD, RecordType.TYPE_Gems_RECORD) ,UserSession.uid)

        // Runs once the lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated { AchievementManager.clearProgressMap() }
    }

    override fun onContentReady() {
        super.onContentReady()
        // A single listener serves all four views and branches on the clicked id.
        ViewArrayUtils.setOnClickListener( binding.ivClose, binding.tvReceive, binding.tvReceiveNormal, binding.tvDouble) {
            when(it.id) {
                R.id.iv_close-> {
                    dismiss()
                    resultListener?.onResult(0, "")
                }
                // Both receive buttons claim the undoubled reward.
                binding.tvReceive.id, binding.tvReceiveNormal.id -> {
                    trackRemindClick("getachievement")
                    receiveReward(false)
                }
                // The doubled claim runs only after the ad completes; see onAdClosed.
                R.id.tv_double -> {
                    trackRemindClick("getdouble")
                    requestDoubleReward()
                }
            }
        }
    }

    private fun trackRemindClick(view: String) {
        if (currentIndex >= list.size) return
        // Level is reported one-based, so level 0 is sent as 1.
        val params = mapOf(
            "achievement_cate" to AchievementManager.mapServerCode(list[currentIndex].first.code),
            "achievement_level" to list[currentIndex].first.level + 1)
        EventTracker.instance.trackClickView("achievement_remind", view, params)
    }

    private fun receiveReward(double: Boolean) {
        // Blocks a claim while one is in progress and after every pair is used.
        if (currentIndex >= list.size || receiving) return
        receiving = true
        // Read before the index moves, so the reward granted belongs to the pair that just faded
        // out.
        val current = list[currentIndex].first
        animateOutCurrent {
            currentIndex++
            if (currentIndex < list.size) {
                // The next pair is bound while both panels are hidden, so animateInNext only has
                // to restore and animate them.
                bindAchievement(list[currentIndex])
            }

            // The lifecycle scope cancels this work if the dialog is destroyed partway through.
            lifecycleScope.launch(Dispatchers.IO) {
                var action = PropRewardAction.Achievement
                var magic = current.awardMagicCount
                var bulb = current.awardBulbCount
                val uid = UserSession.uid
                // Magic 3 and bulb 0 become 6 and 0 under the double action, and those doubled
                // values also reach the reward dialog.
                if (double) {
                    magic *= 2
                    bulb *= 2
                    action = PropRewardAction.AchievementDouble
                }
                PropsRepository.recordActionProps(
                    uid,
                    magic,
                    bulb, action
                )
                // Marks this code and level as received after the props are recorded, then syncs
                // the achievement, gem and prop records.
                viewModel.updateAchievementReceiveTime(current.code, current.level, uid)
                SyncDataHelper.syncData(arrayOf(RecordType.TYPE_ACHIEVEMENT_RECORD, RecordType.TYPE_Gems_RECORD, RecordType.TYPE_PROP_RECORD) , uid)
                // The fragment transaction for the reward dialog has to run on the main thread.
                withContext(Dispatchers.Main) {
                    showRewardDialog(magic, bulb)
                }
            }
        }
    }

    private fun requestDoubleReward() {
        AdManager.getInstance().showRewardAd(object : AdCallback() {
            override fun onAdReady(adLoadSuccess: Boolean) {
                super.onAdReady(adLoadSuccess)
                AdTracker.logRewardClick(adLoadSuccess, "double_achievement")
                // A failed load only shows a toast; receiving was never set, so the user can tap
                // again.
                if (!adLoadSuccess) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.no_ad))
                }
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("double_achievement")
                EventTracker.instance.trackAdView("doubleachievement", "incentive")
            }

            override fun onAdClosed(complete: Boolean) {
                super.onAdClosed(complete)
                // Closing the ad before it completes grants nothing.
                if (complete) {
                    receiveReward(true)
                    AdTracker.logRewardComplete("double_achievement")
                    EventTracker.instance.trackAdFinished("doubleachievement", "incentive")
                }
            }
        })
    }

    /**
     * The remind event fires on every bind, including rebinding after a new emission.
     */
    private fun bindAchievement(pair: Pair<AchievementBean, AchievementBean?>) {
        bindCurrentInfo(pair.first)
        bindNextInfo(pair.second, pair.first)

        EventTracker.instance.trackEvent("achievement_remind")
    }

    private fun bindCurrentInfo(bean: AchievementBean) = with(binding) {

        tvCurrentDesc.text = bean.nameStr

        tvReminderDesc.text = SpanUtils.colorUnit(bean.descStr, "${bean.targetCount}",
            ResourcesCompat.getColor(resources, R.color.theme_color,null))

        val isShowMagic = bean.awardMagicCount > 0
        val isShowBulb  = bean.awardBulbCount > 0
        // With both rewards above 0 the two-icon layout is used. Otherwise a single icon is shown:
        // magic 0 and bulb 2 show the bulb and "x2", and when both are 0 the bulb branch still
        // runs.
        if (isShowMagic && isShowBulb) {
            gpDouble.visibility = View.VISIBLE
            gpSingle.visibility = View.GONE
            startRotation(listOf(ivBulb,ivMagic))
            tvMagicCount.text = "x" + bean.awardMagicCount
            tvBulbCount.text = "x" + bean.awardBulbCount
        } else {
            gpDouble.visibility = View.GONE
            gpSingle.visibility = View.VISIBLE
            startRotation(listOf(ivReward))
            if (isShowMagic) {
                ivRewardIcon.setImageResource(R.mipmap.ic_magic_achie)
                tvRewardAmount.text = "x" + bean.awardMagicCount
            } else {
                ivRewardIcon.setImageResource(R.mipmap.ic_bulb)
                tvRewardAmount.text = "x" + bean.awardBulbCount
            }
        }

        // When a reward is ready, the double-claim group replaces the plain receive button.
        if (SubscriptionManager.getInstance().isRewardReady()) {
            gpReceiveDouble.visibility = View.VISIBLE
            tvReceive.visibility = View.GONE
        } else {
            gpReceiveDouble.visibility = View.GONE
            tvReceive.visibility = View.VISIBLE
        }
    }

    private fun bindNextInfo(next: AchievementBean?, current: AchievementBean) = with(binding) {
        if (next != null) {
            clNext.visibility = View.VISIBLE
            tvNextDesc.text = SpanUtils.colorUnit(next.descStr, "${next.targetCount}",
                ResourcesCompat.getColor(resources, R.color.theme_color,null))
            // A zero-reward row is hidden, but its text is still set.
            gpMagicNext.visibility = if (next.awardMagicCount > 0) View.VISIBLE else View.GONE
            tvNextMagicCount.text = "+" + next.awardMagicCount

            gpBulbNext.visibility = if (next.awardBulbCount > 0) View.VISIBLE else View.GONE
            tvNextBulbCount.text = "+" + next.awardBulbCount

            // If current targets 10 and the uncompleted next targets 20, the bar shows 10/20; a
            // completed next shows full, 20/20.
            pbProgress.max = next.targetCount
            pbProgress.progress = if (next.isComplete) next.targetCount else current.targetCount
            tvProgress.text = SpanUtils.colorUnit("${pbProgress.progress}/${pbProgress.max}" ,
                "${pbProgress.progress}", ResourcesCompat.getColor(resources, R.color.white,null))
        } else clNext.visibility = View.GONE
    }

    /**
     * Runs for 300 ms, fading current from opaque to clear while next slides down. With height 200
     * px and offset 56 px, next sits at 128 px at the halfway point. If the activity dies, the
     * animator is cancelled and onEnd never runs, so no reward is recorded.
     */
    private fun animateOutCurrent(onEnd: () -> Unit) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener {
            if (!isActivityAlive()) {
                valueAnimator.cancel()
                return@addUpdateListener
            }
            val percent = it.animatedValue as Float
            binding.clCurrent.alpha = 1 - percent
            binding.clNext.translationY = (binding.clNext.height  + translationOffsetProvider) * percent
        }
        valueAnimator.duration = 300
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isActivityAlive()) {
                    animation.cancel()
                    return
                }
                // Stops the reward icon rotation before the panels are hidden.
                rotateAnimator?.cancel()
                rotateAnimator = null
                binding.clCurrent.visibility = View.GONE
                binding.clNext.visibility = View.GONE
                onEnd()
            }
        })
        valueAnimator.start()
    }

    /**
     * The reverse of animateOutCurrent. It needs currentIndex below list.size, which
     * onDialogDismissed checks, and it relies on receiveReward having already bound that pair.
     */
    private fun animateInNext() {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.addUpdateListener {
            if (!isActivityAlive()) {
                valueAnimator.cancel()
                return@addUpdateListener
            }
            val percent = it.animatedValue as Float
            binding.clCurrent.alpha = 1 - percent
            binding.clNext.translationY = (binding.clNext.height  + translationOffsetProvider) * percent
        }
        valueAnimator.duration = 300
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (!isActivityAlive()) {
                    animation.cancel()
                    return
                }
                binding.clCurrent.visibility = View.VISIBLE
                // clNext comes back only when the pair has a next tier.
                binding.clNext.visibility = if (list[currentIndex].second != null) View.VISIBLE else View.GONE
            }
        })
        valueAnimator.start()
    }

    /**
     * Each start value is the session value minus the reward; for example, level 12 with magic 3
     * passes 9 and 3. Rewards of 0 are left out.
     */
    private fun showRewardDialog(magic: Int, bulb: Int) {
        val dialog = RewardDialogFragment()
        dialog.setDimAmount(0f)
        if (magic > 0) {
            dialog.rewards.add(RewardInfo(RewardDialogFragment.RewardType.TYPE_MAGIC,  UserSession.level - magic, magic))
        }
        if (bulb > 0) {
            dialog.rewards.add(RewardInfo(RewardDialogFragment.RewardType.TYPE_BULB,  UserSession.points - bulb, bulb))
        }
        dialog.setDismissListener { dialog ->
            onDialogDismissed(dialog)
        }
        // If the activity is gone the dialog never shows, so its dismiss listener never clears
        // receiving.
        if (isActivityAlive()) {
            dialog.show(parentFragmentManager, "aReceiveRewardDialog")
        }
    }

    /**
     * Clears the claim lock, then shows the next pair or closes with result 0 after the last one.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        receiving = false
        if (currentIndex < list.size)
            animateInNext()
        else {
            dismiss()
            resultListener?.onResult(0, "")
        }
    }

    /**
     * Turns the views from 0 to 180 degrees every second, linearly and without end. The listener
     * stops itself once rotateAnimator is nulled or the activity dies.
     */
    private fun startRotation(views: List<View>) {
        val animator = ValueAnimator.ofFloat(0f, 180f)
        rotateAnimator?.cancel()
        rotateAnimator = animator
        animator.addUpdateListener {
            if (!isActivityAlive() || rotateAnimator == null) {
                animator.cancel()
                return@addUpdateListener
            }
            val value = it.animatedValue as Float
            views.forEach { view ->
                view.rotation = value
            }
        }
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 1000
        animator.start()
    }

    /**
     * Stops the endless rotation so it cannot outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    override fun buildDialog(): Dialog {
        // The builder lambda gets the dialog config and the dialog.
        dialog = BindingDialog(requireContext()) { config, dlg ->
            config.fullScreen = true
            config.dimAmount = 0f
            dlg.setCanceledOnTouchOutside(false)
            val contentBinding = DialogAchievementHintBinding.inflate(dlg.layoutInflater)
            // The inflated binding is stored on both the fragment and the config, so the fragment
            // and the dialog use the same views.
            this@AchievementHintDialog.binding = contentBinding
            config.binding = contentBinding
        }
        return dialog
    }
}
