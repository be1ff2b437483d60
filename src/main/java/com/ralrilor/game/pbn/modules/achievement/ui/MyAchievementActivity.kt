/*
 * Shows the user's achievement list, lets them claim rewards, and animates the claimed reward
 * icons flying to the counters in the header. The list starts with a placeholder adapter. It
 * switches to the real adapter once the view model publishes a triple of header text, items and
 * scroll position. Claiming runs through onReceive: each visible reward row is copied into an
 * overlay image and a DoubleRewardDialog opens. If the dialog reports a reward, the props are
 * recorded and synced on an IO coroutine while the overlays fly to the header, after which they
 * are removed and the row is refreshed. App bar offset drives the divider fade and the back icon,
 * and clicks on achievements open either a detail screen or a dialog.
 */
package com.ralrilor.game.pbn.modules.achievement.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityMyAchievementBinding
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import app.sync.AchievementDialog
import app.sync.AchievementListener
import app.sync.AchievementManager
import app.sync.AchievementViewModel
import app.sync.UserSession
import kotlinx.coroutines.Dispatchers
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import com.blankj.utilcode.util.ImageUtils
import app.sync.DimenResolver
import app.sync.DoubleRewardDialog
import app.sync.EventTracker
import app.sync.MyAchievementAdapter
import app.sync.PlaceholderAdapter
import app.sync.RecordType
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.SyncDataHelper
import app.sync.ValueHolder2
import app.sync.ViewArrayUtils
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Acts as its own app bar offset listener and as the achievement listener, so the adapter's claim
 * and click callbacks arrive in onReceive and onAchievementClick.
 */
class MyAchievementActivity :
    BaseBindingActivity<ActivityMyAchievementBinding>(ActivityMyAchievementBinding::inflate),
    AppBarLayout.OnOffsetChangedListener,
    AchievementListener {

    private val viewModel by viewModels<AchievementViewModel>()
    /**
     * Built lazily and attached only when the first achievement data arrives, so the placeholder
     * adapter fills the list until then.
     */
    private val adapter: MyAchievementAdapter by lazy { MyAchievementAdapter(this, this) }
    /**
     * Overlay images are added to the window content root so they draw above the list and can move
     * anywhere on screen.
     */
    private val rootView by lazy { findViewById<ViewGroup>(android.R.id.content) }
    /**
     * Collapse distance in pixels over which the dividers fade from transparent to opaque.
     */
    private val scrollThreshold by lazy { DimenResolver.getDimension(R.dimen.dp_140).toFloat() }
    /**
     * Window coordinates of firstLabel's centre, the bulb target; for a label at (600, 80) sized
     * 100x40 this gives (650, 100). Being lazy, it is measured on the first claim, after layout,
     * and then cached.
     */
    private val bulbCenter by lazy {
        IntArray(2).also {
            binding.firstLabel.getLocationInWindow(it)
            it[0] += binding.firstLabel.width / 2
            it[1] += binding.firstLabel.height / 2
        }
    }
    /**
     * Same centre calculation for secondLabel, the target for the magic reward.
     */
    private val magicCenter by lazy {
        IntArray(2).also {
            binding.secondLabel.getLocationInWindow(it)
            it[0] += binding.secondLabel.width / 2
            it[1] += binding.secondLabel.height / 2
        }
    }

    /**
     * Snapshots the reward layout into a bitmap ImageView placed at the layout's window position
     * via margins, and returns that view together with the original's centre point.
     */
    private fun createFlyingImage(tipsLayout: ConstraintLayout): Pair<ImageView, IntArray> {
        val location = IntArray(2)
        tipsLayout.getLocationInWindow(location)
        val image = ImageView(this)
        val margins = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = location[0]
            topMargin = location[1]
        }
        image.layoutParams = margins
        image.setImageBitmap(ImageUtils.view2Bitmap(tipsLayout))
        rootView.addView(image)
        // The centre is taken after the margins are set, so the image keeps the layout's top-left
        // while the returned point is its middle: a 200x60 layout at (40, 900) yields (140, 930).
        location[0] += tipsLayout.width / 2
        location[1] += tipsLayout.height / 2
        // Hiding the original leaves only the copy visible, so the reward appears to leave the
        // row.
        tipsLayout.visibility = View.GONE
        return image to location
    }

    /**
     * Every code except "achieve_open_app" also jumps to the gallery tab of MainActivity; the
     * click is tracked for all codes.
     */
    private fun onGoClicked(achievementCode: String) {
        if (achievementCode != "achieve_open_app") {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("LocalMainTab", "gallery")
            startActivity(intent)
        }
        val event = "gobtn"
        val cate = AchievementManager.mapServerCode(achievementCode)
        EventTracker.instance.trackClickView("achievement_help", event, mapOf("achievement_cate" to cate))
    }

    /**
     * Moves both overlays with one 0-to-1 animator over 500 ms, each translation being its offset
     * times progress; an offset of (300, -400) at progress 0.5 gives (150, -200).
     */
    private fun animateFlyTo(
        bulb: ImageView?,
        magic: ImageView?,
        bulbTranslation: IntArray,
        magicTranslation: IntArray,
        onStop: (() -> Unit)?
    ) {
        // With nothing to move, onStop is invoked at once so the item is still refreshed.
        if (bulb == null && magic == null) {
            onStop?.invoke()
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            // Cancelling also fires onAnimationEnd, where the same liveness check stops onStop
            // from running on a dead activity.
            if (!isActivityAlive()) {
                animator.cancel()
                return@addUpdateListener
            }
            val progress = it.animatedValue as Float
            bulb?.let { view ->
                view.translationX = bulbTranslation[0] * progress
                view.translationY = bulbTranslation[1] * progress
            }
            magic?.let { view ->
                view.translationX = magicTranslation[0] * progress
                view.translationY = magicTranslation[1] * progress
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isActivityAlive()) {
                    return
                }
                onStop?.invoke()
            }
        })
        animator.duration = 500
        animator.start()
    }

    /**
     * Only positions above 1 scroll: the app bar collapses, then the list scrolls by item height
     * times position minus header height. With 80 px items, a 200 px header and position 5, that
     * is 200 px.
     */
    private fun scrollToPosition(position: Int) {
        if (position > 1) {
            binding.appBar.setExpanded(false)
            val distance =
                DimenResolver.getDimension(R.dimen.item_height_my_achievement) * position - DimenResolver.getDimension(R.dimen.header_height_my_achievement)
            binding.recyclerView.smoothScrollBy(0, distance.toInt())
        }
    }

    /**
     * verticalOffset is 0 when expanded and grows negative while collapsing, so alpha is the
     * collapsed fraction of scrollThreshold, capped at 1. Offset -210 with a 420 px threshold
     * gives 0.5.
     */
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        if (!isActivityAlive()) {
            return
        }
        val alpha = if (-verticalOffset < scrollThreshold) {
            abs(verticalOffset) / scrollThreshold
        } else {
            1f
        }
        binding.firstDivider.alpha = alpha
        binding.secondDivider.alpha = alpha
        // The light back icon is used once the dividers are more than a tenth visible.
        if (alpha > 0.1f) {
            binding.imageView.setImageResource(R.drawable.selector_back_light)
        } else {
            binding.imageView.setImageResource(R.drawable.selector_back_dark)
        }
    }

    private fun trackReceive(it: AchievementBean) {
        val event = "getachievement"
        val cate = AchievementManager.mapServerCode(it.code)
        // Reported one higher than the bean's level.
        val level = it.level + 1
        EventTracker.instance.trackClickView(
            "achievement_list", event, mapOf(
                "achievement_cate" to cate,
                "achievement_level" to level
            )
        )
    }

    override fun onReceive(
        achievementBean: AchievementBean,
        position: Int,
        bulbProps: ConstraintLayout,
        magicProps: ConstraintLayout
    ) {
        // The holders stay empty for reward kinds whose row is hidden, so animateFlyTo receives
        // null for them.
        val bulbView = ValueHolder2<ImageView>()
        val magicView = ValueHolder2<ImageView>()
        val bulbEnd = IntArray(2)
        val magicEnd = IntArray(2)
        var bulbSize = 0
        var magicSize = 0

        // bulbs
        if (bulbProps.visibility == View.VISIBLE) {
            val pair = createFlyingImage(bulbProps)
            bulbView.value = pair.first
            // The offset is target centre minus source centre: a source at (140, 930) and target
            // (650, 100) gives (510, -830).
            bulbEnd[0] = bulbCenter[0] - pair.second[0]
            bulbEnd[1] = bulbCenter[1] - pair.second[1]
            // Counts stay 0 for hidden rows, so the dialog only offers rewards that are shown.
            bulbSize = achievementBean.awardBulbCount
        }

        // magic
        if (magicProps.visibility == View.VISIBLE) {
            val pair = createFlyingImage(magicProps)
            magicView.value = pair.first
            magicEnd[0] = magicCenter[0] - pair.second[0]
            magicEnd[1] = magicCenter[1] - pair.second[1]
            magicSize = achievementBean.awardMagicCount
        }
        // show dialog
        val isAdOpen = RemoteConfigManager.instance.doubleRewardDialogConfig.achievementOpen
        val dialog = DoubleRewardDialog()
        dialog.arguments = Bundle().apply {
            putString("title", ResourceStringProvider.getString(R.string.dialog_title_achievement_reward))
            putInt("magicCount", magicSize)
            putInt("bulbCount", bulbSize)
            putBoolean("isOpen", isAdOpen)
            putString("source", "achievement")
        }
        dialog.setOnRewardListener(object : DoubleRewardDialog.OnRewardListener {
            override fun onReward(rewardType: Int, magic: Int, bulb: Int) {
                if (!isActivityAlive()) {
                    return
                }
                // Persistence runs off the main thread in a fixed order: props are recorded, then
                // the receive time is updated, then the achievement, gems and prop records are
                // synced.
                lifecycleScope.launch(Dispatchers.IO) {
                    val uid = UserSession.uid
                    // type 0 means the doubled reward was taken
                    val prop = if (rewardType == 0) {
                        PropRewardAction.AchievementDouble
                    } else {
                        PropRewardAction.Achievement
                    }
                    PropsRepository.recordActionProps(
                        uid,
                        magic,
                        bulb,
                        prop
                    )
                    viewModel.updateAchievementReceiveTime(achievementBean.code, achievementBean.level, uid)
                    SyncDataHelper.syncData(
                        arrayOf(
                            RecordType.TYPE_ACHIEVEMENT_RECORD,
                            RecordType.TYPE_Gems_RECORD,
                            RecordType.TYPE_PROP_RECORD
                        ),
                        UserSession.uid
                    )
                }
                // The animation starts at once without waiting for the IO work; when it finishes,
                // the overlays are removed and the row is redrawn with a payload of true.
                animateFlyTo(bulbView.value, magicView.value, bulbEnd, magicEnd, {
                    bulbView.value?.let { rootView.removeView(it) }
                    magicView.value?.let { rootView.removeView(it) }
                    adapter.notifyItemChanged(position, true)
                })
                // report event
                trackReceive(achievementBean)
            }
        })
        dialog.showReward(
            supportFragmentManager, isAdOpen, magicSize, bulbSize, "aDoubleRewardDialog"
        )
    }

    /**
     * Finished achievements open the detail screen with the medal, texts and level targets as
     * extras, while unfinished ones open AchievementDialog; both cases are tracked with their
     * state.
     */
    override fun onAchievementClick(
        isFinished: Boolean,
        achievementCode: String,
        medalResId: Int,
        achievementName: String,
        achievementDesc: String,
        nextAchievementDesc: String,
        level: Int,
        nextLevel: Int
    ) {
        if (isFinished) {
            val intent = Intent(this, AchievementDetailActivity::class.java).apply {
                putExtra("medalImage", medalResId)
                putExtra("achievementName", achievementName)
                putExtra("achievementDesc", achievementDesc)
                putExtra("nextAchievementDesc", nextAchievementDesc)
                putExtra("targetCount", level)
                putExtra("nextTarget", nextLevel)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.open_activity, 0)
        } else {
            val dialog = AchievementDialog().apply {
                this.achievementCode = achievementCode
                achievementImgResId = medalResId
                this.achievementTitle = achievementName
                achievementDescription = achievementDesc
                resultListener = object : BaseDialogFragment.ResultListener {
                    override fun onResult(result: Int, state: String) {
                        // A result of 0 is taken as the go button and routes through onGoClicked.
                        if (result == 0) {
                            onGoClicked(achievementCode)
                        }
                    }
                }
            }
            dialog.show(supportFragmentManager, "")
        }
        // report event
        val event = "achievement_detail"
        val state = if (isFinished) "finished" else "unfinished"
        EventTracker.instance.trackClickView("achievement_list", event, mapOf("achievement_state" to state))
    }

    override fun initView(state: Bundle?) {
        binding.recyclerView.adapter = PlaceholderAdapter(this)
        // The triple's first value fills the header text, the second replaces the list items, and
        // the third is the position scrolled to.
        viewModel.achievementLiveData.observe(this, Observer {
            binding.textView.text = it.first.toString()
            binding.recyclerView.adapter = adapter
            adapter.setItems(it.second)
            scrollToPosition(it.third)
        })
        val uid = UserSession.uid
        viewModel.loadAchievementData(uid)
        binding.appBar.addOnOffsetChangedListener(this)
        // These counters are also the targets measured by bulbCenter and magicCenter.
        UserSession.userInfoLiveData.observe(this, Observer {
            binding.secondLabel.text = it.magic.toString()
            binding.firstLabel.text = it.point.toString()
        })

        // A launch extra can ask for the login dialog group to be shown over this screen.
        if (intent.getBooleanExtra("showLoginDialog", false)) {
            PriorityDialogManager.showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
        }
        // 统计数据
        EventTracker.instance.trackView("achievement_list")
    }

    override fun onViewReady() {
        // The back image is the only registered view, and tapping it closes the screen.
        ViewArrayUtils.setOnClickListener(arrayOf<View>(binding.imageView)) {
            if (it == binding.imageView) {
                finish()
            }
        }
    }
}
