/*
 * Plays a full-screen reward celebration inside a MaterialDialog. It shows gem, magic and bulb
 * icons with their counts, and when hasTreasure is set it first opens a chest. It then scatters
 * copies of each icon, flies every icon toward its count label, updates the counts, fades the
 * whole dialog out and dismisses it. buildDialog must create materialDialog before
 * createContentView reads its custom view. createContentView binds the views, then on the next
 * frame adds the icon copies and starts one AnimatorSet, whose total length also sets how long the
 * confetti lasts. The animators share rewardViews: addRewardViews fills it, the show-reward step
 * adds the three main icons and their screen positions, and the fly step reads them.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import nl.dionsegijn.konfetti.xml.KonfettiView

import java.util.concurrent.TimeUnit
import com.blankj.utilcode.util.ScreenUtils

/**
 * Callers configure it through the setters or buildRewards before the dialog is built; an empty
 * reward list makes createContentView dismiss at once.
 */
class RewardDialogFragment : BaseDialogFragment() {

    /**
     * 奖品类型
     */
    enum class RewardType {
        /**
         * Each type maps to one fixed slot: gem to slot 1 (target index 0), magic to slot 2 (index
         * 1) and bulb to slot 3 (index 2), in bindRewards, addRewardViews and the fly step.
         */
        TYPE_GEM,    // 宝石
        TYPE_MAGIC,
        TYPE_BULB;
    }

    /**
     * One animated icon, either a scattered copy or a main icon. It holds its scatter offset and
     * starting scale, the label slot it flies to, and a speed factor that makes it reach the label
     * early when above 1.
     */
    data class RewardViewState(
        val view: View,
        val targetIndex: Int,
        val startTranslationX: Float,
        val startTranslationY: Float,
        val startScale: Float,
        val speed: Float,
    ) {
        /**
         * Stays {0, 0} until the show-reward step ends and records the on-screen position; the fly
         * step subtracts it from the label position.
         */
        var location: IntArray = intArrayOf(0, 0)
    }

    /**
     * One placement for a scattered copy: offset in pixels (converted from dp), scale and rotation
     * in degrees; addRewardView negates the offsets when applying them.
     */
    data class RewardViewProps(
        val translationX: Float,
        val translationY: Float,
        val scale: Float,
        val rotation: Float,
    )

    /**
     * Assigned only in buildDialog; being lateinit, any earlier read throws.
     */
    private lateinit var materialDialog: MaterialDialog
    /**
     * bindRewards sets these three flags from the reward list; later steps start background
     * rotations and add main icons to rewardViews only for the types that are present.
     */
    private var hasGem = false
    private var hasMagic = false
    private var hasBulb = false
    /**
     * Chooses the chest-opening sequence over the plain one and decides whether the chest views
     * are shown.
     */
    private var hasTreasure = false
    /**
     * Pixels; applied to tvReward1 only when above zero, truncated to Int.
     */
    private var marginEnd = 0f

    // UI 组件
    private lateinit var clRewardRoot: ConstraintLayout
    private lateinit var konfettiView: KonfettiView
    /**
     * Slots 1 to 3 hold gem, magic and bulb: tvRewardN shows the running count and tvRewardCountN
     * the "xN" increase.
     */
    private lateinit var tvReward1: TextView
    private lateinit var tvReward2: TextView
    private lateinit var tvReward3: TextView
    private lateinit var ivCongrats: ImageView
    private lateinit var ivTreasure: ImageFilterView
    private lateinit var ivTreasureBg: ImageFilterView
    private lateinit var tvRewardTitle: TextView
    /**
     * The main slot icons; scattered copies are anchored to their centres, and they also join the
     * fly step.
     */
    private lateinit var ivReward1: ImageFilterView
    private lateinit var ivReward2: ImageFilterView
    private lateinit var ivReward3: ImageFilterView
    /**
     * Rotating backgrounds behind each slot icon, faded and scaled together with the icon.
     */
    private lateinit var ivRewardBg1: ImageFilterView
    private lateinit var ivRewardBg2: ImageFilterView
    private lateinit var ivRewardBg3: ImageFilterView
    private lateinit var tvRewardCount1: TextView
    private lateinit var tvRewardCount2: TextView
    private lateinit var tvRewardCount3: TextView

    // 奖励数据
    var rewards = mutableListOf<RewardInfo>()
        /**
         * The list is shared by reference: setRewards stores the caller's list itself, and the
         * three accessors below hand out the same live list.
         */
        private set
    private var title: String = ""
    /**
     * Applied to the window in buildDialog and scaled down to zero while dismissing, so
     * setDimAmount must run before buildDialog to change the starting dim.
     */
    private var dimAmount = 0.8f
    /**
     * Invoked once at the end of the dismiss animator, just before dismiss(); skipped when the
     * activity is no longer alive.
     */
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Null until the block posted by showKonfetti runs; stopKonfetti stops only this party.
     */
    private var konfettiAnimator: Party? = null
    /**
     * Set true the first time stopKonfetti runs, so the later call from the dismiss animator or
     * onDestroy returns at once.
     */
    private var celebrationStarted = false  // 防止重复停止庆祝效果

    // 存储每个奖励视图的初始状态
    private val rewardViews = mutableListOf<RewardViewState>()

    /**
     * Pixel width and height of each scattered copy; lazy because resources need an attached
     * fragment.
     */
    private val treasureSize by lazy { resources.getDimension(R.dimen.dp_120).toInt() }

    // 缓存动画对象
    private val rotateAnimation by lazy {
        // Drives the magic and bulb backgrounds; linear so the rotation speed stays even.
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_around).apply {
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Same resource as rotateAnimation but a separate instance, used for the chest background and
     * the gem background.
     */
    private val bigRotateAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_around).apply {
            interpolator = LinearInterpolator()
        }
    }

    // 奖励视图的属性
    private val rewardViewProps = arrayListOf(
        RewardViewProps(40f.dp, 71f.dp, 0.54f, 10f),
        RewardViewProps((-23f).dp, 41f.dp, 0.468f, 0f),
        RewardViewProps(26f.dp, 29f.dp, 0.52f, 5f),
        RewardViewProps((-41f).dp, 63f.dp, 0.468f, -5f),
        RewardViewProps((-58f).dp, (-70f).dp, 0.36f, 10f),
        RewardViewProps((-35f).dp, 35f.dp, 0.468f, 10f),
        RewardViewProps(15f.dp, (-30f).dp, 0.46f, 0f),
        RewardViewProps(46f.dp, 23f.dp, 0.46f, -5f),
        RewardViewProps((-70f).dp, 0f, 0.57f, 15f),
        RewardViewProps(58f.dp, 43f.dp, 0.468f, 0f),
        RewardViewProps(21f.dp, 87f.dp, 0.36f, 0f),
    )

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // With nothing to show, the dialog closes before any view is looked up or animated.
        if (rewards.isEmpty()) {
            dismiss()
            return
        }

        // Relies on buildDialog having already assigned materialDialog.
        materialDialog.getCustomView().run {
            clRewardRoot = findViewById(R.id.cl_reward_root)
            konfettiView = findViewById(R.id.konfettiView)
            tvReward1 = findViewById(R.id.tv_reward1)
            tvReward2 = findViewById(R.id.tv_reward2)
            tvReward3 = findViewById(R.id.tv_reward3)
            ivCongrats = findViewById(R.id.iv_congrats)
            ivTreasure = findViewById(R.id.iv_treasure)
            ivTreasureBg = findViewById(R.id.iv_treasure_bg)
            tvRewardTitle = findViewById(R.id.tv_reward_title)
            ivReward1 = findViewById(R.id.iv_reward1)
            ivReward2 = findViewById(R.id.iv_reward2)
            ivReward3 = findViewById(R.id.iv_reward3)
            ivRewardBg1 = findViewById(R.id.iv_reward_bg1)
            ivRewardBg2 = findViewById(R.id.iv_reward_bg2)
            ivRewardBg3 = findViewById(R.id.iv_reward_bg3)
            tvRewardCount1 = findViewById(R.id.tv_reward_count1)
            tvRewardCount2 = findViewById(R.id.tv_reward_count2)
            tvRewardCount3 = findViewById(R.id.tv_reward_count3)

            // Forces the root to the full screen width and height in pixels, so confetti and
            // copies can spread across the whole screen.
            clRewardRoot.layoutParams.width = ScreenUtils.getScreenWidth()
            clRewardRoot.layoutParams.height = ScreenUtils.getScreenHeight()
        }
        // 设置奖励视图间隔
        if (marginEnd > 0) {
            // Only the gem count label gets the margin, and only when its params support margins;
            // otherwise the value is ignored. For example, setMarginEnd(24.7f) gives a 24 px end
            // margin.
            val lp = tvReward1.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginEnd = marginEnd.toInt()
                tvReward1.layoutParams = lp
            }
        }

        // Must run before the sequences are built, because the animator factories read hasGem,
        // hasMagic and hasBulb.
        bindRewards()
        //开始执行动画
        ivTreasure.post {
            // Posting defers this until after layout, so the getLocationOnScreen calls made while
            // building the animators see laid-out positions.
            if (!isActivityAlive()) return@post
            addRewardViews()
            // Both builders start their sequence and return its total length in milliseconds. The
            // confetti gets 200 ms less, so it ends just before the fade-out finishes, for example
            // 2600 ms for the plain sequence of 2800 ms.
            showKonfetti((if (hasTreasure) buildOpenSequence() else buildNoTreasureSequence()) - 200)
        }
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    /**
     * Also read live by the dismiss animator, so a later change still affects the fade-out.
     */
    fun setDimAmount(amount: Float) {
        this.dimAmount = amount
    }

    /**
     * Read once in createContentView.
     */
    fun setMarginEnd(marginEnd: Float) {
        this.marginEnd = marginEnd
    }

    /**
     * This getter and the two functions below return the same list as rewards. The JvmName
     * annotations give them distinct JVM names, so they do not clash with the getRewards getter
     * the rewards property already generates.
     */
    @get:JvmName("rewardListRef")
    val rewardList: MutableList<RewardInfo>
        get() = rewards

    @JvmName("rewardListOf")
    fun getRewardList(): MutableList<RewardInfo> = rewards

    @JvmName("rewardsOf")
    fun getRewards(): MutableList<RewardInfo> = rewards

    /**
     * Stores the given list itself, so buildRewards later appends to the caller's list.
     */
    fun setRewards(rewards: MutableList<RewardInfo>) {
        this.rewards = rewards
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Posts the start so the confetti view has been laid out. The duration is used both as
     * particle lifetime and as emitter length; at 30 particles per second, 2600 ms emits about 78
     * particles.
     */
    fun showKonfetti(duration: Long) {
        konfettiView.isVisible = true
        konfettiView.post {
            if (!isActivityAlive()) return@post
            // Particles spawn anywhere from the top-left corner across the full width and the top
            // 45% of the view, fading out as they expire.
            val party = Party(
                angle = 90,
                spread = 0,
                // 速度
                speed = 0f,
                maxSpeed = 10f,
                damping = 0.9f,
                // 设置粒子大小
                size = listOf(Size(15, 1f)),
                colors = listOf(
                    ColorUtils.getColor(R.color.magic_color_1),
                    ColorUtils.getColor(R.color.magic_color_2),
                    ColorUtils.getColor(R.color.magic_color_3),
                    ColorUtils.getColor(R.color.magic_color_4),
                    ColorUtils.getColor(R.color.magic_color_5)
                ),
                shapes = listOf(Shape.DrawableShape(drawable = ResourceUtils.getDrawable(R.mipmap.ic_green_particle), true)),
                timeToLive = duration,
                fadeOutEnabled = true,
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.45)),
                // 旋转角度
                rotation = Rotation(
                    enabled = true,
                    multiplier2D = 2f,
                    multiplier3D = 0f,
                ),
                emitter = Emitter(duration, TimeUnit.MILLISECONDS).perSecond(30)
            )
            // Kept so stopKonfetti can stop exactly this party.
            konfettiAnimator = party
            konfettiView.start(konfettiAnimator!!)
        }
    }


    // 构建宝箱打开序列
    private fun buildOpenSequence(): Long {
        // Each step starts after the previous step's duration plus a gap: 500+300, 300+200,
        // 500+1000, 400+200, 500+200, then 500, giving a total of 4600 ms.
        return AnimatorSet().run {
            // All factories run here, so their side effects happen now rather than when their step
            // plays: background rotations start, icons are set to scale 0, and screen locations
            // are read.
            val fadeInAnimator = createTreasureAlphaInAnimator()
            val treasureOpenAnimator = createTreasureOpenAnimator()
            val openTreasureAnimator = createOpenTreasureAnimator()
            val showRewardAnimator = createShowRewardAnimator()
            val rewardTransAnimator = createRewardTransAnimator()
            val dismissAnimator = createDismissAnimator()

            var delay = 0L
            play(fadeInAnimator)
            delay += fadeInAnimator.duration + 300
            play(treasureOpenAnimator).after(delay)
            delay += treasureOpenAnimator.duration + 200
            play(openTreasureAnimator).after(delay)
            // After the chest opens, the icons stay in their slots for a full second before they
            // scatter.
            delay += openTreasureAnimator.duration + 1000 // 停顿1秒然后显示奖励
            play(showRewardAnimator).after(delay)
            delay += showRewardAnimator.duration + 200
            play(rewardTransAnimator).after(delay)
            delay += rewardTransAnimator.duration + 200
            play(dismissAnimator).after(delay)
            // The run block's last expression is the total, the dismiss start plus its duration.
            start()
            delay + dismissAnimator.duration
        }
    }

    // 构建没有宝箱的序列
    private fun buildNoTreasureSequence(): Long {
        // Total is 500+500, 400+200, 500+200, then 500, which is 2800 ms. createFadeInAnimator
        // starts the slot background rotations as soon as it is called.
        return AnimatorSet().run {
            val fadeInAnimator = createFadeInAnimator()
            val showRewardAnimator = createShowRewardAnimator()
            val rewardTransAnimator = createRewardTransAnimator()
            val dismissAnimator = createDismissAnimator()

            var delay = 0L
            play(fadeInAnimator)
            delay += fadeInAnimator.duration + 500
            play(showRewardAnimator).after(delay)
            delay += showRewardAnimator.duration + 200
            play(rewardTransAnimator).after(delay)
            delay += rewardTransAnimator.duration + 200
            play(dismissAnimator).after(delay)
            start()
            delay + dismissAnimator.duration
        }
    }

    /**
     * Adds the scattered copies for every reward before any sequence is built, so every animator
     * factory sees them in rewardViews.
     */
    fun addRewardViews() {
        rewards.forEach { reward ->
            val magicAndBulbViewCount = minOf(reward.increaseCount - 1, rewardViewProps.size)
            when (reward.rewardType) {
                RewardType.TYPE_GEM -> {
                    // Gems always get all 11 copies, whatever the gain.
                    addRewardView(R.id.iv_reward1, R.mipmap.ic_gem, rewardViewProps.size, 0)
                }
                RewardType.TYPE_MAGIC -> {
                    addRewardView(R.id.iv_reward2, R.mipmap.ic_magic, magicAndBulbViewCount, 1)
                }
                RewardType.TYPE_BULB -> {
                    addRewardView(R.id.iv_reward3, R.mipmap.ic_bulb, magicAndBulbViewCount, 2)
                }
            }
        }
    }

    /**
     * Creates count copies of the icon behind the slot views and records each one's scatter state
     * in rewardViews, tagged with the label slot it flies to.
     */
    private fun addRewardView(anchorToAnchorId: Int, @DrawableRes resId: Int, count: Int, targetIndex: Int) {
        // Template params; each copy receives its own copy of these params when added.
        val layoutParams = ConstraintLayout.LayoutParams(treasureSize, treasureSize).apply {
            startToStart = anchorToAnchorId
            endToEnd = anchorToAnchorId
            topToTop = anchorToAnchorId
            bottomToBottom = anchorToAnchorId
        }

        repeat(count) { index ->
            val drawableView = ImageView(context).apply {
                setImageResource(resId)
            }
            // Index 0 draws the copies beneath the existing children. Each copy's own params anchor
            // it on all four sides to its icon, so it is centred on it.
            clRewardRoot.addView(drawableView, 0, ConstraintLayout.LayoutParams(layoutParams))

            // Safe indexing, since every caller passes a count no larger than
            // rewardViewProps.size.
            val props = rewardViewProps[index]
            drawableView.apply {
                scaleX = props.scale
                scaleY = props.scale
                // Offsets are negated: the first placement of (40dp, 71dp) becomes (-40dp, -71dp).
                // The show-reward step grows the translation from 0 up to this value.
                translationX = -props.translationX
                translationY = -props.translationY
                rotation = props.rotation
                // Hidden until the show-reward step fades the copies in.
                alpha = 0f
            }
            val viewState = RewardViewState(
                view = drawableView,
                targetIndex = targetIndex,
                startTranslationX = drawableView.translationX,
                startTranslationY = drawableView.translationY,
                startScale = props.scale,
                speed = 1f + index * 0.1f,
            )
            rewardViews.add(viewState)
        }
    }

    /**
     * Fills the title and slot texts and sets the type flags from the current reward list. When
     * two entries share a type, the later one's text wins.
     */
    fun bindRewards() {
        tvRewardTitle.text = title
        hasGem = false
        hasMagic = false
        hasBulb = false
        if (hasTreasure) {
            ivTreasure.isVisible = true
            ivTreasureBg.isVisible = true
        } else {
            // isInvisible keeps the chest views in the layout instead of removing them as GONE.
            ivTreasure.isInvisible = true
            ivTreasureBg.isInvisible = true
        }
        rewards.forEach {
            val current = it.curCount
            // An increase of 30 is shown as "x30".
            val increase = "x${it.increaseCount}"
            when (it.rewardType) {
                RewardType.TYPE_GEM -> {
                    tvReward1.text = current.toString()
                    tvRewardCount1.text = increase
                    hasGem = true
                }
                RewardType.TYPE_MAGIC -> {
                    tvReward2.text = current.toString()
                    tvRewardCount2.text = increase
                    hasMagic = true
                }
                RewardType.TYPE_BULB -> {
                    tvReward3.text = current.toString()
                    tvRewardCount3.text = increase
                    hasBulb = true
                }
            }
        }

        // Setting isVisible to false makes a view GONE, so an absent type's icon, background and
        // count no longer take layout space.
        tvReward1.isVisible = hasGem
        ivReward1.isVisible = hasGem
        ivRewardBg1.isVisible = hasGem
        tvReward2.isVisible = hasMagic
        ivReward2.isVisible = hasMagic
        ivRewardBg2.isVisible = hasMagic
        tvReward3.isVisible = hasBulb
        ivReward3.isVisible = hasBulb
        ivRewardBg3.isVisible = hasBulb
    }

    /**
     * Fades the count texts, congrats image, chest, chest background and title from 0 to 1 over
     * 500 ms. The optional end action runs only while the activity is alive; no caller here passes
     * one.
     */
    private fun createTreasureAlphaInAnimator(additionalEndOperation: (() -> Unit)? = null): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = animation.animatedValue as Float
                tvReward1.alpha = value
                tvReward2.alpha = value
                tvReward3.alpha = value
                ivCongrats.alpha = value
                ivTreasure.alpha = value
                ivTreasureBg.alpha = value
                tvRewardTitle.alpha = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityAlive()) {
                        additionalEndOperation?.invoke()
                    }
                }
            })

            // Starts as soon as the animator is built, not when its step plays.
            ivTreasureBg.startAnimation(bigRotateAnimation)
        }
    }

    // 宝箱逐帧打开动画
    private fun createTreasureOpenAnimator(): ValueAnimator {
        // Flips the chest through six frames as the background of ivTreasure.
        val imageResList = arrayListOf(
            R.mipmap.ic_treasure_open_1,
            R.mipmap.ic_treasure_open_2,
            R.mipmap.ic_treasure_open_3,
            R.mipmap.ic_treasure_open_4,
            R.mipmap.ic_treasure_open_5,
            R.mipmap.ic_treasure_open_6
        )
        val frameDuration = 33
        // Values run from 0 to 198 over 300 ms; for example progress 100 gives frame index 3.
        return ValueAnimator.ofInt(0, imageResList.size * frameDuration).apply {
            duration = 300
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val progress = animation.animatedValue as Int
                var index = progress / frameDuration
                // The final value 198 would give index 6, one past the last frame, so it is
                // clamped to 5.
                if (index >= imageResList.size - 1) {
                    index = imageResList.size - 1
                }
                Logger.tagged("receive_reward").log("当前的progress:$progress index：$index")
                ivTreasure.setBackgroundResource(imageResList[index])
            }
        }
    }

    /**
     * Starts the slot background rotations at once and returns a 500 ms fade-in of every text,
     * icon and background. Views made GONE by bindRewards change alpha with no visible effect.
     */
    private fun createFadeInAnimator(additionalEndOperation: (() -> Unit)? = null): ValueAnimator {
        if (hasGem) {
            ivRewardBg1.startAnimation(bigRotateAnimation)
        }
        if (hasMagic) {
            ivRewardBg2.startAnimation(rotateAnimation)
        }
        if (hasBulb) {
            ivRewardBg3.startAnimation(rotateAnimation)
        }
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = animation.animatedValue as Float
                tvReward1.alpha = value
                tvReward2.alpha = value
                tvReward3.alpha = value
                ivCongrats.alpha = value
                tvRewardTitle.alpha = value
                ivReward1.alpha = value
                ivRewardBg1.alpha = value
                ivReward2.alpha = value
                ivRewardBg2.alpha = value
                ivReward3.alpha = value
                ivRewardBg3.alpha = value
                tvRewardCount1.alpha = value
                tvRewardCount2.alpha = value
                tvRewardCount3.alpha = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityAlive()) {
                        additionalEndOperation?.invoke()
                    }
                }
            })
        }
    }

    /**
     * Fades the root and the confetti from 1 to 0 while scaling the window dim by the same factor;
     * with dimAmount 0.8, the dim is 0.4 halfway through. At the end it stops confetti, runs the
     * callback and dismisses, all skipped if the activity is gone.
     */
    private fun createDismissAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            // The window is read once when the animator is built, and may be null, in which case
            // the dim is left alone.
            val window = this@RewardDialogFragment.materialDialog.window
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = 1 - (animation.animatedValue as Float)
                clRewardRoot.alpha = value
                konfettiView.alpha = value
                // 同时将弹窗背景逐渐透明
                window?.setDimAmount(dimAmount * value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityAlive()) {
                        stopKonfetti()
                        onDismissCallback?.invoke()
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * Starts the background rotations and reads the chest and icon positions when built. It also
     * sets every icon and background to scale 0 and the count labels to alpha 0 right away, so
     * they stay hidden until this step plays.
     */
    private fun createOpenTreasureAnimator(): ValueAnimator {
        if (hasGem) {
            ivRewardBg1.startAnimation(bigRotateAnimation)
        }
        if (hasMagic) {
            ivRewardBg2.startAnimation(rotateAnimation)
        }
        if (hasBulb) {
            ivRewardBg3.startAnimation(rotateAnimation)
        }
        // 使用预先存储的位置信息
        val treasureLocation1 = IntArray(2).apply { ivTreasure.getLocationOnScreen(this) }
        val rewardLocation1 = IntArray(2).apply { ivReward1.getLocationOnScreen(this) }
        val rewardLocation2 = IntArray(2).apply { ivReward2.getLocationOnScreen(this) }
        val rewardLocation3 = IntArray(2).apply { ivReward3.getLocationOnScreen(this) }

        return ValueAnimator.ofFloat(0f, 1f).apply {
            //设置初始状态
            setRewardScale(0f)
            tvRewardCount1.alpha = 0f
            tvRewardCount2.alpha = 0f
            tvRewardCount3.alpha = 0f
            duration = 500
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = animation.animatedValue as Float

                // Horizontal offset from the icon centre to the chest centre, shrinking to zero.
                // For example, with the chest centre at 540 and the icon centre at 300, the offset
                // is 240 at value 0, 120 at 0.5 and 0 at the end; only X moves.
                val transX1 = (treasureLocation1[0] + ivTreasure.width / 2 - (rewardLocation1[0] + ivReward1.width / 2)).toFloat() * (1 - value)
                ivReward1.translationX = transX1
                ivReward1.alpha = value
                ivRewardBg1.alpha = value
                // Count labels fade in over the last fifth: value 0.9 gives alpha 0.5, and value
                // 1.0 gives 1.0.
                if (value.toDouble() > 0.8) {
                    tvRewardCount1.alpha = 5 * (value - 0.8f)
                }

                val transX2 = (treasureLocation1[0] + ivTreasure.width / 2 - (rewardLocation2[0] + ivReward2.width / 2)).toFloat() * (1 - value)
                ivReward2.translationX = transX2
                ivReward2.alpha = value
                ivRewardBg2.alpha = value
                if (value.toDouble() > 0.8) {
                    tvRewardCount2.alpha = 5 * (value - 0.8f)
                }

                val transX3 = (treasureLocation1[0] + ivTreasure.width / 2 - (rewardLocation3[0] + ivReward3.width / 2)).toFloat() * (1 - value)
                ivReward3.translationX = transX3
                ivReward3.alpha = value
                ivRewardBg3.alpha = value
                if (value.toDouble() > 0.8) {
                    tvRewardCount3.alpha = 5 * (value - 0.8f)
                }

                // The chest fades out as the icons fade in.
                ivTreasure.alpha = 1 - value
                ivTreasureBg.alpha = 1 - value

                Logger.tagged("receive_reward").log("transX1 is $transX1")
                setRewardScale(value)
            }
        }
    }

    /**
     * Over 400 ms, fades out the congrats image, title, backgrounds and counts, shrinks the main
     * icons and bursts the copies out from the icon centres to their placements. On end it
     * prepares rewardViews for the fly step.
     */
    private fun createShowRewardAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = animation.animatedValue as Float

                ivCongrats.alpha = 1 - value
                tvRewardTitle.alpha = 1 - value
                ivRewardBg1.alpha = 1 - value
                ivRewardBg2.alpha = 1 - value
                ivRewardBg3.alpha = 1 - value
                tvRewardCount1.alpha = 1 - value
                tvRewardCount2.alpha = 1 - value
                tvRewardCount3.alpha = 1 - value

                // Scale goes from 1 to 0.677; value 0.5 gives 0.8385.
                val finalScale = 1f - (1f - 0.677f) * value
                ivReward1.scaleX = finalScale
                ivReward1.scaleY = finalScale
                ivReward2.scaleX = finalScale
                ivReward2.scaleY = finalScale
                ivReward3.scaleX = finalScale
                ivReward3.scaleY = finalScale

                // 更新所有奖励view的位置
                rewardViews.forEach { state ->
                    state.view.apply {
                        alpha = value
                        // Copies start centred on their icon and move out to their scatter offsets
                        // as they fade in.
                        translationX = state.startTranslationX * value
                        translationY = state.startTranslationY * value
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityAlive()) {
                        // Matches the scale the main icons end at above, so they fly starting from
                        // that size.
                        val finalScale = 0.677f
                        //动画结束时，把gem, magic, bulb的view添加进去
                        if (hasGem) {
                            // Main icons join the fly step with zero scatter offset; only present
                            // types are added.
                            rewardViews.add(
                                RewardViewState(
                                    view = ivReward1,
                                    targetIndex = 0,
                                    startTranslationX = 0f,
                                    startTranslationY = 0f,
                                    startScale = finalScale,
                                    speed = 1f,
                                )
                            )
                        }
                        if (hasMagic) {
                            rewardViews.add(
                                RewardViewState(
                                    view = ivReward2,
                                    targetIndex = 1,
                                    startTranslationX = 0f,
                                    startTranslationY = 0f,
                                    startScale = finalScale,
                                    speed = 1f,
                                )
                            )
                        }
                        if (hasBulb) {
                            rewardViews.add(
                                RewardViewState(
                                    view = ivReward3,
                                    targetIndex = 2,
                                    startTranslationX = 0f,
                                    startTranslationY = 0f,
                                    startScale = finalScale,
                                    speed = 1f,
                                )
                            )
                        }
                        // Runs after the main icons are added, so their positions are recorded
                        // too; the fly step subtracts these positions from the label positions.
                        rewardViews.forEach { state ->
                            val loc = IntArray(2).apply {
                                state.view.getLocationOnScreen(this)
                            }
                            state.location = loc
                        }
                    }
                }
            })
        }
    }

    /**
     * Moves every view in rewardViews toward its slot's label while fading it out and shrinking it
     * to scale 0.2. On end, each label shows its final count.
     */
    private fun createRewardTransAnimator(): ValueAnimator {
        // 使用预先存储的位置信息
        val tvReward1Location = IntArray(2).apply { tvReward1.getLocationOnScreen(this) }
        val tvReward2Location = IntArray(2).apply { tvReward2.getLocationOnScreen(this) }
        val tvReward3Location = IntArray(2).apply { tvReward3.getLocationOnScreen(this) }

        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { animation ->
                if (!isActivityAlive()) return@addUpdateListener
                val value = animation.animatedValue as Float
                // 更新所有奖励view的位置
                rewardViews.forEach { state ->
                    // 根据速度调整动画进度
                    val adjustedProgress = (value * state.speed).coerceAtMost(1f)
                    state.view.apply {
                        alpha = 1 - adjustedProgress
                        // Any target index outside 0 to 2 falls back to the bulb label.
                        val (startX, startY) = when (state.targetIndex) {
                            0 -> tvReward1Location[0] to tvReward1Location[1]
                            1 -> tvReward2Location[0] to tvReward2Location[1]
                            2 -> tvReward3Location[0] to tvReward3Location[1]
                            else -> tvReward3Location[0] to tvReward3Location[1]
                        }
                        // The displacement is from the view's recorded position to the label's
                        // position, added on top of the scatter offset.
                        translationX = state.startTranslationX + (startX - state.location[0]) * adjustedProgress
                        translationY = state.startTranslationY + (startY - state.location[1]) * adjustedProgress
                        val adjustedScale = state.startScale + (0.2f - state.startScale) * adjustedProgress
                        scaleX = adjustedScale
                        scaleY = adjustedScale
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isActivityAlive()) {
                        // The label jumps to the current count plus the gain; for example, 120 and
                        // 30 show "150".
                        rewards.forEach { reward ->
                            val realCount = reward.curCount + reward.increaseCount
                            when (reward.rewardType) {
                                RewardType.TYPE_GEM -> tvReward1.text = realCount.toString()
                                RewardType.TYPE_MAGIC -> tvReward2.text = realCount.toString()
                                RewardType.TYPE_BULB -> tvReward3.text = realCount.toString()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 设置奖励图标及其背景的缩放
     */
    private fun setRewardScale(value: Float) {
        // Applies the same scale to all three icons and backgrounds, whether or not their type is
        // present.
        ivReward1.scaleX = value
        ivReward1.scaleY = value
        ivRewardBg1.scaleX = value
        ivRewardBg1.scaleY = value

        ivReward2.scaleX = value
        ivReward2.scaleY = value
        ivRewardBg2.scaleX = value
        ivRewardBg2.scaleY = value

        ivReward3.scaleX = value
        ivReward3.scaleY = value
        ivRewardBg3.scaleX = value
        ivRewardBg3.scaleY = value
    }

    /**
     * 停止 Konfetti 庆祝动画
     */
    fun stopKonfetti() {
        // Only the first call does any work.
        if (celebrationStarted) return
        celebrationStarted = true

        // Stop ends the emission; reset then clears the view.
        try {
            konfettiAnimator?.let {
                konfettiView.stop(it)
                konfettiView.reset()
            }
        } catch (e: Exception) {
            // Any failure is recorded to Crashlytics instead of being thrown, so dismissal and
            // onDestroy still complete.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops confetti if the fragment is destroyed before the dismiss animator ends; after a
        // normal dismissal this call returns at once.
        stopKonfetti()
    }

    class DialogCallback : DialogStyle(0, 0)

    override fun buildDialog(): Dialog {
        /**
         * Builds the dialog with the reward layout and transparent backgrounds, applies the
         * current dimAmount, ties it to this fragment's lifecycle and shows it before returning.
         */
        materialDialog = MaterialDialog(requireContext(), DialogCallback()).apply {
            customView(R.layout.view_reward_gift, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.transparent)
            getWindow()?.setBackgroundDrawableResource(R.color.transparent)
            getWindow()?.setDimAmount(dimAmount)
            lifecycleOwner(this@RewardDialogFragment)
            show()
        }
        /**
         * Together with the key listener below, this keeps the user from closing the dialog,
         * leaving the dismiss animator as the only normal way out.
         */
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes every back key event, both press and release.
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

        return materialDialog
    }

    /**
     * Appends, without clearing, one entry per positive count. curCount is the session value minus
     * the gain, so the final label equals the value read here; for example, credit 150 and
     * gemCount 30 give 120, later shown as 150.
     */
    fun buildRewards(gemCount: Int, magicCount: Int, bulbCount: Int) {
        var rewardChangeCount = 0
        if (gemCount > 0) {
            rewards.add(RewardInfo(rewardType = RewardType.TYPE_GEM, curCount = UserSession.credit - gemCount, increaseCount = gemCount))
            rewardChangeCount++
        }
        if (magicCount > 0) {
            rewards.add(RewardInfo(rewardType = RewardType.TYPE_MAGIC, curCount = UserSession.level - magicCount, increaseCount = magicCount))
            rewardChangeCount++
        }
        // Bulb is added only when fewer than two entries were added in this call, so gem plus
        // magic leaves bulb out.
        if (bulbCount > 0 && rewardChangeCount < 2) {
            rewards.add(RewardInfo(rewardType = RewardType.TYPE_BULB, curCount = UserSession.points - bulbCount, increaseCount = bulbCount))
        }
    }

}
