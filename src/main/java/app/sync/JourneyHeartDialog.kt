/*
 * Shows a full-screen lives dialog for journey mode: a free-lives count, a pendingStars/maxLives
 * counter, a countdown to the next life, and buttons to close, refill for 900 gems or open
 * FreeHeartDialog. buildDialog inflates the binding inside the BindingDialog config callback, so
 * it must run before createContentView and onDismiss read the lateinit binding. createContentView
 * registers a HeartCountdown listener under the fragment's toString tag, and onDismiss removes it
 * with the same tag. Each button dismisses the dialog and reports a code to resultListener: 0 for
 * close, 1 for free lives, 2 for refill.
 */
package app.sync

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogJourneyHeartBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import app.sync.ReportHelper as ClickFeedback

class JourneyHeartDialog: BaseDialogFragment() {

    private lateinit var binding: DialogJourneyHeartBinding
    /**
     * Set through setStars before the content is created; it is read only in createContentView.
     */
    private var pendingStars = 0
    private var dialog: BindingDialog? = null
    private val maxLives = JourneyStatsReporter.GemPassState.maxLives()

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // 确定生命数量
        val config = ConfigHolder.journeyUserInfo()
        val lives = config.getHeartNewsCount()
        binding.gpFreeLives.isVisible = lives > 0
        binding.valueText.text = lives.toString()
        // With pendingStars 5 and maxLives 5 the gem row is hidden and refill disabled; the value
        // is not clamped, so 6 also disables it.
        binding.gpGems.isVisible = pendingStars < maxLives
        binding.clRefill.isEnabled = pendingStars < maxLives
        binding.subtitleText.text = "$pendingStars/$maxLives"

        binding.rewardText.text = formatTime(HeartCountdown.remainingMillis())
        val tag = this.toString()
        HeartCountdown.register(tag, object : HeartCountdown.Listener {
            override fun onCount(count: Int) {
                if (!isActivityAlive()) return
                // Counts above maxLives are dropped without animation; exactly maxLives also
                // switches the dialog to its full state below.
                if (count > maxLives) return
                // The text updates run from the animation's start callback, so they appear when
                // the floating heart begins to move.
                binding.tvExpendHeart.startAnimation(createExpendAnimation(start = {
                    // 各种前置处理，动画启动前执行
                    binding.tvExpendHeart.isVisible = true
                    binding.subtitleText.text = "$count/$maxLives"
                    if (count == maxLives) {
                        binding.descriptionText.setText(R.string.stars_max_text)
                        binding.rewardText.text = "--:--"
                        binding.gpGems.isVisible = false
                        binding.clRefill.isEnabled = false
                    }
                }, end = {
                    if (isActivityAlive()) {
                        binding.tvExpendHeart.isInvisible = true
                    }
                }))
            }

            override fun onTick(millis: Long) {
                // 0 means the lives are full: the "--:--" written above stays.
                if (isActivityAlive() && millis > 0) {
                    binding.rewardText.text = formatTime(millis)
                }
            }
        })
        // Click scaling is attached through post, after the view is laid out; the runnable may run
        // after the dialog has gone, hence the check.
        binding.clRefill.post {
            if (isActivityAlive()) {
                binding.clRefill.addClickScale()
            }
        }
        binding.tvFreeLives.post {
            if (isActivityAlive()) {
                binding.tvFreeLives.addClickScaleWithViews(views = listOf(binding.valueText))
            }
        }
        binding.ivClose.addClickScale()

        EventTracker.trackPageView("morelives")
    }

    override fun onContentReady() {
        super.onContentReady()

        // 统一处理点击事件
        val views = arrayOf(binding.ivClose, binding.clRefill, binding.tvFreeLives)
        views.forEachView {
            when (it.id) {
                R.id.iv_close -> {
                    ClickFeedback.reportLevel2()
                    dismiss()
                    resultListener?.onResult(0, "")
                }

                R.id.cl_refill -> {
                    // Refill is disabled once lives reach maxLives, and this branch then returns
                    // without dismissing or reporting.
                    if (!it.isEnabled) {
                        return@forEachView
                    }
                    ClickFeedback.reportLevel2()
                    dismiss()
                    val credit = UserSession.credit
                    // With 850 gems the shop for missing gems opens with price 900; with 900 or
                    // more the gems are deducted and lives refilled. Code 2 is reported in both
                    // cases.
                    if (credit < 900) {
                        activity?.let { host ->
                            with(NotEnoughGemsActivity.Launcher) {
                                host.start(isJourney = true, price = 900, currentStone = credit)
                            }
                        }
                    } else {
                        GemRewardManager.deductFixedGems()
                        JourneyStatsReporter.GemPassState.refillLives()
                    }
                    resultListener?.onResult(2, "")
                    EventTracker.trackClickView("morelives", "refill")
                }

                R.id.tv_free_lives -> {
                    ClickFeedback.reportLevel2()
                    dismiss()

                    val freeDialog = FreeHeartDialog()
                    freeDialog.show(parentFragmentManager, "")
                    resultListener?.onResult(1, "")
                    EventTracker.trackClickView("morelives", "freelives")
                }
            }
        }

    }

    /**
     * Minutes are not capped at 59: 125000 ms gives "02:05" and 6000000 ms gives "100:00".
     */
    private fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return buildString {
            if (minutes < 10) {
                append("0")
            }
            append("$minutes")
            append(":")
            if (remainingSeconds < 10) {
                append("0")
            }
            append("$remainingSeconds")
        }
    }

    /**
     * Fades the heart in over 300 ms while moving it up over 600 ms by its height plus the second
     * value of absoluteLocation. The set shares one interpolator; start runs when the set starts
     * and end when it ends.
     */
    private fun createExpendAnimation(start: (() -> Unit)?, end: (() -> Unit)?): Animation {
        val animationSet = AnimationSet(true)
        val alphaAnim = AlphaAnimation(0f, 1f)
        alphaAnim.duration = 300L

        val measure = binding.tvExpendHeart.absoluteLocation()
        val translateY = -(measure.second + binding.tvExpendHeart.height)
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, translateY.toFloat())
        translateAnimation.duration = 600L

        animationSet.addAnimation(alphaAnim)
        animationSet.addAnimation(translateAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                start?.invoke()
            }

            override fun onAnimationEnd(animation: Animation?) {
                end?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        return animationSet
    }

    fun setStars(stars: Int) {
        this.pendingStars = stars
    }

    /**
     * Uses the same toString tag as createContentView, so the countdown listener is removed and no
     * longer updates this binding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val tag = this.toString()
        HeartCountdown.unregister(tag)

        binding.tvExpendHeart.isInvisible = true
        binding.tvExpendHeart.clearAnimation()
    }

    override fun buildDialog(): Dialog {
        dialog = BindingDialog(
            requireContext(),
            setConfig = { config, dialog ->
                config.fullScreen = true
                dialog.setCanceledOnTouchOutside(false)
                DialogJourneyHeartBinding.inflate(dialog.layoutInflater)
                    .also { binding ->
                        this@JourneyHeartDialog.binding = binding
                        config.binding = binding
                    }
            }
        )
        return dialog!!
    }

}
