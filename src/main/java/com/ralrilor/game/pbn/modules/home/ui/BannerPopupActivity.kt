/*
 * Shows a banner popup and reports how it was dismissed to other screens through EventBus.
 * onCreate makes the window full screen with rounded corners and reads the "imgRes" extra. It
 * binds the views and logs a page view. A tap on main_cl plays a 500 ms exit animation and then
 * posts BannerPopupFinishEvent(0) and finishes. A tap on close_iv posts ChangeTabEvent(0) and
 * finishes at once. exitStarted guards against more than one exit animation.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import app.sync.BannerPopupFinishEvent
import app.sync.ChangeTabEvent
import app.sync.EventTracker as SensorsTracker
import app.sync.dp2px
import app.sync.loadImg
import app.sync.setFullRoundCorner
import com.blankj.utilcode.util.ScreenUtils

class BannerPopupActivity : Activity(), View.OnClickListener {
    private var openButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var animatedContainer: ViewGroup? = null
    private var overlayView: ViewGroup? = null
    private var imagePath: String = ""
    /**
     * This is set on the first main_cl tap and never reset, so that tap is the only one that
     * starts the exit animation.
     */
    private var exitStarted = false

    override fun finish() {
        super.finish()
        // The zero transition ids make the popup vanish without a system exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        // The window flags and corners are set before super.onCreate and setContentView, so the
        // first drawn frame already uses them.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setFullRoundCorner(window)
        super.onCreate(savedInstanceState)
        imagePath = intent.getStringExtra("imgRes") ?: ""
        setContentView(R.layout.activity_banner_popup)
        openButton = findViewById(R.id.main_cl)
        closeButton = findViewById(R.id.close_iv)
        animatedContainer = findViewById(R.id.ad_fl)
        overlayView = findViewById(R.id.black_v)
        openButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        SensorsTracker.trackPage("page_bannerwindow", emptyMap())
        // The path from "imgRes" is loaded into the close_iv view by loadImg, not into main_cl.
        closeButton?.run {
            loadImg {
                url = imagePath
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.main_cl) {
            // Later taps return here, before the auto-track call at the end of onClick, so they
            // are neither animated nor reported.
            if (exitStarted) return
            exitStarted = true
            // Each target is an offset from the container's resting position. For example, on a
            // 1080 x 2340 px screen, endMoveX is 540 px less 20 dp and endMoveY is 1170 px less
            // 188 dp.
            val endMoveX = ScreenUtils.getScreenWidth() / 2 - dp2px(20f)
            val endMoveY = ScreenUtils.getScreenHeight() / 2 - dp2px(188f)

            val initialTranslateAnimation = ObjectAnimator.ofFloat(
                animatedContainer!!,
                "translationX",
                0f,
                endMoveX * 1f
            )
            val initialTranslateAnimation1 = ObjectAnimator.ofFloat(
                animatedContainer!!,
                "translationY",
                0f,
                endMoveY * 1f
            )
            // The overlay fades out while the container shrinks to scale 0 on both axes.
            val initialTranslateAnimation2 =
                ObjectAnimator.ofFloat(overlayView!!, "alpha", 1f, 0f)
            val initialTranslateAnimation3 =
                ObjectAnimator.ofFloat(animatedContainer!!, "scaleX", 1f, 0f)
            val initialTranslateAnimation4 =
                ObjectAnimator.ofFloat(animatedContainer!!, "scaleY", 1f, 0f)

            val initialTranslationSet = AnimatorSet()
            // All five animators run together under one linear interpolator and one 500 ms
            // duration, so the banner reaches its target, shrinks to nothing and loses the overlay
            // in the same instant.
            initialTranslationSet.playTogether(
                initialTranslateAnimation,
                initialTranslateAnimation1,
                initialTranslateAnimation2,
                initialTranslateAnimation3,
                initialTranslateAnimation4
            )
            initialTranslationSet.setInterpolator(LinearInterpolator())
            initialTranslationSet.setDuration(500)
            initialTranslationSet.start()
            initialTranslationSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The event is posted before finish, and only on a normal end. onAnimationCancel
                // is empty, so a cancelled animation neither posts the event nor closes the popup.
                override fun onAnimationEnd(animation: Animator) {
                    EventBus.getDefault().post(BannerPopupFinishEvent(0))
                    finish()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else if (v.id == R.id.close_iv) {
            // The close button skips the animation and tells listeners ChangeTabEvent(0) instead
            // of BannerPopupFinishEvent.
            EventBus.getDefault().post(ChangeTabEvent(0))
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New intents are passed on to the push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
