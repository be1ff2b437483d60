/*
 * Builds 36 PenguinView children once and places them on three concentric rings of 6, 12 and 18
 * around an invisible centre anchor, using ConstraintLayout circle constraints. The children are
 * kept in penguinViews under a ring-ordered index: 0–5 inner, 6–17 middle, 18–35 outer.
 * showFinishedUsers fills those keys in order with users and numbers and empties the rest. While
 * the view is attached, a repeating 500 ms animator works as a ticker that picks a random handful
 * of penguins whose canPlayAnimation is true and calls pauseAnimation on each.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameFinishedUserInfo
import java.util.Random
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * 三圈企鹅布局，第一圈6个，第二圈12个，第三圈18个
 */
class PenguinGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Sizes scale from a 375-wide design: on a 1080 px screen, avatarSize is 86400 / 375 = 230 and
     * ringGap is 230 * 30 / 80 = 86 after integer division.
     */
    private val avatarSize = screenWidth * 80 / 375
    private val ringGap = avatarSize * 30 / 80

    /**
     * Counts must match ringRadius and ringAngleStep by position. Each inner ring sits avatarSize
     * - ringGap closer to the centre, so with the 1080 px sizes the radii are 425, 281 and 137.
     */
    private val penguinCounts = intArrayOf(6, 12, 18)

    // 圈半径
    private val ringRadius = intArrayOf(
        (screenWidth - avatarSize) / 2 - (avatarSize - ringGap) * 2, // 第一圈
        (screenWidth - avatarSize) / 2 - (avatarSize - ringGap), // 第二圈
        (screenWidth - avatarSize) / 2  // 第三圈
    )

    /**
     * Steps of 60, 30 and 20 degrees spread each ring's penguins evenly over a full turn.
     */
    private val ringAngleStep = intArrayOf(
        360 / 6,  // 第一圈
        360 / 12, // 第二圈
        360 / 18  // 第三圈
    )

    private val positions = arrayListOf<IntArray>()

    /**
     * Insertion-ordered, so iteration follows the order in which children were added, not the
     * numeric keys.
     */
    private val penguinViews = linkedMapOf<Int, View>()

    private val random = Random()

    init {
        penguinViews.clear()

        var index = 0 // 其对应的企鹅组中的序号
        for ((ringIndex, count) in penguinCounts.withIndex()) {
            for (i in 0 until count) {
                // 偶数圈偏移半步来错开企鹅的位置
                val angle = if (ringIndex % 2 == 0) {
                    // Rings 0 and 2 start half a step in, giving inner angles 30, 90 … 330 and
                    // outer angles 10, 30 … 350, while the middle ring uses 0, 30 … 330.
                    ringAngleStep[ringIndex] * i + ringAngleStep[ringIndex] / 2
                } else {
                    ringAngleStep[ringIndex] * i
                }

                val radius = ringRadius[ringIndex]

                // 企鹅的角度，圈的半径，x坐标，序号
                positions.add(
                    intArrayOf(
                        angle,
                        radius,
                        (cos(Math.toRadians(angle.toDouble())) * radius).roundToInt(),
                        index
                    )
                )
                index++
            }
        }
        // Its generated id is the circleConstraint centre for every penguin added below.
        val anchorView = addAnchorView()
        // 按照企鹅的x坐标从大到小排序
        positions.sortByDescending { it[2] }
        // Sorting only changes the order in which children are added, and so which overlapping
        // avatars draw on top. position[3] still keys penguinViews and is the groupIndex passed on
        // a click.
        for (position in positions) {
            val penguin = PenguinView(context).apply {
                // The listener field is read when the click happens, so setPenguinClickListener
                // can be called after construction.
                setOnPenguinClick { view, penguinIndex ->
                    clickListener?.onPenguinClick(view, position[3], penguinIndex)
                }
            }

            // 利用约束布局定位子 View 的位置
            val layoutParams = LayoutParams(
                avatarSize, avatarSize // 使用计算后的尺寸
            ).apply {
                circleConstraint = anchorView // 绑定到中心 View
                circleAngle = position[0].toFloat() // 设置角度
                circleRadius = position[1] // 设置半径
            }
            addView(penguin, layoutParams)
            penguinViews[position[3]] = penguin
        }
    }

    /**
     * A zero-size view pinned to all four parent edges sits at the parent's centre.
     */
    fun addAnchorView(): Int {
        val anchorView = View(context).apply {
            id = View.generateViewId()
        }
        val anchorParams = LayoutParams(0, 0).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        addView(anchorView, anchorParams)
        return anchorView.id
    }

    /**
     * The int values are never read; only onAnimationRepeat is used, firing every 500 ms while the
     * animator runs.
     */
    private var animator: ValueAnimator? = ValueAnimator.ofInt(0, 500).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                // 获取当前可以播放动画的view
                val playAnimationViews = mutableListOf<View?>()
                for ((_, view) in penguinViews) {
                    if (view is PenguinView && view.canPlayAnimation()) {
                        playAnimationViews.add(view)
                    }
                }
                // Asks for 7 or 5 with roughly equal odds, and take returns all qualifying
                // penguins when there are fewer.
                for (view in playAnimationViews.shuffled().take(
                    if (random.nextFloat() > .5f) 7 else 5
                )) {
                    view as PenguinView
                    view.pauseAnimation()
                }
            }
        })
        duration = 500
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    private var clickListener: PenguinClickListener? = null

    /**
     * Acts only while the ticker is running. Every value in penguinViews is a PenguinView, so the
     * cast holds.
     */
    fun pauseAnimation() {
        animator?.apply {
            if (isRunning) {
                pause()
                for ((_, view) in penguinViews) {
                    view as PenguinView
                    if (view.isAnimating()) {
                        view.playLottie()
                    }
                }
            }
        }
    }

    /**
     * Only a paused ticker resumes; after stopAnimation cancels it, startAnimation is needed
     * instead.
     */
    fun resumeAnimation() {
        animator?.apply {
            if (isPaused) {
                resume()
            }
        }
    }

    interface PenguinClickListener {
        fun onPenguinClick(it: View, groupIndex: Int, index: Int)
    }

    fun setPenguinClickListener(listener: PenguinClickListener) {
        clickListener = listener
    }

    /**
     * User i goes to key i with number index + offset, and users past index 35 have no key and are
     * skipped. With 4 users and offset 10, keys 0–3 get users numbered 10–13, and keys 4–35 are
     * emptied with numbers 14–45.
     */
    fun showFinishedUsers(finishedUserList: List<MatchGameFinishedUserInfo>, offset: Int) {
        for ((index, userInfo) in finishedUserList.withIndex()) {
            penguinViews[index].let {
                it?.takeIf { it is PenguinView }?.let { penguinView ->
                    penguinView as PenguinView
                    // 数字下标总是从offset开始
                    penguinView.bindUser(userInfo, index + offset)
                }
            }
        }
        // 设置后面的空位
        if (finishedUserList.size < 36) {
            for (index in finishedUserList.size until 36) {
                penguinViews[index]?.takeIf { it is PenguinView }?.let { penguinView ->
                    penguinView as PenguinView
                    penguinView.bindUser(null, offset + index)
                }
            }
        }
    }

    fun startAnimation() {
        animator?.apply {
            start()
        }
    }

    fun stopAnimation() {
        animator?.apply {
            cancel()
        }
    }

    /**
     * The ticker runs only while the view is attached, and detaching cancels it.
     */
    override fun onAttachedToWindow() {
        startAnimation()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
