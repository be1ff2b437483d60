/*
 * Shows the detail screen for one achievement. It reads the medal image, name, descriptions and
 * counts from intent extras, fills the binding and spins a rotating image. initView starts the
 * lazy animator and onDestroy cancels it. The back press and both close controls all leave through
 * finishWithAnimation, so every exit plays the same exit transition.
 */
package com.ralrilor.game.pbn.modules.achievement.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.SpanUtils
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.DialogAchievementDetailBinding

class AchievementDetailActivity : BaseBindingActivity<DialogAchievementDetailBinding>(
    DialogAchievementDetailBinding::inflate
) {

    /**
     * Sweeps linearly from 0 to 180 degrees every 1000 ms and restarts at 0, so 500 ms into a
     * cycle the angle is 90.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 180f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000
        }
    }

    /**
     * overridePendingTransition is called right after finish() so the exit animation replaces the
     * default one; 0 means no enter animation.
     */
    private fun finishWithAnimation() {
        finish()
        overridePendingTransition(0, R.anim.achievement_detail_exit)
    }

    override fun onBackPressed() {
        finishWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancels the infinite animation; because the animator is lazy, this creates it if it was
        // never used.
        animator.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing int extras fall back to -1, so no medal image is set and, for any finishCount of
        // 0 or more, the next achievement counts as complete.
        val achievementImage = intent.getIntExtra("medalImage", -1)
        val achievementName = intent.getStringExtra("achievementName")
        val achievementDesc = intent.getStringExtra("achievementDesc")
        val nextAchievementDesc = intent.getStringExtra("nextAchievementDesc")
        val finishCount = intent.getIntExtra("targetCount", -1)
        val needFinishCount = intent.getIntExtra("nextTarget", -1)

        val colorUnit = ResourcesCompat.getColor(
            resources,
            2131099891, null
        )
        // The next achievement is shown only while its target is not below the current one
        val isCompleteNext = needFinishCount < finishCount
        // For example, targetCount 10 with nextTarget 5 hides both next-achievement views, while
        // nextTarget 15 shows them.
        binding.tvNextAchievement.isVisible = !isCompleteNext
        binding.tvNextAchievementDesc.isVisible = !isCompleteNext

        if (achievementImage != -1) {
            binding.ivMedal.setImageResource(achievementImage)
        }
        binding.pageIndicator.text = achievementName
        if (achievementDesc != null) {
            binding.blViewFifth.text = SpanUtils.colorUnit(
                achievementDesc!!,
                "$finishCount",
                colorUnit
            )

        }

        if (!isCompleteNext) {
            if (nextAchievementDesc != null) {
                binding.tvNextAchievementDesc.text = SpanUtils.colorUnit(
                    nextAchievementDesc!!,
                    "$needFinishCount",
                    colorUnit
                )
            }
        }
        startAnimator()
        EventTracker.logEvent("achievement_detail")
    }

    private fun startAnimator() {
        animator.addUpdateListener {
            // Once isActivityAlive returns false, the listener cancels the animator instead of
            // writing a rotation to the binding.
            if (!isActivityAlive()) {
                animator.cancel()
                return@addUpdateListener
            }
            val angle = it.animatedValue as Float
            binding.ivRotate.rotation = angle
        }
        animator.start()
    }

    override fun onViewReady() {
        ViewArrayUtils.setOnClickListener(
            arrayOf(
                binding.blViewFourth,
                binding.ivClose,
            )
        ) ViewClick@{
            when (it.id) {
                R.id.bl_view_fourth -> finishWithAnimation()
                R.id.iv_close -> finishWithAnimation()
            }
        }
    }


}
