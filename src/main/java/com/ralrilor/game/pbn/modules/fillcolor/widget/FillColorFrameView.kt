/*
 * Lays out and decorates the picture area of the fill-colour screen. It hosts a colour preview, a
 * coloured image and a video-gift view, and surrounds them with one of five decoration styles. The
 * constructor computes transY, then initLayouts gives every child its baseline constraints and
 * sizes. setMode records the mode and the wide flag, recomputes transY and runs one mode method,
 * which changes visibility, sizes and backgrounds; in mode ONE on a wide screen it also moves
 * views into a square card. setColoredView, computeLayoutSizes and the fade animators read the
 * stored mode and flag, so their results depend on the last setMode call.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ironsource.sdk.mediation.R
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.databinding.FillColorFrameViewBinding
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.videogift.VideoGiftView
import app.sync.DimenResolver
import com.bumptech.glide.Glide

/**
 * Background frame of the fill color screen; its decoration depends on [FillColorMode].
 */
class FillColorFrameView : ConstraintLayout {
    /**
     * Inflated in the constructor with this view as parent; every method reaches the child views
     * through it, and the many casts to ConstraintLayout.LayoutParams rely on those children
     * sitting directly in this layout.
     */
    private val binding: FillColorFrameViewBinding
    /**
     * Used as the corner radius of the left and right line backgrounds in mode THREE.
     */
    val cornerRadius = resources.getDimension(2131165397).toInt()
    private val lineWidth = resources.getDimension(2131165508).toInt()
    private val twoModePadding = resources.getDimension(2131165730).toInt()
    private val margin = resources.getDimension(2131165952).toInt()
    private val frameInset = resources.getDimension(2131165420).toInt()
    private val frameWidthExtra = resources.getDimension(2131165553).toInt()
    private val clampHeight = resources.getDimension(2131165608).toInt()
    private val bottomShadowOffset = resources.getDimension(2131165620).toInt()
    private val shadowSize = resources.getDimension(2131165642).toInt()
    private val fiveModePadding = resources.getDimension(2131165686).toInt()
    private val clampWidth = resources.getDimension(2131165708).toInt()
    private val bottomShadowMargin = resources.getDimension(2131166075).toInt()
    private val markWidth = resources.getDimension(2131165399).toInt()
    private val markHeight = resources.getDimension(2131165697).toInt()
    private val markBaseSize = resources.getDimension(2131165596).toInt()
    /**
     * Vertical offset in pixels that setAllTranslationY applies and that fadeIn and fadeOut
     * animate to or from. The resource value is replaced in the constructor and again by every
     * setMode, and setupShadowLayouts uses it as the negative top margin of the side lines.
     */
    var transY = resources.getDimension(2131165986).toInt()
    /**
     * Read by the fade animators on every frame, by computeLayoutSizes and by setColoredView;
     * stays ONE until setMode is called.
     */
    private var _mode: FillColorMode = FillColorMode.ONE
    /**
     * Stays false until setMode is called, so the transY that the constructor computes always
     * takes the narrow branch.
     */
    private var wide: Boolean = false

    enum class FillColorMode {
        ONE, TWO, THREE, FOUR, FIVE
    }

    companion object {
        /**
         * Companion values are resolved once, when the class is initialised, and are shared by
         * every instance. They size the content views and the square card independently of this
         * view's own resources.
         */
        val squareSize: Int = DimenResolver.getDimension(2131165596).toInt()
        val squareOutsetPadding: Int = DimenResolver.getDimension(2131166095).toInt()
        val colorWidth: Int = DimenResolver.getDimension(2131165576).toInt()
        val colorHeight: Int = DimenResolver.getDimension(2131165732).toInt()
    }

    /**
     * Inflates the children, derives transY, then applies the baseline layout; no mode is applied
     * until setMode is called.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = FillColorFrameViewBinding.inflate(inflater, this)
        // This repeats computeTransY(false), because wide is still false here. Example: screen
        // width 1080 and colorHeight 600 give 540 - 300 - 162 = 78.
        transY = (if (wide) {
            (((DimenResolver.screenWidth() / 2 - colorWidth / 2) - DimenResolver.screenWidth() * 0.24f)).toInt()
        } else {
            ((DimenResolver.screenWidth() / 2 - colorHeight / 2) - (DimenResolver.screenWidth() * 0.15f)).toInt()
        })
        // A negative offset would move the views upward, so it is clamped to 0.
        if (transY < 0) {
            transY = 0
        }
        // This must come after transY is set, because setupShadowLayouts reads transY for the
        // side-line margins.
        initLayouts()
    }

    /**
     * Screen width minus the content size, both halved with integer division, minus a fraction of
     * the screen width, truncated and clamped at 0. Wide example: width 1080 and colorWidth 700
     * give 540 - 350 - 259.2 = -69.2, which truncates to -69 and is returned as 0.
     */
    private fun computeTransY(wide: Boolean): Int {
        val value = if (wide) {
            (((DimenResolver.screenWidth() / 2 - colorWidth / 2) - DimenResolver.screenWidth() * 0.24f)).toInt()
        } else {
            ((DimenResolver.screenWidth() / 2 - colorHeight / 2) - (DimenResolver.screenWidth() * 0.15f)).toInt()
        }
        return if (value < 0) 0 else value
    }

    /**
     * Applies the same inset on all four sides of the three content views. computeLayoutSizes
     * subtracts ivColored's padding when includePaddings is false.
     */
    private fun setFillColorPadding(padding: Int) {
        binding.apply {
            flFillcolorContainer.setPadding(padding, padding, padding, padding)
            flVideogifContainer.setPadding(padding, padding, padding, padding)
            ivColored.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Hides the THREE-mode decorations, sizes the frame for wide screens, sets padding, a
     * horizontal gradient and the frame drawable, then reloads the shadows. hideShadowViews does
     * not touch frame, ivRightShadow or ivBottomShadow, so their visibility stays as it was.
     */
    private fun setFiveMode(wide: Boolean) {
        hideShadowViews()
        setFrameSize(wide)
        setFillColorPadding(fiveModePadding)
        binding.apply {
            background.background = DrawableCreator.Builder()
                .setGradientAngle(0)
                .setGradientColor(
                    resources.getColor(2131099844),
                    resources.getColor(2131099831)
                )
                .build()
            frame.setBackgroundResource(2131231108)
        }
        refreshShadowImages()
    }

    /**
     * Follows the same sequence as setFiveMode and shares fiveModePadding; only the gradient
     * colours and the frame drawable differ.
     */
    private fun setFourMode(wide: Boolean) {
        hideShadowViews()
        setFrameSize(wide)
        setFillColorPadding(fiveModePadding)
        binding.apply {
            background.background = DrawableCreator.Builder()
                .setGradientAngle(0)
                .setGradientColor(
                    resources.getColor(2131099835),
                    resources.getColor(2131099813)
                )
                .build()
            frame.setBackgroundResource(2131231109)
        }
        refreshShadowImages()
    }


    /**
     * Acts only on wide screens. There the frame and the three content views become squares based
     * on colorWidth; on narrow screens the sizes from setupFrameLayout and setColoredView stay as
     * they are. Example frame: colorWidth 700, frameWidthExtra 40 and frameInset 30 give 740 x
     * 730.
     */
    private fun setFrameSize(wide: Boolean) {
        if (wide){
            binding.apply {
                (glTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Moves the top guideline to 24% of this view's height; views anchored to it
                    // move down with it.
                    guidePercent = 0.24f
                    glTop.layoutParams = this
                }
                // The 'frame' is a fixed size based on the colored view design size
                frame.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = frameWidthExtra + colorWidth
                        height = frameInset + colorWidth
                        // The params are reassigned because setLayoutParams requests a new layout;
                        // changing the fields in place would not.
                        frame.layoutParams = this
                    }
                }
                flFillcolorContainer.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        flFillcolorContainer.layoutParams = this
                    }
                }
                flVideogifContainer.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        flVideogifContainer.layoutParams = this
                    }
                }
                ivColored.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        ivColored.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Hides every decoration. On wide screens it moves the content views and the mark into the
     * square card; on narrow screens it stretches them over the whole view on a black background.
     */
    private fun setOneMode(wide: Boolean) {
        hideAllShadowsAndFrame()
        // Loaded into ivMark in both branches.
        val clampResource = 2131690171
        // Views are moved into cvSquareInside, and addView throws if a child already has a parent.
        // Each removeView must therefore come before the matching addView, and is made on the
        // view's current parent, which is cvSquareInside when this branch runs a second time.
        if (wide) {
            (binding.ivColored.parent as ViewGroup).removeView(binding.ivColored)
            (binding.flFillcolorContainer.parent as ViewGroup).removeView(binding.flFillcolorContainer)
            (binding.flVideogifContainer.parent as ViewGroup).removeView(binding.flVideogifContainer)
            (binding.ivMark.parent as ViewGroup).removeView(binding.ivMark)
            // Wide mode ONE places the guideline at 22% instead of the 24% used by the other wide
            // modes.
            binding.glTop.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    guidePercent = 0.22f
                    binding.glTop.layoutParams = this
                }
            }
            binding.apply {
                // Shows the outer square card, which setupSquareLayout has already sized.
                cvSquareOutside.visibility = View.VISIBLE
                // The order of the addView calls sets the drawing order: the preview is at the
                // bottom, ivColored and the video gift sit above it, and the mark, added last, is
                // on top.
                cvSquareInside.addView(flFillcolorContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                cvSquareInside.addView(ivColored, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                cvSquareInside.addView(flVideogifContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // the mark size is scaled by markBaseSize relative to the screen height
                var markWidth1 = (markWidth*(markBaseSize.toFloat()/DimenResolver.screenHeight())).toInt()
                // Worked example for both sizes: markWidth 200, markBaseSize 600 and screen height
                // 2400 give 200 * 0.25 = 50. The result is truncated to an int.
                var markHeight1 = (markHeight*(markBaseSize.toFloat()/DimenResolver.screenHeight())).toInt()
                Log.d("dev_trace","mark data markWidth = $markWidth1 markHeight = $markHeight1")
                // The width and height passed here are wrapped in params that cvSquareInside
                // generates. The casts below require these to be FrameLayout.LayoutParams.
                cvSquareInside.addView(ivMark, markWidth1, markHeight1)
                (ivMark.layoutParams as FrameLayout.LayoutParams).apply {
                    // Pins the mark to the card's bottom-start corner. The params object is
                    // changed in place and takes effect at the next layout pass.
                    gravity = Gravity.START or Gravity.BOTTOM
                }
                (ivMark.layoutParams as FrameLayout.LayoutParams).apply {
                    setMargins(margin, 0, 0, margin)
                }
                Glide.with(context).load(clampResource).into(ivMark)
                // Angle 270 gives a vertical gradient; the other modes use angle 0.
                background.background = DrawableCreator.Builder()
                    .setGradientAngle(270)
                    .setGradientColor(
                        resources.getColor(2131099870),
                        resources.getColor(2131099829)
                    )
                    .build()
            }
        } else {
            // The casts here require the views to still be direct children of this
            // ConstraintLayout, which is not the case once the wide branch has moved them into the
            // card.
            binding.apply {
                background.setBackgroundColor(resources.getColor(R.color.black))
                // MATCH_PARENT together with all four parent constraints and zero margins makes
                // each content view cover the whole frame. This replaces the colorWidth x
                // colorHeight sizing set by setupFillColorLayout.
                flFillcolorContainer.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        setMargins(0, 0, 0, 0)
                        flFillcolorContainer.layoutParams = this
                    }
                }
                ivColored.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        setMargins(0, 0, 0, 0)
                        ivColored.layoutParams = this
                    }
                }
                flVideogifContainer.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        setMargins(0, 0, 0, 0)
                        flVideogifContainer.layoutParams = this
                    }
                }
                // Only the anchor and the frameInset margins change; the mark keeps its existing
                // size.
                ivMark.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        setMargins(frameInset, 0, 0, frameInset)
                        ivMark.layoutParams =this
                    }
                }
                Glide.with(context).load(clampResource).into(ivMark)
            }
        }
    }

    /**
     * Sets visibility itself instead of calling a hide helper. It shows the centre and foreground
     * shadows, the clamps and the lines, and hides the frame and the right and bottom shadows.
     * Padding is not set here, so whatever an earlier mode applied stays.
     */
    private fun setThreeMode(wide: Boolean) {
        binding.apply {
            frame.visibility = View.GONE
            ivRightShadow.visibility = View.GONE
            ivBottomShadow.visibility = View.GONE
            ivCenterShadow.visibility = View.VISIBLE
            ivForegroundShadow.visibility = View.VISIBLE
            ivLeftClamp.visibility = View.VISIBLE
            leftLine.visibility = View.VISIBLE
            ivRightClamp.visibility = View.VISIBLE
            rightLine.visibility = View.VISIBLE
        }
        // On wide screens the content becomes colorWidth squares, and the centre shadow extends
        // shadowSize past each side. Example: 700 + 2 * 20 = 740.
        if (wide) {
            binding.apply {
                (glTop.layoutParams as ConstraintLayout.LayoutParams).apply {
                    guidePercent = 0.24f
                    glTop.layoutParams = this
                }
                flFillcolorContainer.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        flFillcolorContainer.layoutParams = this
                    }
                }
                flVideogifContainer.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        flVideogifContainer.layoutParams = this
                    }
                }
                ivColored.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        ivColored.layoutParams = this
                    }
                }
                ivCenterShadow.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth + shadowSize * 2
                        height = colorWidth + shadowSize * 2
                        ivCenterShadow.layoutParams = this
                    }
                }
                ivForegroundShadow.apply {
                    (layoutParams as MarginLayoutParams).apply {
                        width = colorWidth
                        height = colorWidth
                        ivForegroundShadow.layoutParams = this
                    }
                }
            }
        }
        binding.apply {
            background.background = DrawableCreator.Builder()
                .setGradientAngle(0)
                .setGradientColor(
                    resources.getColor(2131099849),
                    resources.getColor(2131099834)
                ).build()
            // Both lines get the same rounded solid colour.
            rightLine.background = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius.toFloat())
                .setSolidColor(
                    resources.getColor(2131099825)
                ).build()
            leftLine.background = DrawableCreator.Builder()
                .setCornersRadius(cornerRadius.toFloat())
                .setSolidColor(
                    resources.getColor(2131099825)
                ).build()
        }
        // Both clamps load the same drawable.
        Glide.with(context).load(2131689646).into(binding.ivForegroundShadow)
        Glide.with(context).load(2131689645).into(binding.ivCenterShadow)
        Glide.with(context).load(2131689641).into(binding.ivRightClamp)
        Glide.with(context).load(2131689641).into(binding.ivLeftClamp)
    }

    /**
     * Follows the same sequence as setFiveMode, but with twoModePadding and its own gradient and
     * frame drawable.
     */
    private fun setTwoMode(wide: Boolean) {
        hideShadowViews()
        setFrameSize(wide)
        setFillColorPadding(twoModePadding)
        binding.apply {
            background.background = DrawableCreator.Builder()
                .setGradientAngle(0)
                .setGradientColor(
                    resources.getColor(2131099841),
                    resources.getColor(2131099827)
                ).build()
            frame.setBackgroundResource(2131231107)
        }
        refreshShadowImages()
    }

    /**
     * Reloads the right and bottom shadow images. It does not change their visibility; TWO, FOUR
     * and FIVE call it last.
     */
    fun refreshShadowImages() {
        Glide.with(context).load(2131689647).into(binding.ivRightShadow)
        Glide.with(context).load(2131689644).into(binding.ivBottomShadow)
    }

    // region the public setters
    fun setFillColorVisible(visible: Boolean) {
        // GONE removes the container from layout, so it takes no space.
        binding.flFillcolorContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVideoGiftVisible(visible: Boolean) {
        binding.flVideogifContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setColoredVisible(visible: Boolean) {
        // INVISIBLE keeps the view measured, so computeLayoutSizes can still read its width and
        // height while it is hidden.
        binding.ivColored.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
    // endregion

    fun setAllTranslationY(translationY: Float) {
        // Shifts twelve decoration and content views by the same amount. background, ivMark and
        // the square cards are not moved. Translation is applied after layout, so constraints and
        // margins are unaffected.
        binding.frame.translationY = translationY
        binding.flVideogifContainer.translationY = translationY
        binding.flFillcolorContainer.translationY = translationY
        binding.ivColored.translationY = translationY
        binding.ivRightShadow.translationY = translationY
        binding.ivBottomShadow.translationY = translationY
        binding.leftLine.translationY = translationY
        binding.rightLine.translationY = translationY
        binding.ivRightClamp.translationY = translationY
        binding.ivLeftClamp.translationY = translationY
        binding.ivForegroundShadow.translationY = translationY
        binding.ivCenterShadow.translationY = translationY
    }

    fun addColorPreView(colorPreView: FillColorPreView) {
        binding.apply {
            // The preview fills the container. Passing a view that already has a parent makes
            // addView throw IllegalStateException.
            flFillcolorContainer.addView(
                colorPreView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    // region for the video gift view
    fun addVideoGift(videoGiftView: VideoGiftView) {
        binding.apply {
            // The video gift fills its own container, which is added after the preview and so is
            // drawn above it.
            flVideogifContainer.addView(
                videoGiftView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }
    // end region

    fun fadeOut() {
        // Runs for 300 ms. Outside mode ONE it moves the views from transY back to 0; for example,
        // with transY 78 they are at 39 halfway through. In mode ONE it only hides the mark.
        ValueAnimator.ofFloat(1.0f, 0f)
            .apply {
                addUpdateListener {
                    // _mode is read on every frame, so a setMode call made during the animation
                    // switches the branch partway through.
                    when (_mode) {
                        FillColorMode.ONE -> { binding.ivMark.visibility = View.GONE }
                        else -> setAllTranslationY(it.animatedValue as Float * transY)
                    }
                }
                duration = 300L
                start()
            }
    }

    fun fadeIn() {
        // The reverse of fadeOut: the views move from 0 to transY. In mode ONE the mark is shown
        // again only for users who are not VIP.
        ValueAnimator.ofFloat(0f, 1.0f)
            .apply {
                addUpdateListener {
                    when (_mode) {
                        FillColorMode.ONE -> { if (!VipManager.isVip) {binding.ivMark.visibility = View.VISIBLE} }
                        else -> setAllTranslationY(it.animatedValue as Float * transY)
                    }
                }
                duration = 300L
                start()
            }
    }

    /**
     * Returns [top y, inner width, inner height] of ivColored. It reads measured sizes, so it
     * gives zeros before the first layout pass.
     */
    fun computeLayoutSizes(includePaddings: Boolean, includeTransY:Boolean): IntArray {
        // In narrow mode ONE the content is stretched to the top of the parent, so no guideline
        // offset applies.
        val guideSize = if (!wide && _mode == FillColorMode.ONE) {
            0
        } else {
            val guidePercent = (binding.glTop.layoutParams as ConstraintLayout.LayoutParams).guidePercent
            (height * guidePercent).toInt()
        }
        // my holds the horizontal padding and is subtracted from the width; mx holds the vertical
        // padding and is subtracted from the height.
        val my = if (includePaddings) 0 else (binding.ivColored.paddingLeft + binding.ivColored.paddingRight)
        val mx = if (includePaddings) 0 else (binding.ivColored.paddingTop + binding.ivColored.paddingBottom)
        var offset = if (includeTransY) transY else 0
        // Mode ONE never translates its views when fading, so transY is not added there.
        val y = if (_mode != FillColorMode.ONE) guideSize + offset else guideSize
        val x = binding.ivColored.width - my
        val width = binding.ivColored.height - mx
        // Example: height 2000 and guidePercent 0.15 give 300; adding transY 78 makes y 378.
        return intArrayOf(y, x, width)
    }

    /**
     * Hides the six decorations that only mode THREE shows. frame, ivRightShadow and
     * ivBottomShadow are left unchanged.
     */
    fun hideShadowViews() {
        binding.apply {
            ivCenterShadow.visibility = View.GONE
            ivForegroundShadow.visibility = View.GONE
            ivLeftClamp.visibility = View.GONE
            leftLine.visibility = View.GONE
            ivRightClamp.visibility = View.GONE
            rightLine.visibility = View.GONE
        }
    }

    /**
     * Hides all nine decoration views, including the frame and both edge shadows.
     */
    fun hideAllShadowsAndFrame() {
        binding.apply {
            frame.visibility = View.GONE
            ivRightShadow.visibility = View.GONE
            ivBottomShadow.visibility = View.GONE
            ivCenterShadow.visibility = View.GONE
            ivForegroundShadow.visibility = View.GONE
            ivLeftClamp.visibility = View.GONE
            leftLine.visibility = View.GONE
            ivRightClamp.visibility = View.GONE
            rightLine.visibility = View.GONE
        }
    }

    /**
     * A size of 0 x 0 with all four parent constraints means match-constraint, so the background
     * stretches over the whole view.
     */
    fun resetBackgroundLayout() {
        binding.background.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
                height = 0
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams = this
            }
        }
    }

    /**
     * Gives the preview and video-gift containers a colorWidth x colorHeight box, centred
     * horizontally, with its top aligned to the view with the given id.
     */
    fun setupFillColorLayout() {
        binding.apply {
            flFillcolorContainer.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = colorWidth
                    height = colorHeight
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = 2131362418
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams = this
                }
            }
            flVideogifContainer.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = colorWidth
                    height = colorHeight
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = 2131362418
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    flVideogifContainer.layoutParams = this
                }
            }
        }
    }

    /**
     * Gives ivColored the same box and anchor as the two containers, so all three overlap exactly.
     */
    fun setupColoredLayout() {
        binding.apply {
            ivColored.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = colorWidth
                    height = colorHeight
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = 2131362418
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    ivColored.layoutParams = this
                }
            }
        }
    }

    /**
     * Positions the THREE-mode decorations. The foreground shadow is centred on the view with the
     * given id, and the centre shadow starts at that view's top-start corner and is 2 * shadowSize
     * wider and 3 * shadowSize taller.
     */
    fun setupShadowLayouts() {
        binding.apply {
            ivCenterShadow.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = colorWidth + shadowSize * 2
                    height = colorHeight + shadowSize * 3
                    startToStart = 2131362627
                    topToTop = 2131362627
                    setMargins(0,0,0,0)
                    ivCenterShadow.layoutParams = this
                }
            }
            ivForegroundShadow.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = colorWidth
                    height = colorHeight
                    startToStart = 2131362627
                    topToTop = 2131362627
                    endToEnd = 2131362627
                    bottomToBottom = 2131362627
                    ivForegroundShadow.layoutParams = this
                }
            }
            ivLeftClamp.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = clampWidth
                    height = clampHeight
                    startToStart = 2131362685
                    bottomToTop = 2131362685
                    // The negative bottom margin pulls the clamp down past the anchor's top edge
                    // by margin; bottomShadowOffset moves it in from the start edge.
                    setMargins(bottomShadowOffset, 0, 0, -margin)
                    ivLeftClamp.layoutParams = this
                }
            }
            ivRightClamp.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = clampWidth
                    height = clampHeight
                    endToEnd = 2131362685
                    bottomToTop = 2131362685
                    setMargins(0, 0, bottomShadowOffset, -margin)
                    ivRightClamp.layoutParams = this
                }
            }
            leftLine.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = lineWidth
                    height = 0
                    startToStart = 2131362722
                    endToEnd = 2131362722
                    bottomToTop = 2131362722
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    // Each line runs from the parent's top to its anchor's top. Negative margins
                    // extend it up by transY and down by twoModePadding. The transY used here is
                    // the constructor value, because setMode does not call this method again.
                    setMargins(0, -transY, 0, -twoModePadding)
                    leftLine.layoutParams = this
                }
            }
            rightLine.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = lineWidth
                    height = 0
                    startToStart = 2131362842
                    endToEnd = 2131362842
                    bottomToTop = 2131362842
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    setMargins(0, -transY, 0, -twoModePadding)
                    rightLine.layoutParams = this
                }
            }
        }
    }

    /**
     * Sets the bitmap. In non-ONE modes on narrow screens it also matches the widths to the
     * bitmap's aspect ratio at colorHeight. Example: colorHeight 600 and an 800 x 1200 bitmap give
     * 600 * 800 / 1200 = 400. bitmap.height must not be 0, because integer division by zero
     * throws.
     */
    fun setColoredView(bitmap: Bitmap) {
        binding.apply {
            ivColored.setImageBitmap(bitmap)
            // match the widths to the bitmap's aspect ratio at colorHeight
            if (_mode != FillColorMode.ONE && !wide) {
                ivColored.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        width = (colorHeight * bitmap.width) / bitmap.height
                        layoutParams = this
                    }
                }
                flFillcolorContainer.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        width = (bitmap.width * colorHeight) / bitmap.height
                        flFillcolorContainer.layoutParams = this
                    }
                }
                flVideogifContainer.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        width = (bitmap.width * colorHeight) / bitmap.height
                        flVideogifContainer.layoutParams = this
                    }
                }
                frame.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        // The frame keeps frameWidthExtra on top of the content width, for example
                        // 400 + 40 = 440.
                        width = (bitmap.width * colorHeight) / bitmap.height + frameWidthExtra
                        frame.layoutParams = this
                    }
                }
                ivForegroundShadow.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        width = (bitmap.width * colorHeight) / bitmap.height
                        ivForegroundShadow.layoutParams = this
                    }
                }
                ivCenterShadow.apply {
                    (layoutParams as ViewGroup.LayoutParams).apply {
                        // The centre shadow keeps its shadowSize border on each side, for example
                        // 400 + 2 * 20 = 440.
                        width = (colorHeight * bitmap.width) / bitmap.height + shadowSize * 2
                        ivCenterShadow.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Sets a horizontal guideline at 15% of this view's height. The wide modes later move it to
     * 22% or 24%, and computeLayoutSizes reads the current percent.
     */
    fun setupTopGuide() {
        binding.glTop.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                guidePercent = 0.15f
                binding.glTop.layoutParams = this
            }
        }
    }

    /**
     * The frame is the content box enlarged by frameWidthExtra in width and frameInset in height,
     * anchored the same way as the content.
     */
    fun setupFrameLayout() {
        binding.frame.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = colorWidth + frameWidthExtra
                height = colorHeight + frameInset
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = 2131362418
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding.frame.layoutParams = this
            }
        }
    }

    /**
     * Both shadows use 0 x 0 match-constraint sizing. The right shadow fills from the anchor's end
     * to the parent's end at the anchor's height. The bottom shadow fills from below the anchor to
     * the parent's bottom, extended by bottomShadowMargin.
     */
    fun setupBottomShadow() {
        binding.apply {
            ivRightShadow.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                    startToEnd = 2131362627
                    topToTop = 2131362627
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = 2131362627
                    ivRightShadow.layoutParams = this
                }
            }
            ivBottomShadow.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                    startToStart = 2131362627
                    topToBottom = 2131362627
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    setMargins(0, 0, 0, -bottomShadowMargin)
                    ivBottomShadow.layoutParams = this
                }
            }
        }
    }

    /**
     * The outer card is squareSize plus the outset on each side, for example 600 + 2 * 20 = 640;
     * the inner card is exactly squareSize.
     */
    fun setupSquareLayout() {
        binding.apply {
            cvSquareOutside.apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = squareSize + 2 * squareOutsetPadding
                    height = squareSize + 2 * squareOutsetPadding
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = 2131362418
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    cvSquareOutside.layoutParams = this
                }
            }
            cvSquareInside.apply {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    width = squareSize
                    height = squareSize
                    cvSquareInside.layoutParams = this
                }
            }
        }
    }

    /**
     * Sets only layout params and no visibility. setupShadowLayouts runs last and reads transY,
     * which the constructor has already computed.
     */
    fun initLayouts() {
       resetBackgroundLayout()
       setupTopGuide()
       setupFillColorLayout()
       // The main colored view
       setupColoredLayout()
       setupFrameLayout()
       setupBottomShadow()
       setupSquareLayout()
       setupShadowLayouts()
    }

    /**
     * Stores the mode and wide flag before applying the mode, because the animators,
     * computeLayoutSizes and setColoredView read them later. The mode methods apply changes on top
     * of the current state and do not reset earlier ones.
     */
    fun setMode(mode: FillColorMode, wide: Boolean, animate: Boolean = false) {
        this._mode = mode
        this.wide = wide
        transY = computeTransY(wide)
        when (mode) {
            FillColorMode.ONE -> setOneMode(wide)
            FillColorMode.TWO -> setTwoMode(wide)
            FillColorMode.THREE -> setThreeMode(wide)
            FillColorMode.FOUR -> setFourMode(wide)
            FillColorMode.FIVE -> setFiveMode(wide)
        }
        // On narrow screens with animation requested, the views jump at once to the transY offset
        // that fadeOut starts from.
        if (animate && !wide) {
            setAllTranslationY(transY.toFloat())
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returns without calling super, so no touch event reaches any child. The event is
        // reported as not consumed.
        return false
    }
}
