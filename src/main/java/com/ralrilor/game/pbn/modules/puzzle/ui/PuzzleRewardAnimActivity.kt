/*
 * Runs a full-screen reward screen: a puzzle piece is shown over a spinning badge, and on back or
 * a tap the overlay fades, then the piece shrinks and flies to a target square before the activity
 * finishes with a result. Callers build the launch intent with createIntent, which passes the
 * image, the piece index and the target square's position and size. initView reads these values
 * and starts the looping badge rotation, which is kept in animator. playExitAnimations chains the
 * fade, move and scale animators, and exitStarted makes that chain run once.
 */
package com.ralrilor.game.pbn.modules.puzzle.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityPuzzleRewardAnimBinding
import app.sync.EventTracker as Analytics
import app.sync.BaseBindingActivity
import app.sync.ViewLocation as ViewLocationUtils
import app.sync.clickEvent500

class PuzzleRewardAnimActivity : BaseBindingActivity<ActivityPuzzleRewardAnimBinding>(ActivityPuzzleRewardAnimBinding::inflate) {
    private var puzzleImg: String = ""
    private var index: Int = 0
    /**
     * endX and endY are the target's left and top, and endWidth is used for both its width and its
     * height, so the target is treated as a square.
     */
    private var endX: Int = 0
    private var endY: Int = 0
    private var endWidth: Int = 0
    /**
     * Holds only the infinite badge rotation; it is cancelled on destroy, when the fade ends, or
     * when a fade frame finds the activity dead.
     */
    private var animator: ValueAnimator? = null
    private var exitStarted: Boolean = false

    companion object {
        private const val RESULT_CODE = 101

        fun getRewardResultCode(): Int = RESULT_CODE

        /**
         * The extra keys written here must match the keys read in initView; a missing key falls
         * back to an empty string or 0 there.
         */
        fun Context.createIntent(
            puzzleImg: String,
            index: Int,
            endX: Int,
            endY: Int,
            endWidth: Int
        ): Intent = Intent(this, PuzzleRewardAnimActivity::class.java).apply {
            putExtra("puzzleImg", puzzleImg)
            putExtra("index", index)
            putExtra("endX", endX)
            putExtra("endY", endY)
            putExtra("endWidth", endWidth)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        // A dim amount of 0 keeps the window from darkening whatever is behind it.
        window?.setDimAmount(0f)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Without this cancel, the INFINITE rotation would keep sending frames to a destroyed
        // activity's views.
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the exit uses the fade-out animation with no enter
        // animation.
        overridePendingTransition(0, R.anim.anim_fade_out_300)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen at once; the exit chain finishes it
        // after about one second.
        playExitAnimations()
    }

    override fun initView(savedInstanceState: Bundle?) {
        puzzleImg = intent.getStringExtra("puzzleImg").orEmpty()
        index = intent.getIntExtra("index", 0)
        endX = intent.getIntExtra("endX", 0)
        endY = intent.getIntExtra("endY", 0)
        endWidth = intent.getIntExtra("endWidth", 0)

        // Indexes 1 to 3 choose their own edge arguments; any other value, including the default
        // 0, takes the else branch.
        when (index) {
            1 -> binding.ivPuzzle.setEdges(-1, 0, 0, 1)
            2 -> binding.ivPuzzle.setEdges(0, 1, -1, 0)
            3 -> binding.ivPuzzle.setEdges(1, -1, 0, 0)
            else -> binding.ivPuzzle.setEdges(0, 0, 1, -1)
        }
        // Queued with post so the image loads after the current initView pass rather than inside
        // it.
        binding.ivPuzzle.post {
            bindPuzzle()
        }
        startRotation()

        Analytics.logEvent("clock_fragmentaward")
    }

    override fun onViewReady() {
        super.onViewReady()
        arrayOf(binding.ivBack, binding.buttonText).clickEvent500 {
            when (it.id) {
                R.id.iv_back,
                R.id.buttonText -> playExitAnimations()
            }
        }
    }

    /**
     * Fades the overlay views from 1 to 0 over 500 ms, then stops the badge rotation and removes
     * the back button from layout.
     */
    private fun createFadeOutAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            addUpdateListener { updateFadeAlpha(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    animator?.cancel()
                    binding.ivBack.visibility  =View.GONE
                }
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            duration = 500L
        }
    }

    private fun updateFadeAlpha(animation: ValueAnimator) {
        if(!isActivityAlive()){
            animator?.cancel()
           return
        }
        val alpha = animation.animatedValue as Float
        binding.avatarFilterView.alpha = alpha
        binding.badgeFilterView.alpha = alpha
        binding.frameFilterView.alpha = alpha
        binding.ivBack.alpha = alpha
        binding.rewardText.alpha = alpha
        binding.buttonText.alpha = alpha
    }

    private fun playExitAnimations() {
        // Repeated back presses or button taps during the exit are ignored here.
        if (exitStarted) return
        exitStarted = true
        val fadeOutAnimator = createFadeOutAnimator()
        val scaleAnimator = createScaleAnimator()
        val moveAnimator = createMoveAnimator()
        AnimatorSet().apply {
            // Move and scale start together only when the fade ends, so the whole exit takes about
            // 1000 ms.
            play(moveAnimator).with(scaleAnimator).after(fadeOutAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // The result carries code 101 and an empty Intent.
                    setResult(getRewardResultCode(), Intent())
                    finish()
                }
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    private fun createMoveAnimator(): ValueAnimator {
        // The start position and width are read when the exit begins, before the fade, so later
        // layout changes are not used.
        val (startX ,startY) = ViewLocationUtils.locationOf(binding.ivPuzzle)
        val startX1 = startX.toInt()
        val startY1 = startY.toInt()
        val puzzleWidth = binding.ivPuzzle.width
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            addUpdateListener { updateMove(startX1, puzzleWidth, startY1, it) }
        }
    }

    private fun createScaleAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            addUpdateListener { updateScale(it) }
        }
    }

    private fun startRotation() {
        // The badge turns 0 to 180 degrees every 1500 ms; each repeat starts again from 0.
        animator = ValueAnimator.ofFloat(0f, 180f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1500L
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateRotation(it)
            }
        }
        animator?.start()
    }

    private fun updateRotation(animation: ValueAnimator) {
        if(!isActivityAlive()){
          return
        }
        binding.badgeFilterView.rotation = animation.animatedValue as Float
    }

    private fun updateScale(animation: ValueAnimator) {
        if(!isActivityAlive()){
            return
        }
        val scale = animation.animatedValue as Float
        binding.ivPuzzle.scaleX = scale
        binding.ivPuzzle.scaleY = scale
    }

    // Moves the piece so that its center ends up at the center of the target area
    private fun updateMove(startX: Int, puzzleWidth: Int, startY: Int, animation: ValueAnimator) {
        if(!isActivityAlive()){
            return
        }
        val progress = animation.animatedValue as Float
        // The piece's center moves toward the target center. For example, with startX 100,
        // puzzleWidth 200, endX 500 and endWidth 40, the delta is 500 + 20 - 100 - 100 = 320, so x
        // ends at 420 and the center ends at 520.
        binding.ivPuzzle.x = startX + (endX + endWidth / 2f - startX - puzzleWidth / 2f) * progress
        binding.ivPuzzle.y = startY + (endY + endWidth / 2f - startY - puzzleWidth / 2f) * progress
    }

    private fun bindPuzzle() {
        binding.ivPuzzle.loadImage(puzzleImg, index)
    }
}
