/*
 * Shows a centered, non-cancelable banner dialog built from a custom layout and reports through
 * resultListener how it was closed. buildDialog creates and shows the dialog, and
 * createContentView then reads its custom view, so bannerDrawable must be set before display or
 * the dialog dismisses itself. Tapping the banner reports 1 at once. The close button plays a
 * shrink-and-fade animation and then reports 0, and the back key reports 0 at once. Each display
 * logs whether the image is a GIF and stores the time it was shown.
 */
package app.sync

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.db.KeyValueStore
import app.sync.DimenResolver as DensityUtils

class BannerDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Image to show; when it is null, createContentView dismisses without logging or storing a
     * show time.
     */
    var bannerDrawable: Drawable? = null
    /**
     * Assigned in createContentView and animated by startExitAnimation, so the exit animation
     * cannot run before the content is created.
     */
    lateinit var clBanner: View
    lateinit var materialDialog: MaterialDialog

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        if (bannerDrawable == null) {
            dismiss()
            return
        }
        // Returns quietly when the dialog has no custom view, which leaves the dialog shown but
        // unwired.
        val contentView = materialDialog.getCustomView() ?: return
        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.iv_banner).setOnClickListener(this)
        val ivBanner: ImageView = contentView.findViewById(R.id.iv_banner)
        clBanner = contentView.findViewById(R.id.clBanner)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        bannerDrawable?.let {
            ivBanner.setImageDrawable(it)
            // GIF drawables are started here so the banner animates.
            if (it is GifDrawable) {
                it.start()
            }
        }
        EventTracker.trackEvent(
            name = "bannerwindow",
            params = mapOf(
                "banner_state" to if (bannerDrawable is GifDrawable) {
                    "gif"
                } else {
                    "pic"
                }
            )
        )
        // Stores the show time, in wall-clock milliseconds, under this key.
        KeyValueStore.putLong("show_event_banner_time", System.currentTimeMillis())
    }

    fun startExitAnimation() {
        // Each target offset is half the screen size less a fixed dp margin, so the banner moves
        // from the center toward that point while it shrinks and fades.
        val targetX = DimenResolver.screenWidth() / 2 - DensityUtils.dp(20f)
        val targetY = DimenResolver.screenHeight() / 2 - DensityUtils.dp(188f)

        val translateXAnimator = ObjectAnimator.ofFloat(clBanner, "translationX", 0f, targetX.toFloat())
        val translateYAnimator = ObjectAnimator.ofFloat(clBanner, "translationY", 0f, targetY.toFloat())
        val alphaAnimator = ObjectAnimator.ofFloat(clBanner, "alpha", 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(clBanner, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(clBanner, "scaleY", 1f, 0f)

        AnimatorSet().apply {
            playTogether(translateXAnimator, translateYAnimator, alphaAnimator, scaleXAnimator, scaleYAnimator)
            interpolator = LinearInterpolator()
            duration = 500
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Skips the result when the dialog has already closed or the host activity is
                    // gone, so the listener is not called for a dead screen.
                    if (!isDialogShowing() || !isActivityAlive()) {
                        return
                    }
                    resultListener?.onResult(0, "")
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.iv_close -> {
                startExitAnimation()
            }
            // A banner tap reports code 1 with no animation, while the close button reports 0.
            R.id.iv_banner -> {
                resultListener?.onResult(1, "")
                dismiss()
            }
        }
    }

    override fun buildDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), BannerDialogStyle())
        materialDialog.customView(R.layout.banner_layout, null, false, true, false)
        materialDialog.view.setBackgroundResource(R.drawable.banner_shape)
        materialDialog.window?.setBackgroundDrawableResource(R.drawable.banner_shape)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        // With cancelable off, outside taps do nothing and the back key is handled only by the key
        // listener below.
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener { dialog, keyCode, event -> onKeyDismiss(dialog, keyCode, event) }
        return materialDialog
    }

    private fun onKeyDismiss(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        var result = false
        when (keyCode) {
            // Back reports 0 and dismisses at once, without the exit animation; any other key
            // returns false so normal handling goes on.
            KeyEvent.KEYCODE_BACK -> {
                resultListener?.onResult(0, "")
                dismiss()
                result = true
            }
        }
        return result
    }
}
