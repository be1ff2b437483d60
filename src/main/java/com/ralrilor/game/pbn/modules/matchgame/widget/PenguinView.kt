/*
 * Draws one penguin slot as four stacked children added in a fixed order: a Lottie animation, a
 * coloured body, a round avatar on the body and a full-size top image. Every method reaches these
 * children by index, so that order must not change. bindUser picks a style from a number, then
 * shows either the animation, body and user avatar, or only the top image. A TouchDelegate
 * enlarges the body's tap area, and clicks report the style index only while the body is visible.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sync.PenguinStyles
import com.blankj.utilcode.util.ScreenUtils
import app.sync.loadImg
import com.airbnb.lottie.LottieAnimationView
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameFinishedUserInfo
import kotlin.math.abs
import kotlin.math.roundToInt

class PenguinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var styleIndex: Int = 0

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * On a 1080 px screen, avatarSize is 230, penguinSize is 46 and penguinAvatarBusSize is
     * round(2.875) = 3, so the avatar is 40 px inside a 46 px body.
     */
    private val avatarSize = screenWidth * 80 / 375
    private val penguinSize = avatarSize * 16 / 80
    private val penguinAvatarBusSize = (penguinSize / 16f).roundToInt()

    init {
        // lottie动画层
        val lottieAnimationView = LottieAnimationView(context).apply {
            visibility = View.GONE
        }
        LayoutParams(
            /** width = */LayoutParams.MATCH_PARENT,
            /** height = */LayoutParams.MATCH_PARENT

        ).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }.also {
            addView(lottieAnimationView, it)
        }
        // 背景果冻层
        val penguinBodyView = View(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
        LayoutParams(
            /** width = */penguinSize,
            /** height = */penguinSize

        ).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // The touch rectangle below uses the same 0.5875 factor for its vertical centre.
            verticalBias = 0.5875f
        }.also {
            addView(penguinBodyView, it)
        }
        // 头像
        val avatar = ImageFilterView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            roundPercent = 1f
            visibility = View.GONE
        }
        // Inset by penguinAvatarBusSize on each side and centred on the body, which leaves a ring
        // of body colour around the avatar.
        LayoutParams(
            /** width = */penguinSize - penguinAvatarBusSize * 2,
            /** height = */penguinSize - penguinAvatarBusSize * 2

        ).apply {
            startToStart = penguinBodyView.id
            topToTop = penguinBodyView.id
            endToEnd = penguinBodyView.id
            bottomToBottom = penguinBodyView.id
        }.also {
            addView(avatar, it)
        }
        // 上层图片展示
        val penguinImageView = ImageView(context)
        LayoutParams(
            /** width = */LayoutParams.MATCH_PARENT,
            /** height = */LayoutParams.MATCH_PARENT

        ).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }.also {
            addView(penguinImageView, it)
        }
        // 放大果冻区域的点击范围
        touchDelegate = TouchDelegate(
            // 点击区域
            android.graphics.Rect(
                (avatarSize / 2F - penguinSize * 1.5).toInt(),
                (avatarSize * 0.5875F - penguinSize * 1.5).toInt(),
                (avatarSize / 2F + penguinSize * 1.5).toInt(),
                (avatarSize * 0.5875F + penguinSize * 1.5).toInt()
            ),
            // 响应点击事件的View, 必须为子view
            getChildAt(1)
        )
    }

    /**
     * Child 1 is the body, which the TouchDelegate set in init targets. With the 1080 px sizes,
     * taps inside x 46–184 and y 66–204 of this view are forwarded to it, a square three
     * penguinSize wide. Clicks are ignored while the body is hidden, as it is for empty slots.
     */
    fun setOnPenguinClick(onClick: (View, Int) -> Unit) {
        getChildAt(1).setOnClickListener {
            if (it.visibility == View.VISIBLE) {
                onClick(it, styleIndex)
            }
        }
    }

    /**
     * Plays only a visible Lottie, and bindUser makes it visible only for slots with a user.
     */
    fun playLottie() {
        (getChildAt(0) as LottieAnimationView).apply {
            if (visibility == View.VISIBLE) {
                playAnimation()
            }
        }
    }

    fun isAnimating(): Boolean {
        return (getChildAt(0) as LottieAnimationView).isAnimating
    }

    /**
     * True for a bound slot whose animation is not already running; the top-image check excludes
     * empty slots.
     */
    fun canPlayAnimation(): Boolean {
        val lottieAnimationView = getChildAt(0) as LottieAnimationView
        return lottieAnimationView.visibility == VISIBLE && !lottieAnimationView.isAnimating
                && getChildAt(3).visibility != VISIBLE
    }

    /**
     * styleIndex indexes three PenguinStyles lists, and because it is reduced modulo the animation
     * list's size, the colour and image lists need at least that many entries.
     */
    fun applyStyle() {
        // 应用配置
        (getChildAt(0) as LottieAnimationView).apply {
            setAnimation(PenguinStyles.animationResources()[styleIndex])
        }
        getChildAt(1).apply {
            background = DrawableCreator.Builder()
                .setCornersRadius(penguinSize.toFloat())
                .setSolidColor(PenguinStyles.colors()[styleIndex])
                .build()
        }
        (getChildAt(3) as ImageView).run {
            setImageResource(PenguinStyles.imageResources()[styleIndex])
        }
    }

    fun bindUser(user: MatchGameFinishedUserInfo?, number: Int) {
        // abs keeps the index non-negative for negative numbers: with five styles, 13 gives 3, and
        // -7 gives -2 and then 2.
        styleIndex = abs(number % PenguinStyles.animationResources().size)
        // The style is applied before the visibility switch, so both filled and empty slots take
        // the colours and images for this number.
        applyStyle()
        // 如果传过来的user为空，那么久展示白企鹅
        if (user != null) {
            (getChildAt(2) as ImageFilterView).run {
                loadImg {
                    url(user.avatar)
                }
            }
            // 展示头像
            getChildAt(0).visibility = VISIBLE
            getChildAt(1).visibility = VISIBLE
            getChildAt(2).visibility = VISIBLE
            getChildAt(3).visibility = GONE
            // 展示企鹅头像背景
            // 展示头像
            // 隐藏白企鹅
        } else {
            // 隐藏头像
            getChildAt(0).visibility = GONE
            getChildAt(1).visibility = GONE
            getChildAt(2).visibility = GONE
            getChildAt(3).visibility = VISIBLE
            (getChildAt(0) as LottieAnimationView).run {
                // 重置
                cancelAnimation()
                // Leaves the hidden Lottie stopped at the start of its progress.
                progress = 0f
            }
        }
    }

    fun pauseAnimation() {
        (getChildAt(0) as LottieAnimationView).apply {
            if (visibility == View.VISIBLE) {
                // Pauses only a visible Lottie; hidden ones in empty slots are left as they are.
                pauseAnimation()
            }
        }
    }
}
