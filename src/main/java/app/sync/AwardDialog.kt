/*
 * Shows a full-screen, transparent reward popup for up to four reward kinds, then animates the
 * rewards away and closes itself. buildDialog creates and shows the MaterialDialog, and it must
 * run before createContentView, which reads that dialog's custom view. createContentView binds the
 * views, reads the award counts from arguments, observes live user totals and hides every row
 * whose count is not positive. It then posts startRewardAnimation to clParent, so screen positions
 * are measured only after that call runs. The animation flies the icons and count labels toward
 * the totals, lifts the "+N" labels, notifies resultListener and dismisses the dialog.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.UserSession as UserManager
import app.sync.DialogSizeBase as BaseStyle

class AwardDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    private lateinit var tvGems: TextView
    private lateinit var tvHeart: TextView
    private lateinit var tvMagic: TextView
    private lateinit var tvBulb: TextView
    private lateinit var tvGemsAdd: TextView
    private lateinit var tvHeartAdd: TextView
    private lateinit var tvMagicAdd: TextView
    private lateinit var tvBulbAdd: TextView

    /**
     * Award counts, 0 unless arguments supply them; a count of 0 or less hides that row and drops
     * it from the animation.
     */
    private var awardGemCount: Int = 0
    private var awardBulbCount: Int = 0
    private var awardMagicCount: Int = 0
    private var awardHeartCount: Int = 0

    private lateinit var ivMagic: ImageView
    private lateinit var ivGem: ImageView
    private lateinit var ivHeart: ImageView
    private lateinit var ivBulb: ImageView
    private lateinit var tvMagicCount: TextView
    private lateinit var tvGemCount: TextView
    private lateinit var tvHeartCount: TextView
    private lateinit var tvBulbCount: TextView

    // 屏幕位置偏移量
    private val iconOffset by lazy { resources.getDimension(R.dimen.dp_11).toInt() }
    /**
     * offsetX and offsetY shift each fly target, and iconOffset shifts each start point on both
     * axes; being lazy, they are first read from resources when startRewardAnimation measures
     * positions.
     */
    private val offsetX by lazy { resources.getDimension(R.dimen.dp_22).toInt() }
    private val offsetY by lazy { resources.getDimension(R.dimen.dp_0).toInt() }

    @SuppressLint("CutPasteId", "SetTextI18n")
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // 获取传递的参数
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so any count the caller did not put stays
            // hidden.
            awardGemCount = it.getInt("awardGemCount")
            awardBulbCount = it.getInt("awardBulbCount")
            awardMagicCount = it.getInt("awardMagicCount")
            awardHeartCount = it.getInt("awardHeartCount")
        }
        // materialDialog is lateinit and is only assigned in buildDialog, so reading it here needs
        // buildDialog to have run first.
        val contentView = materialDialog.getCustomView()
        val clParent = contentView.findViewById<ConstraintLayout>(R.id.cl_parent)
        // The root is stretched to the full screen size so the start and target positions fall
        // inside one screen-sized layout.
        clParent.layoutParams.width = DimenResolver.screenWidth()
        clParent.layoutParams.height = DimenResolver.screenHeight()
        tvGems = contentView.findViewById(R.id.tv_gems)
        tvHeart = contentView.findViewById(R.id.tv_heart)
        tvMagic = contentView.findViewById(R.id.tv_magic)
        tvBulb = contentView.findViewById(R.id.tv_bulb)

        tvGemsAdd = contentView.findViewById(R.id.tv_gems_add)
        tvHeartAdd = contentView.findViewById(R.id.tv_heart_add)
        tvMagicAdd = contentView.findViewById(R.id.tv_magic_add)
        tvBulbAdd = contentView.findViewById(R.id.tv_bulb_add)

        ivMagic = contentView.findViewById(R.id.iv_magic)
        ivGem = contentView.findViewById(R.id.iv_gem)
        ivHeart = contentView.findViewById(R.id.iv_heart)
        ivBulb = contentView.findViewById(R.id.iv_bulb)
        tvMagicCount = contentView.findViewById(R.id.tv_magic_count)
        tvGemCount = contentView.findViewById(R.id.tv_gem_count)
        tvHeartCount = contentView.findViewById(R.id.tv_heart_count)
        tvBulbCount = contentView.findViewById(R.id.tv_bulb_count)
        //用户
        UserManager.userInfoLiveData.observe(this){
            // These observers are tied to this fragment's lifecycle and rewrite the totals
            // whenever the user info changes.
            tvGems.text = it.coin.toString() //gems
            tvMagic.text = it.magic.toString() //魔法
            tvBulb.text = it.point.toString() //灵感
        }
        //心心
        JourneyManager.journeyUserInfoLiveData.observe(this){
            // Hearts show current over maximum, for example 3 of 5 renders as "3/5".
            tvHeart.text = "${it.getActionPoint()}/${it.getActionMax()}"
        }
        //刷新
        updateCounts()
        //入场动画
        clParent.post { if (isActivityAlive()) startRewardAnimation() }
    }

    /**
     * Returns a new [x, y] array holding the view's on-screen position plus offsetX and offsetY;
     * it serves as the end point of a flight.
     */
    private fun getScreenLocation(view: View): IntArray {
        return IntArray(2).also {
            view.getLocationOnScreen(it)
            it[0] += offsetX
            it[1] += offsetY
        }
    }

    /**
     * Runs progress from 0 to 1 over 500 ms and applies each frame to every item through
     * updateRewardFrame.
     */
    private fun createGainAnimator(rewardItems: List<RewardItem>): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { updateRewardFrame(rewardItems, it) }
        }
    }

    // 入场动画
    private fun updateRewardFrame(rewardItems: List<RewardItem>, it: ValueAnimator) {
        // Skips the frame when isActivityAlive() is false, so views are not touched while the
        // activity is gone.
        if (!isActivityAlive()) return

        val progress = it.animatedValue as Float

        rewardItems.forEach { item ->
            item.view.alpha = 1f - progress
            item.view1.alpha = 1f - progress
            // Both the icon and its count label move by the same fraction of the start-to-end
            // distance; with start (100, 800), end (300, 100) and progress 0.5, dx is 100 and dy
            // is -350.
            val dx = (item.endLocation[0] - item.startLocation[0]) * progress
            val dy = (item.endLocation[1] - item.startLocation[1]) * progress

            item.view.translationX = dx
            item.view.translationY = dy
            item.view1.translationX = dx
            item.view1.translationY = dy

            // 添加缩放效果
            val scale = item.scale + (1f - item.scale) * (1f - progress)
            // Scale shrinks from 1 at progress 0 to item.scale at progress 1; with the default
            // 0.5, progress 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
            item.view.scaleX = scale
            item.view.scaleY = scale
            item.view1.scaleX = scale
            item.view1.scaleY = scale
        }
    }

    // 消失动画
    private fun createFadeAnimator(rewardItems: List<RewardItem>): ValueAnimator {
        // Runs progress from 1 down to 0 over 800 ms.
        return ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 800
            addUpdateListener { updateRewardTranslation(rewardItems, it) }
            addListener(object : AnimatorListenerAdapter() {
                // Reports code 0 to resultListener when this phase starts, which in
                // startRewardAnimation is right after the gain animation ends, not when the dialog
                // closes.
                override fun onAnimationStart(animation: Animator) {
                    if (!isActivityAlive()) return
                    resultListener?.onResult(0, "onAnimationEnd")
                }
            })
        }
    }

    private fun updateRewardTranslation(rewardItems: List<RewardItem>, it: ValueAnimator) {
        if (!isActivityAlive()) return

        val progress = it.animatedValue as Float
        // Only the "+N" label moves: its translationY goes from 0 to -160 px as progress falls,
        // reaching -80 halfway.
        rewardItems.forEach { item ->
            item.view2.translationY = -160 * (1 - progress)
        }
    }

    /**
     * Returns a new [x, y] array holding the icon's on-screen position shifted by iconOffset on
     * both axes; it serves as the start point of a flight.
     */
    private fun getIconLocation(view: View) = IntArray(2).also {
        view.getLocationOnScreen(it)
        it[0] += iconOffset
        it[1] += iconOffset
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounts() {
        // Each reward kind shows its total, icon, count and "+N" label together, and only when its
        // count is positive.
        val showGems = awardGemCount > 0
        val showMagic = awardMagicCount > 0
        val showBulb = awardBulbCount > 0
        val showHearts = awardHeartCount > 0
        tvGems.isVisible = showGems; ivGem.isVisible = showGems; tvGemCount.isVisible = showGems; tvGemsAdd.isVisible = showGems
        tvMagic.isVisible = showMagic; ivMagic.isVisible = showMagic; tvMagicCount.isVisible = showMagic; tvMagicAdd.isVisible = showMagic
        tvBulb.isVisible = showBulb; ivBulb.isVisible = showBulb; tvBulbCount.isVisible = showBulb; tvBulbAdd.isVisible = showBulb
        tvHeart.isVisible = showHearts; ivHeart.isVisible = showHearts; tvHeartCount.isVisible = showHearts; tvHeartAdd.isVisible = showHearts

        // A count of 5 gives "X5" and "+5"; both heart labels use the arrow form instead, for
        // example "3↑".
        tvGemCount.text = "X$awardGemCount"
        tvGemsAdd.text = "+$awardGemCount"
        tvMagicCount.text = "X$awardMagicCount"
        tvMagicAdd.text = "+$awardMagicCount"
        tvBulbCount.text = "X$awardBulbCount"
        tvBulbAdd.text = "+$awardBulbCount"
        tvHeartCount.text = "$awardHeartCount↑"
        tvHeartAdd.text = "$awardHeartCount↑"
    }

    /**
     * Builds one RewardItem per reward kind, keeps only those with a positive count and runs the
     * gain and fade animators in sequence.
     */
    private fun startRewardAnimation() {
        val rewardItems = mutableListOf<RewardItem>()

        // 获取各个图标和计数视图的位置
        val magicStart = getIconLocation(ivMagic)
        // Each start point is measured from an icon and each end point from the matching total
        // text, so these calls need the layout already placed on screen.
        val magicEnd = getScreenLocation(tvMagic)
        val gemStart = getIconLocation(ivGem)
        val gemEnd = getScreenLocation(tvGems)
        val heartStart = getIconLocation(ivHeart)
        val heartEnd = getScreenLocation(tvHeart)
        val bulbStart = getIconLocation(ivBulb)
        val bulbEnd = getScreenLocation(tvBulb)

        // 创建奖励项
        val magicReward = RewardItem(ivMagic, tvMagicCount, tvMagicAdd, magicStart, magicEnd)
        val gemReward = RewardItem(ivGem, tvGemCount, tvGemsAdd, gemStart, gemEnd)
        val heartReward = RewardItem(ivHeart, tvHeartCount, tvHeartAdd, heartStart, heartEnd)
        val bulbReward = RewardItem(ivBulb, tvBulbCount, tvBulbAdd, bulbStart, bulbEnd)

        // 添加到列表
        rewardItems.add(magicReward)
        rewardItems.add(gemReward)
        rewardItems.add(heartReward)
        rewardItems.add(bulbReward)

        // 过滤掉数量为0的奖励
        if (awardGemCount <= 0) rewardItems.remove(gemReward)
        // Removal works on the item objects, so the order of these checks does not matter.
        if (awardMagicCount <= 0) rewardItems.remove(magicReward)
        if (awardBulbCount <= 0) rewardItems.remove(bulbReward)
        if (awardHeartCount <= 0) rewardItems.remove(heartReward)

        // 如果没有奖励，直接关闭弹窗
        if (rewardItems.isEmpty()) {
            // With nothing to show, the dialog closes before any animator is created.
            dismiss()
            return
        }

        val gainAnimator = createGainAnimator(rewardItems)
        val fadeAnimator = createFadeAnimator(rewardItems)

        AnimatorSet().apply {
            // The gain animator starts 1500 ms after start(), runs until 2000 ms, and then the
            // fade animator runs until 2800 ms.
            play(gainAnimator).after(1500).before(fadeAnimator)
            addListener(object : AnimatorListenerAdapter() {
                // Fires once both animators have finished and closes the dialog, unless the
                // activity is no longer alive.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isActivityAlive()) return

                    dismiss()
                }
            })
            start()
        }
    }

    /** The counts to show and add, passed as the same arguments that callers may set directly. */
    fun setReward(gemCount: Int, magicCount: Int, bulbCount: Int) {
        // This replaces the whole arguments Bundle and writes no heart count, so the heart row
        // reads 0 and stays hidden; it must be called before createContentView reads the
        // arguments.
        arguments = Bundle().apply {
            putInt("awardGemCount", gemCount)
            putInt("awardMagicCount", magicCount)
            putInt("awardBulbCount", bulbCount)
        }
    }

    class RewardDialogStyle : BaseStyle(0, 0)

    override fun buildDialog(): Dialog {
        /**
         * The dialog is built around the dialog_award layout, with vertical padding and horizontal
         * padding both turned off.
         */
        materialDialog = MaterialDialog(requireContext(), RewardDialogStyle())
            .customView(
                viewRes = R.layout.dialog_award,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false,
            )
            .lifecycleOwner(this)

        /**
         * Both the view and the window backgrounds are made transparent so only the layout's own
         * content shows.
         */
        materialDialog.view.setBackgroundResource(R.color.transparent)
        materialDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        materialDialog.show()

        materialDialog.cancelOnTouchOutside(false)
        /**
         * Returning true for the back key consumes it so back cannot close the dialog; every other
         * key returns false and passes through.
         */
        materialDialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return materialDialog
    }

    override fun getAnimationStyle(): Int = R.style.DialogAwardPopUp

    /**
     * Holds one reward's animated views: view is the icon and view1 the count label, which both
     * fly and fade, while view2 is the "+N" label, which only rises.
     */
    class RewardItem(
        val view: View,
        val view1: View,
        val view2: View,
        val startLocation: IntArray,
        val endLocation: IntArray,
        val scale: Float = 0.5f // 动画结束时的缩放
    )
}
