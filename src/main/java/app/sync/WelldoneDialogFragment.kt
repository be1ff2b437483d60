/*
 * Shows a full-screen celebration dialog with a picture, the elapsed cost, a pulsing title, up to
 * three stars that fill in one after another, and confetti. binding is first assigned when
 * buildDialog constructs the BindingDialog, because the config lambda runs in that dialog's init.
 * createContentView and dismiss both read binding, so buildDialog must run before either of them.
 * Delayed and chained callbacks check isActivityAlive before touching views. dismiss clears the
 * star animations, cancels the pulse and stops the confetti once.
 */
package app.sync

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogJourneyWelldoneBinding

import java.util.concurrent.TimeUnit
import com.blankj.utilcode.util.ResourceUtils
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class WelldoneDialogFragment: BaseDialogFragment() {

    /**
     * Accessing it before buildDialog has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogJourneyWelldoneBinding
    private var dialog: BindingDialog? = null
    private var scaleAnimator: AnimatorSet? = null
    /**
     * Set only once the confetti actually starts; stopKonfetti stops this exact party.
     */
    var konfetti: Party? = null
    /**
     * 0 or less skips the star animation entirely; any value of 3 or more animates all three
     * stars.
     */
    var starCount = 0
    var name = ""
    var imageUrl = ""
    var picture: Drawable? = null
    var cost = 0L


    /**
     * Makes stopKonfetti run its body only once, even if dismiss is called again.
     */
    var isFinished = false
    /**
     * If confetti never started, nothing is stopped but the flag is still set; view errors go to
     * Crashlytics instead of propagating.
     */
    private fun stopKonfetti(){
        if(!isFinished) {
            isFinished = true
            try {
                konfetti?.let {
                    binding.konfettiView.stop(it)
                    binding.konfettiView.reset()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Scales about the view's center to 1.1x over 300 ms, then from 300 ms shrinks by 0.91 over
     * 200 ms. The set composes both scales, so the view ends at 1.1 × 0.91 ≈ 1.001, about its
     * original size. fillAfter keeps that final state.
     */
    private fun starAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        val enlarge = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        enlarge.duration = 300
        val shrink = ScaleAnimation(
            1f, 0.91f, 1f, 0.91f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        shrink.duration = 200
        shrink.startOffset = 300
        animationSet.addAnimation(enlarge)
        animationSet.addAnimation(shrink)
        animationSet.fillAfter = true
        return animationSet
    }

    /**
     * Chains the stars: the first starts after 1100 ms, and each star's end starts the next while
     * stars is high enough. For example, with stars = 2, star 1 starts at 1100 ms, star 2 starts
     * when star 1's 500 ms set ends, and star 3 never starts.
     */
    private fun startStars(stars: Int) {
        if (stars > 0){
            ReportHelper.reportLevel3()
            val star1Animation = starAnimation()
            val star2Animation = starAnimation()
            val star3Animation = starAnimation()
            star1Animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    ReportHelper.reportLevel4()
                    fadeStarIn(binding.ivStar1)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (!isActivityAlive()) {
                        return
                    }
                    if (stars > 1) {
                        binding.ivStar2.startAnimation(star2Animation)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
            star2Animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    ReportHelper.reportLevel4()
                    fadeStarIn(binding.ivStar2)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (!isActivityAlive()) {
                        return
                    }
                    if (stars > 2) {
                        binding.ivStar3.startAnimation(star3Animation)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })

            star3Animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    ReportHelper.reportLevel4()
                    fadeStarIn(binding.ivStar3)
                }

                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })

            binding.ivStar1.postDelayed({
                if (isActivityAlive()) {
                    binding.ivStar1.startAnimation(star1Animation)
                }
            }, 1100)
        }
    }

    /**
     * Cross-fades from the empty to the full star over 300 ms, the same length as the enlarge
     * phase.
     */
    private fun fadeStarIn(v: ImageView) {
        val todrawables = arrayOf<Drawable>(
            v.resources.getDrawable(R.mipmap.icon_star_empty),
            v.resources.getDrawable(R.mipmap.icon_star_full)
        )
        val trDraw = TransitionDrawable(todrawables)
        trDraw.isCrossFadeEnabled = true
        v.setImageDrawable(trDraw)
        trDraw.startTransition(300)
    }

    /**
     * Posted to the view's queue, so it runs later and rechecks isActivityAlive first. Particles
     * spawn anywhere from the top-left to full width and 45% of the height. The emitter runs for
     * delay ms at 30 per second, so 2000 ms gives about 60 particles.
     */
    private fun showKonfetti(delay: Long) {
        binding.konfettiView.isVisible = true
        binding.konfettiView.post {
            if (!isActivityAlive()) {
                return@post
            }
            val config = Party(
                90,
                0,
                0f,
                10f,
                0.9f,
                listOf(Size(15, 1f)),
                listOf(
                    R.color.pbn_color_splash_konfetti_1,
                    R.color.pbn_color_splash_konfetti_2,
                    R.color.pbn_color_splash_konfetti_3,
                    R.color.pbn_color_splash_konfetti_4,
                    R.color.pbn_color_splash_konfetti_5,
                ).map { ContextCompat.getColor(binding.konfettiView.context, it) },
                listOf(Shape.DrawableShape(ResourceUtils.getDrawable(R.mipmap.ic_green_particle), true)),
                delay,
                true,
                Position.Relative(0.0, 0.0).between(
                    Position.Relative( 1.0, 0.45)),
                rotation = Rotation(true, multiplier2D = 2f, multiplier3D = 0f),
                emitter = Emitter(delay, TimeUnit.MILLISECONDS).perSecond(30)
            )

            konfetti = config
            binding.konfettiView.start(config)
        }
    }

    /**
     * The title scales 1.0 → 1.1 → 1.0 every 1500 ms and repeats forever. It is kept in
     * scaleAnimator so dismiss can cancel it.
     */
    private fun startPulse() {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(binding.titleText, "scaleX", 1.0f, 1.1f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(binding.titleText, "scaleY", 1.0f, 1.1f, 1.0f)

        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        animatorSet.duration = 1500
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()

        scaleAnimator = animatorSet
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding.footerText.text = ResourceStringProvider.getString(
            R.string.journey_welldone_footer_text, "「$name」"
        )
        binding.messageText.text = ResourceStringProvider.getString(R.string.journey_welldone_text)
        binding.shimmerTitle.text = DateUtils.formatElapsed(cost)

        // Copied to a local val so the smart cast to BitmapDrawable works on the mutable property.
        val picture = picture
        // Only a BitmapDrawable is shown directly; null or any other drawable falls back to
        // loading imageUrl as a circle.
        if (picture is BitmapDrawable) {
            binding.ivPic.setImageDrawable(picture)
        } else {
            binding.ivPic.loadImgIntoTarget({
                url(imageUrl)
                setCircle(true)
            }) {
                binding.ivPic.setImageDrawable(it)
            }
        }

        // Tapping anywhere dismisses the dialog and reports result 0 with an empty string.
        binding.root.setOnClickListener {
            dismiss()
            resultListener?.onResult(0, "")
        }
        startStars(starCount)
        startPulse()
        // Confetti begins after this post and showKonfetti's own post, and emits for 2000 ms.
        binding.ivStar2.post {
            if (isActivityAlive()) {
                showKonfetti(2000L)
            }
        }
    }


    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dialog ->
            config.fullScreen = true

            // Inflated with the dialog's own inflater inside the config lambda, so the binding
            // exists before the dialog's onCreate needs it.
            binding = DialogJourneyWelldoneBinding.inflate(dialog.layoutInflater)
            config.binding = binding
        }.also { dialog = it }
    }


    /**
     * clearAnimation stops any running star scale, and cancel ends the pulse, which would
     * otherwise repeat indefinitely.
     */
    override fun dismiss() {
        super.dismiss()
        binding.ivStar1.clearAnimation()
        binding.ivStar2.clearAnimation()
        binding.ivStar3.clearAnimation()
        scaleAnimator?.cancel()
        stopKonfetti()
    }

}
