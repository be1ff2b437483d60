/*
 * Shows a full-screen reward dialog that animates the gained rewards and then closes itself.
 * Callers fill rewardInfoList through initRewardInfo, and may set rewardTitle, needOpenTreasure
 * and gemsMarginEnd, before the dialog is shown. createDialog builds the MaterialDialog and
 * initView binds the views. After the first layout pass, one timed AnimatorSet runs either the
 * treasure-opening sequence or the plain reward sequence. Copies of the reward icons spread out
 * and fly onto the balance text views, and then the balances switch from the before value to the
 * total. A confetti party runs alongside, and the final fade-out clears it and dismisses the
 * dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

import java.util.concurrent.TimeUnit

import support.ColorRes
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.emitter.Emitter
import support.DrawableUtil
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import app.sync.CrashReporter as ErrorReporter
import nl.dionsegijn.konfetti.core.Position
import support.Interpolate
import app.sync.Logger
import com.afollestad.materialdialogs.MaterialDialog
import nl.dionsegijn.konfetti.core.models.Shape
import support.RewardInfo
import com.blankj.utilcode.util.ScreenUtils as ScreenSize
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.models.Size
import support.Wallet
import com.afollestad.materialdialogs.customview.customView
import app.sync.dp
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

import nl.dionsegijn.konfetti.xml.KonfettiView

class ReceiveRewardDialog : BaseDialogFragment() {
    /**
     * Set in createDialog. initView reads the custom view from it and the fade-out dims its
     * window, so createDialog must run before either.
     */
    private lateinit var materialDialog: MaterialDialog
    private lateinit var clRewardRoot: ConstraintLayout
    private lateinit var ivTreasure: ImageFilterView
    private lateinit var ivTreasureBg: ImageFilterView
    private lateinit var konfettiView: KonfettiView
    private lateinit var tvReward1: TextView
    private lateinit var tvReward2: TextView
    private lateinit var ivCongrats: ImageView
    private lateinit var tvRewardTitle: TextView
    private lateinit var ivReward1: ImageFilterView
    private lateinit var ivReward2: ImageFilterView
    private lateinit var ivRewardBg1: ImageFilterView
    private lateinit var ivRewardBg2: ImageFilterView
    private lateinit var tvRewardCount1: TextView
    private lateinit var tvRewardCount2: TextView
    /**
     * Set from rewardInfoList.size in initViewState, and gates every use of the second reward's
     * views.
     */
    private var hasTwoReward = false
    /**
     * Confetti configuration started in setupFlowerParty. It stays null until then, and while it
     * is null clearFlowersAnim leaves the konfetti view alone.
     */
    var party: Party? = null
    /**
     * Filled by initRewardInfo before the dialog is shown and holds at most two entries. Index 0
     * drives the *1 views and index 1 drives the *2 views. An empty list makes initView dismiss at
     * once.
     */
    var rewardInfoList = mutableListOf<RewardInfo>()
    /**
     * Guards clearFlowersAnim so it runs once, whether it is reached from the fade-out end or from
     * onDestroy.
     */
    var hasClearAnim = false
    var rewardTitle = ""
    /**
     * Selects startOpenTreasureAnim over startRewardAnim, and decides which views start invisible
     * in initViewState.
     */
    var needOpenTreasure = false
    /**
     * When positive, it is applied as tvReward1's end margin in pixels, truncated by toInt.
     */
    var gemsMarginEnd = 0f

    /**
     * Loaded on first use, so only once the fragment has a context. The same Animation instance is
     * started on several background views.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.reward_light_rotate
        ).apply { interpolator = LinearInterpolator() }
    }

    /**
     * Eleven spread positions for reward icon copies, each an offset pair in dp, a scale and a
     * rotation in degrees. Copy i uses entry i, and the list size caps the number of copies per
     * reward.
     */
    private val rewardViewPropsList = arrayListOf(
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

    /**
     * Holds the copies made in initRewardItemView, and after the spread animation also the main
     * reward views. getRewardTransAnim moves every entry onto its balance text.
     */
    private val rewardViewItemInfoList = mutableListOf<RewardViewItemInfo>()

    enum class RewardType {
        TYPE_GEM, TYPE_MAGIC, TYPE_BULB
    }

    /**
     * The offsets are negated when applied as translation in initRewardItemView.
     */
    class RewardViewProps(
        var offsetX: Float,
        var offsetY: Float,
        var scale: Float,
        var rotation: Float,
    )

    /**
     * translationStartX and translationStartY are where the view sits after spreading, and
     * startScale is its size then. progressScale speeds its flight, because getRewardTransAnim
     * uses progressScale × progress capped at 1.
     */
    class RewardViewItemInfo(
        var view: View,
        // 0 -> reward1, 1 -> reward2
        var index: Int,
        var translationStartX: Float,
        var translationStartY: Float,
        var startScale: Float,
        var progressScale: Float,
    ) {
        /**
         * Screen position captured when the spread animation ends; it stays [0, 0] until then.
         */
        var screenLocation = intArrayOf(0, 0)
    }

    /**
     * Built non-cancelable, with the back key consumed by onDialogKey. In this class, the dialog
     * closes only through the fade-out's dismiss or initView's empty-list check.
     */
    override fun createDialog(): Dialog {
        return MaterialDialog(requireContext(), DefaultDialogStyle())
            .customView(
                2131558533,
                null,
                false,
                true,
                false,
            ).show {
                decorView.setBackgroundResource(2131100484)
                window?.setBackgroundDrawableResource(2131100484)
                window?.setDimAmount(0.8f)
                // Ties the dialog to this fragment's lifecycle.
                lifecycleOwner(this@ReceiveRewardDialog)
            }.also { mD ->
                materialDialog = mD
                mD.cancelable(false)
                mD.setOnKeyListener { di, keyCode, event -> onDialogKey(di, keyCode, event) }
            }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customLayout = materialDialog.getCustomView()
        clRewardRoot = customLayout.findViewById(R.id.cl_reward_root)
        konfettiView = customLayout.findViewById(R.id.konfettiView)
        // Checked before the remaining lateinit views are bound, so none of the later steps run on
        // an empty list. initViewState reads rewardInfoList[0] without a check of its own.
        if (rewardInfoList.isEmpty()) {
            dismiss()
            return
        }
        // The root is sized to the full screen width and height in pixels.
        clRewardRoot.layoutParams.width = ScreenSize.getScreenWidth()
        clRewardRoot.layoutParams.height = ScreenSize.getScreenHeight()
        tvReward1 = customLayout.findViewById(R.id.tv_reward1)
        if (gemsMarginEnd > 0) {
            (tvReward1.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd = gemsMarginEnd.toInt()
                tvReward1.layoutParams = it
            }

        }
        tvReward2 = customLayout.findViewById(R.id.tv_reward2)
        ivCongrats = customLayout.findViewById(R.id.iv_congrats)
        ivTreasure = customLayout.findViewById(R.id.iv_treasure)
        ivTreasureBg = customLayout.findViewById(R.id.iv_treasure_bg)
        tvRewardTitle = customLayout.findViewById(R.id.tv_reward_title)
        ivReward1 = customLayout.findViewById(R.id.iv_reward1)
        ivReward2 = customLayout.findViewById(R.id.iv_reward2)
        ivRewardBg1 = customLayout.findViewById(R.id.iv_reward_bg1)
        ivRewardBg2 = customLayout.findViewById(R.id.iv_reward_bg2)
        tvRewardCount1 = customLayout.findViewById(R.id.tv_reward_count1)
        tvRewardCount2 = customLayout.findViewById(R.id.tv_reward_count2)
        // initViewState runs before layout, so visibility is settled when the posted block
        // measures positions.
        initViewState()
        // Posting defers the work until after layout, when view widths and getLocationOnScreen
        // values are real. isAlive drops the work if the fragment went away first.
        ivTreasure.post {
            if (!isAlive) {
                return@post
            }
            initRewardItemView()
            val animDuration = if (needOpenTreasure) startOpenTreasureAnim() else startRewardAnim()
            // The confetti lasts 200 ms less than the sequence: 4400 ms with the treasure and 2600
            // ms without it.
            sprinkleFlowers(animDuration - 200)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the confetti if the fade-out never reached its end; hasClearAnim prevents a second
        // clear.
        clearFlowersAnim()
    }

    /**
     * 获取领取的奖励信息
     * 需要注意先后顺序，goldCount ->  magicCount -> bulbCount
     */
    fun initRewardInfo(goldCount: Int, magicCount: Int, bulbCount: Int) {
        // before is the wallet count minus the gain, so the wallet is expected to already include
        // the gain. For example, a gem count of 150 with goldCount 50 gives before 100, and the
        // dialog later shows 150. Bulbs are added only when fewer than two types came before them,
        // so gold plus magic drops the bulbs and the list never exceeds two entries. Calling this
        // again appends more entries.
        var typeCount = 0
        if (goldCount > 0) {
            typeCount++
            rewardInfoList.add(
                RewardInfo(
                    RewardType.TYPE_GEM,
                    Wallet.gemCount() - goldCount,
                    goldCount
                )
            )
        }
        if (magicCount > 0) {
            typeCount++
            rewardInfoList.add(
                RewardInfo(
                    RewardType.TYPE_MAGIC,
                    Wallet.magicCount() - magicCount,
                    magicCount
                )
            )
        }
        if (bulbCount > 0) {
            if (typeCount < 2) {
                rewardInfoList.add(
                    RewardInfo(
                        RewardType.TYPE_BULB,
                        Wallet.bulbCount() - bulbCount,
                        bulbCount
                    )
                )
            }
        }
    }

    /**
     * Unlike GONE, INVISIBLE keeps the hidden reward views laid out in place, so their screen
     * positions can still be read by the later animators.
     */
    private fun initViewState() {
        hasTwoReward = rewardInfoList.size == 2
        if (hasTwoReward) {
            ivReward2.visibility = View.VISIBLE
            ivRewardBg2.visibility = View.VISIBLE
            tvReward2.visibility = View.VISIBLE
            tvRewardCount2.visibility = View.VISIBLE
        } else {
            ivReward2.visibility = View.GONE
            ivRewardBg2.visibility = View.GONE
            tvReward2.visibility = View.GONE
            tvRewardCount2.visibility = View.GONE
        }
        if (needOpenTreasure) {
            ivReward1.visibility = View.INVISIBLE
            ivRewardBg1.visibility = View.INVISIBLE
            tvRewardCount1.visibility = View.INVISIBLE
            if (hasTwoReward) {
                ivReward2.visibility = View.INVISIBLE
                ivRewardBg2.visibility = View.INVISIBLE
                tvRewardCount2.visibility = View.INVISIBLE
            }
            ivTreasure.visibility = View.VISIBLE
            ivTreasureBg.visibility = View.VISIBLE
        } else {
            ivTreasure.visibility = View.INVISIBLE
            ivTreasureBg.visibility = View.INVISIBLE
        }
        tvRewardTitle.text = rewardTitle
        // The balances start at the before value; the end of getRewardTransAnim swaps in the
        // total.
        val rewardInfoItem1 = rewardInfoList[0]
        ivReward1.setBackgroundResource(getRewardIcon(rewardInfoItem1.type))
        tvRewardCount1.text = "x${rewardInfoItem1.gained}"
        tvReward1.text = rewardInfoItem1.before.toString()
        // The small icon is drawn at the start of the balance text.
        val bitmapDrawable = DrawableUtil.getDrawable(
            getRewardIconSmall(rewardInfoItem1.type)
        )
        tvReward1.setCompoundDrawablesWithIntrinsicBounds(
            bitmapDrawable,
            null,
            null,
            null
        )
        // The second reward's views are filled only when a second entry exists; otherwise they
        // were set to GONE above.
        if (rewardInfoList.size == 2) {
            val rewardInfoItem2 = rewardInfoList[1]
            ivReward2.setBackgroundResource(getRewardIcon(rewardInfoItem2.type))
            tvRewardCount2.text = "x${rewardInfoItem2.gained}"
            tvReward2.text = rewardInfoItem2.before.toString()
            val bitmapDrawable = DrawableUtil.getDrawable(
                getRewardIconSmall(rewardInfoItem2.type)
            )
            tvReward2.setCompoundDrawablesWithIntrinsicBounds(
                bitmapDrawable,
                null,
                null,
                null
            )
        }
    }

    // 初始化奖励小图标展示的位置，隐藏，等待动画播放
    private fun initRewardItemView() {
        initRewardItemView(ivReward1, 0)
        if (hasTwoReward) {
            initRewardItemView(ivReward2, 1)
        }
    }

    // 显示开宝箱动画
    private fun startOpenTreasureAnim(): Long {
        // Steps are placed by absolute offsets from the start: anim1 at 0, anim2 at 800, anim3 at
        // 1300, anim4 at 2800, anim5 at 3400 and anim6 at 4100 ms. The sequence ends at 4600 ms,
        // which is returned. All six animators are built first, so their builder side effects
        // happen now: the rotations start, the reward views become visible at scale 0, and the
        // balance text positions are read.
        val trAnimateSet = AnimatorSet()
        // 1. 宝箱透明度变为1
        val anim1 = getTreasureAlphaIn()

        // 2. 宝箱打开的帧动画
        val anim2 = getOpenTreasureAnim()
        // 3. 奖励从宝箱位置移出展示
        val anim3 = getShowRewardAnim()
        // 4. 奖励分解成多个小图标
        val anim4 = getShowRewardItemsAnim()
        // 5. 奖励数变成总数
        val anim5 = getRewardTransAnim()
        // 6. 透明度下降
        val anim6 = getAlphaOutAnim()

        var delay = 0L
        trAnimateSet.play(anim1)
        delay += 300 + anim1.duration
        trAnimateSet.play(anim2).after(delay)
        delay += 200 + anim2.duration
        trAnimateSet.play(anim3).after(delay)
        delay += 1000 + anim3.duration
        trAnimateSet.play(anim4).after(delay)
        delay += 200 + anim4.duration
        trAnimateSet.play(anim5).after(delay)
        delay += 200 + anim5.duration
        trAnimateSet.play(anim6).after(delay)
        delay += anim6.duration
        trAnimateSet.start()
        return delay
    }


    // 显示奖励动画（不开宝箱）
    private fun startRewardAnim(): Long {
        // Uses the same offset scheme without the treasure steps: anim1 at 0, anim4 at 1000, anim5
        // at 1600 and anim6 at 2300 ms, returning 2800.
        val trAnimateSet = AnimatorSet()
        // 1. 奖励透明度变为1
        val anim1 = getRewardAlphaIn()
        // 4. 奖励分解成多个小图标
        val anim4 = getShowRewardItemsAnim()
        // 5. 奖励数变成总数
        val anim5 = getRewardTransAnim()
        // 6. 透明度下降
        val anim6 = getAlphaOutAnim()

        var delay = 0L
        trAnimateSet.play(anim1)
        delay += 500 + anim1.duration
        trAnimateSet.play(anim4).after(delay)
        delay += 200 + anim4.duration
        trAnimateSet.play(anim5).after(delay)
        delay += 200 + anim5.duration
        trAnimateSet.play(anim6).after(delay)
        delay += anim6.duration
        trAnimateSet.start()
        return delay
    }

    // 添加奖励小图标
    private fun initRewardItemView(view: View, index: Int) {
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        // Each copy is a square as wide as the source view. It is constrained on all four sides to
        // the source view, so it sits centered over it.
        val halfPieceWidth = view.width
        val layoutParams = ConstraintLayout.LayoutParams(halfPieceWidth, halfPieceWidth)
        val viewResId = if (index == 0) R.id.iv_reward1 else R.id.iv_reward2
        val rewardInfoItem = rewardInfoList[index]
        val rewardResId = getRewardIcon(rewardInfoItem.type)
        layoutParams.startToStart = viewResId
        layoutParams.endToEnd = viewResId
        layoutParams.topToTop = viewResId
        layoutParams.bottomToBottom = viewResId
        // Gems always get all eleven copies. Other types get gained - 1 copies, capped at eleven,
        // so a gain of 1 makes none; for example, magic gained 4 makes three copies.
        val rewardViewCount = if (rewardInfoItem.type == RewardType.TYPE_GEM) {
            rewardViewPropsList.size
        } else {
            rewardInfoItem.gained - 1
        }
        val min = Math.min(rewardViewCount, rewardViewPropsList.size)

        for (i in 0 until min) {
            val view = ImageView(context)
            view.setImageResource(rewardResId)
            // 设置动画前状态
            clRewardRoot.addView(view, 0, ConstraintLayout.LayoutParams(layoutParams))
            val c = rewardViewPropsList[i]
            view.scaleX = c.scale
            view.scaleY = c.scale
            // The negated offset is stored as translationStart, which is the spot the spread
            // animation moves the copy to.
            view.translationX = -c.offsetX
            view.translationY = -c.offsetY
            view.rotation = c.rotation
            view.alpha = 0f
            // progressScale grows by 0.1 per copy, from 1.0 for the first to 2.0 for the eleventh,
            // which then arrives at half of the flight.
            rewardViewItemInfoList.add(
                RewardViewItemInfo(
                    view,
                    index,
                    view.translationX,
                    view.translationY,
                    c.scale,
                    (1 + i * 0.1f)
                )
            )
        }
    }

    /**
     * Large icon per type; TYPE_BULB falls to the else branch.
     */
    private fun getRewardIcon(rewardType: RewardType): Int {
        return when (rewardType) {
            RewardType.TYPE_GEM -> 2131689637
            RewardType.TYPE_MAGIC -> 2131689707
            else -> 2131689599
        }
    }

    private fun getRewardIconSmall(rewardType: RewardType): Int {
        return when (rewardType) {
            RewardType.TYPE_GEM -> 2131689815
            RewardType.TYPE_MAGIC -> 2131689823
            else -> 2131689794
        }
    }

    /**
     * Fades in the titles, balances and treasure over 500 ms. The background rotation starts when
     * the animator is built, not when it plays.
     */
    private fun getTreasureAlphaIn(onEnd: (() -> Unit)? = null): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { applyTreasureAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAlive) {
                        return
                    }
                    onEnd?.invoke()
                }
            })
            ivTreasureBg.startAnimation(rotateAnimation)
        }
    }

    /**
     * The reward views fade in as well. Both background rotations start at build time, the second
     * one even when it is GONE.
     */
    private fun getRewardAlphaIn(onEnd: (() -> Unit)? = null): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener { applyRewardAlpha(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAlive) {
                        return
                    }
                    onEnd?.invoke()
                }
            })
            ivRewardBg1.startAnimation(rotateAnimation)
            ivRewardBg2.startAnimation(rotateAnimation)
        }
    }

    /**
     * Six frames over 300 ms: the value runs from 0 to 198 (6 × 33), and each 33 units is one
     * frame.
     */
    private fun getOpenTreasureAnim(): ValueAnimator {
        val imageResList = arrayListOf(
            2131689888,
            2131689889,
            2131689890,
            2131689891,
            2131689892,
            2131689893
        )
        val frameDuration = 33
        return ValueAnimator.ofInt(0, imageResList.size * frameDuration).apply {
            duration = 300
            addUpdateListener {
                applyOpenTreasureFrame(this@ReceiveRewardDialog, frameDuration, imageResList, it)
            }
        }
    }

    private fun applyOpenTreasureFrame(
        dialog: ReceiveRewardDialog,
        frameDuration: Int,
        imageResList: ArrayList<Int>,
        valueAnimator: ValueAnimator
    ) {
        if (!dialog.isAlive) {
            return
        }
        // For example, a value of 100 gives index 3. Only the final value 198 gives 6, which is
        // clamped to the last frame, 5.
        val d = valueAnimator.animatedValue as Int
        var index = d / frameDuration
        if (index >= imageResList.size - 1) {
            index = imageResList.size - 1
        }
        Logger.tag("receive_reward").log("当前的progress:$d index：$index")
        ivTreasure.setBackgroundResource(imageResList[index])
    }

    private fun getShowRewardAnim(): ValueAnimator {
        // These views become visible and rotate when the animator is built, before it plays. The
        // scale of 0 set below keeps the rewards unseen until then.
        ivReward1.visibility = View.VISIBLE
        ivRewardBg1.visibility = View.VISIBLE
        tvRewardCount1.visibility = View.VISIBLE
        ivRewardBg1.startAnimation(rotateAnimation)
        if (hasTwoReward) {
            ivReward2.visibility = View.VISIBLE
            ivRewardBg2.visibility = View.VISIBLE
            tvRewardCount2.visibility = View.VISIBLE
            ivRewardBg2.startAnimation(rotateAnimation)
        }
        // Positions are read while the reward views are untranslated. They drive a horizontal
        // slide from the treasure's center to each reward's own center.
        val trLocation = IntArray(2)
        ivTreasure.getLocationOnScreen(trLocation)
        val rewardLocation1 = IntArray(2)
        ivReward1.getLocationOnScreen(rewardLocation1)
        val rewardLocation2 = IntArray(2)
        ivReward2.getLocationOnScreen(rewardLocation2)
        return ValueAnimator.ofFloat(0f, 1f).apply {
            updateRewardScale(0f)
            tvRewardCount1.alpha = 0f
            tvRewardCount2.alpha = 0f
            duration = 500
            addUpdateListener {
                if (!isAlive) {
                    return@addUpdateListener
                }
                val progress = it.animatedValue as Float
                // At progress 0 the reward is shifted so its center matches the treasure's center
                // in X, and at 1 the shift is 0. For example, a treasure center of 540 and a
                // reward center of 400 start at +140 px and pass +70 at 0.5.
                var transX1 =
                    ((trLocation[0] + ivTreasure.width / 2) - (rewardLocation1[0] + ivReward1.width / 2)) * (1 - progress)
                ivReward1.translationX = transX1
                ivReward1.alpha = progress
                ivRewardBg1.alpha = progress
                // The count text fades in over the last fifth of the animation: progress 0.9 gives
                // alpha 0.5.
                if (progress > 0.8) {
                    tvRewardCount1.alpha = 5 * (progress - 0.8f)
                }
                if (hasTwoReward) {
                    var transX2 =
                        ((trLocation[0] + ivTreasure.width / 2) - (rewardLocation2[0] + ivReward2.width / 2)) * (1 - progress)
                    ivReward2.translationX = transX2
                    ivReward2.alpha = progress
                    ivRewardBg2.alpha = progress
                    if (progress > 0.8) {
                        tvRewardCount2.alpha = 5 * (progress - 0.8f)
                    }
                }
                // The treasure fades out while the rewards grow from scale 0 to 1.
                ivTreasure.alpha = 1 - progress
                ivTreasureBg.alpha = 1 - progress

                Logger.tag("receive_reward").log("transX1 is $transX1")
                updateRewardScale(progress)
            }
        }
    }

    /**
     * The second reward's views are scaled only when a second reward exists.
     */
    private fun updateRewardScale(scale: Float) {
        ivReward1.scaleX = scale
        ivReward1.scaleY = scale
        ivRewardBg1.scaleX = scale
        ivRewardBg1.scaleY = scale
        if (hasTwoReward) {
            ivReward2.scaleX = scale
            ivReward2.scaleY = scale
            ivRewardBg2.scaleX = scale
            ivRewardBg2.scaleY = scale
        }
    }

    /**
     * A 400 ms spread. On end, the main reward views join the item list with start scale 0.677 and
     * progressScale 1. Every item's screen position is then recorded, spread offsets and scales
     * included, as the origin for getRewardTransAnim.
     */
    private fun getShowRewardItemsAnim(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f)
            .apply {
                duration = 400
                addUpdateListener { applyShowRewardItemsScale(this@ReceiveRewardDialog, 0.677f, it) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAlive) {
                            return
                        }
                        rewardViewItemInfoList.add(
                            RewardViewItemInfo(
                                ivReward1,
                                0,
                                0f, 0f, 0.677f, 1f
                            )
                        )
                        if (hasTwoReward) {
                            rewardViewItemInfoList.add(
                                RewardViewItemInfo(
                                    ivReward2,
                                    1,
                                    0f, 0f, 0.677f, 1f
                                )
                            )
                        }
                        rewardViewItemInfoList.forEach {
                            val locationInt = IntArray(2)
                            it.view.getLocationOnScreen(locationInt)
                            it.screenLocation = locationInt
                        }
                    }
                })
            }
    }

    private fun applyShowRewardItemsScale(
        dialog: ReceiveRewardDialog,
        startScale: Float, valueAnimator: ValueAnimator
    ) {
        if (!dialog.isAlive) {
            return
        }
        // Fades out the title, congrats image, backgrounds and counts while the main rewards
        // shrink from 1 to startScale; p 0.5 gives 1 - 0.5 × 0.323 ≈ 0.84. The copies fade in and
        // move from 0 to their stored offset.
        val p = valueAnimator.animatedValue as Float
        ivCongrats.alpha = 1 - p
        tvRewardTitle.alpha = 1 - p
        ivRewardBg1.alpha = 1 - p
        ivRewardBg2.alpha = 1 - p
        tvRewardCount1.alpha = 1 - p
        tvRewardCount2.alpha = 1 - p
        val scale = 1 - p * (1 - startScale)
        ivReward1.scaleX = scale
        ivReward1.scaleY = scale
        ivReward2.scaleX = scale
        ivReward2.scaleY = scale
        rewardViewItemInfoList.forEach {
            it.view.alpha = p
            it.view.translationX = it.translationStartX * p
            it.view.translationY = it.translationStartY * p
        }
    }

    private fun getRewardTransAnim(): ValueAnimator {
        // 获取总数文字的位置，作为小图标移动的终点
        // 每个Icon要有对应总数Icon的index.
        val location1 = IntArray(2)
        // The balance text positions are read when the animator is built, inside
        // startOpenTreasureAnim or startRewardAnim. tvReward2 is read even when GONE, but only
        // items with index 1 use it.
        tvReward1.getLocationOnScreen(location1)
        val location2 = IntArray(2)
        tvReward2.getLocationOnScreen(location2)
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                if (!isAlive) {
                    return@addUpdateListener
                }
                val progress = it.animatedValue as Float
                val itemSize = rewardViewItemInfoList.size
                for (i in 0 until itemSize) {
                    val rvItem = rewardViewItemInfoList[i]
                    var p = rvItem.progressScale * progress
                    // progressScale大于1时进度会超过1
                    if (p > 1) {
                        p = 1f
                    }
                    // 图标透明度逐渐消失
                    rvItem.view.alpha = 1 - p
                    val endX = if (rvItem.index == 0) location1[0] else location2[0]
                    val endY = if (rvItem.index == 0) location1[1] else location2[1]
                    // Moves each item by the gap between its recorded screen position and its
                    // balance text's position, on top of its spread offset. For example, a
                    // recorded x of 300, a text x of 100 and a start of 40 give translationX 40 -
                    // 200 = -160 at p 1.
                    rvItem.view.translationX =
                        rvItem.translationStartX + (endX - rvItem.screenLocation[0]) * p
                    rvItem.view.translationY =
                        rvItem.translationStartY + (endY - rvItem.screenLocation[1]) * p
                    val scale = Interpolate.evaluate(
                        0.2f * 1, rvItem.startScale, p,
                        rvItem.startScale
                    )
                    rvItem.view.scaleX = scale
                    rvItem.view.scaleY = scale
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAlive) {
                        return
                    }
                    // The balances switch to before + gained once every item has arrived; for
                    // example, 100 + 50 shows 150.
                    val rewardInfoItem1 = rewardInfoList[0]
                    tvReward1.text = (rewardInfoItem1.before + rewardInfoItem1.gained).toString()
                    if (rewardInfoList.size >= 2) {
                        val rewardInfoItem2 = rewardInfoList[1]
                        tvReward2.text = (rewardInfoItem2.before + rewardInfoItem2.gained).toString()
                    }
                }
            })
        }
    }

    // 整体淡出，结束后关闭弹窗
    private fun getAlphaOutAnim(rs: (() -> Unit)? = null): ValueAnimator {
        // Over 500 ms, fades the root and confetti to 0 and lowers the window dim from 0.8 to 0.
        // It then stops the confetti and dismisses the dialog.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            val window = materialDialog.window
            addUpdateListener {
                if (!isAlive) {
                    return@addUpdateListener
                }
                val progress = 1 - (it.animatedValue as Float)
                clRewardRoot.alpha = progress
                konfettiView.alpha = progress
                window?.setDimAmount(progress * 0.8f)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isAlive) {
                        return
                    }
                    clearFlowersAnim()
                    dismiss()
                }
            })
        }
    }

    /**
     * Fade-in for the treasure path; the reward views stay hidden here because getShowRewardAnim
     * shows them later.
     */
    private fun applyTreasureAlpha(valueAnimator: ValueAnimator) {
        if (!isAlive) {
            return
        }
        val alpha = valueAnimator.animatedValue as Float
        tvReward1.alpha = alpha
        tvReward2.alpha = alpha
        ivCongrats.alpha = alpha
        ivTreasure.alpha = alpha
        ivTreasureBg.alpha = alpha
        tvRewardTitle.alpha = alpha
    }

    /**
     * Fade-in for the path without a treasure; it touches the second reward's views even when they
     * are GONE.
     */
    private fun applyRewardAlpha(valueAnimator: ValueAnimator) {
        if (!isAlive) {
            return
        }
        val alpha = valueAnimator.animatedValue as Float
        tvReward1.alpha = alpha
        tvReward2.alpha = alpha
        ivCongrats.alpha = alpha
        tvRewardTitle.alpha = alpha

        ivReward1.alpha = alpha
        ivRewardBg1.alpha = alpha
        ivReward2.alpha = alpha
        ivRewardBg2.alpha = alpha
        tvRewardCount1.alpha = alpha
        tvRewardCount2.alpha = alpha
    }

    // 撒花效果
    private fun sprinkleFlowers(customDelay: Long) {
        // Made visible first, then posted so the party starts after the view is laid out.
        konfettiView.visibility = View.VISIBLE
        konfettiView.post { setupFlowerParty(customDelay) }
    }

    private fun setupFlowerParty(customDelay: Long) {
        if (!isAlive) {
            return
        }
        val list = listOf(Size(15, 1.0f))
        val speedConfig = Rotation(true, multiplier2D = 2.0f, multiplier3D = 0.0f)
        val colors = listOf(
            ColorRes.getColor(2131099735),
            ColorRes.getColor(2131099790),
            ColorRes.getColor(2131099751),
            ColorRes.getColor(2131099770),
            ColorRes.getColor(2131099777)
        )
        val dw = DrawableUtil.getDrawable(R.mipmap.ic_green_particle)
        val list2 = listOf(Shape.DrawableShape(dw, true))
        val emitter = EmitterConfig(
            Emitter(
                customDelay,
                TimeUnit.MILLISECONDS
            )
        ).apply {
            amountPerMs = 1.0f / 30
        }
        val location2 = Position.Relative(0.0, 0.0)
        val cRect = location2.between(
            Position.Relative(1.0, 0.45)
        )
        // Particles emit for customDelay ms at 1/30 per ms, about 33 per second (about 147 over
        // 4400 ms). They spawn anywhere across the full width within the top 45% of the view, and
        // each lives customDelay ms.
        party = Party(
            90, 0, 0f, 10.0f, 0.9f, list, colors, list2, customDelay, true, cRect,
            rotation = speedConfig, emitter = emitter
        )
        konfettiView.start(party!!)
    }

    private fun clearFlowersAnim() {
        // Runs once. The party is stopped and the view's active systems list is emptied, and any
        // exception is reported instead of propagating.
        if (!hasClearAnim) {
            hasClearAnim = true
            try {
                party?.apply {
                    konfettiView.stop(this)
                    konfettiView.getActiveSystems().clear()
                }
            } catch (e: Exception) {
                ErrorReporter.getInstance().recordException(e)
            }
        }
    }

    companion object {
        /**
         * Returns true for the back key on both down and up events, which consumes it; all other
         * keys are passed on.
         */
        private fun onDialogKey(di: DialogInterface, i: Int, e: KeyEvent): Boolean {
            // 屏蔽返回键，弹窗由动画结束时关闭
            return i == KeyEvent.KEYCODE_BACK
        }
    }
}
