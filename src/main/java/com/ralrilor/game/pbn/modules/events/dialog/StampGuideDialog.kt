/*
 * Shows a three-step stamp guide in a MaterialDialog, where each tap on the bottom bar moves a
 * shared step index that picks the background and tip. createDialog builds and shows the dialog,
 * initView binds its custom view and paints step one, and onLazyClick wires the taps. Reaching the
 * last step widens the bottom bar and replaces the next arrow with the OK label.
 */
package com.ralrilor.game.pbn.modules.events.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.DimenResolver as DimensionUtil
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ResourceStringProvider
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.setOnClickListeners as viewClickAnti

class StampGuideDialog : BaseDialogFragment() {
    /**
     * Set in createDialog and read in initView, so createDialog must run first or the lateinit
     * access throws.
     */
    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivBottomBg: ImageFilterView
    private lateinit var ivNext: ImageFilterView
    private lateinit var tvOK: TextView
    private lateinit var tvIndex: TextView
    private lateinit var tvTotal: TextView
    private lateinit var tvTip: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivGuideBg: ImageFilterView

    // guide background images, one per step
    private val guideBgList = listOf(
        2131689751,
        2131689752,
        2131689753
    )

    // guide tip strings, one per step
    private val tipsList = listOf(
        2131952281,
        2131952282,
        2131952283
    )
    /**
     * Zero-based step that indexes both guideBgList and tipsList, so tipsList needs at least as
     * many entries as guideBgList; with three steps it runs 0, 1, 2.
     */
    private var index = 0

    override fun createDialog(): Dialog {
        // The style gets 40 dp converted to pixels, and the custom view does not scroll and has no
        // horizontal or vertical padding.
        materialDialog = MaterialDialog(requireContext(), GuideDialogStyle(DimensionUtil.dpToPx(40f))).customView(
            viewRes = 2131558537, scrollable = false,
            horizontalPadding = false, noVerticalPadding = true
        ).cornerRadius(res = 2131165702)

        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }



    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view = materialDialog.getCustomView()
        ivBottomBg = view.findViewById(R.id.iv_bottom_bg)
        ivNext = view.findViewById(R.id.iv_next)
        tvOK = view.findViewById(R.id.tv_ok)
        tvIndex = view.findViewById(R.id.index)
        tvTotal = view.findViewById(R.id.total)
        tvTip = view.findViewById(R.id.tv_tips)
        ivClose = view.findViewById(R.id.iv_close)
        ivGuideBg = view.findViewById(R.id.iv_guide_bg)
        dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
        }

        // The total label is set only here because the step count is fixed, and the trailing slash
        // on the index label makes the pair read as 1/3.
        ivGuideBg.setBackgroundResource(guideBgList[index])
        tvTip.setText(tipsList[index])
        tvIndex.text = (index + 1).toString() + "/"
        tvTotal.text = guideBgList.size.toString()
    }


    override fun onLazyClick() {
        super.onLazyClick()

        // One listener handles both views by their id, and taps are ignored once isAlive() returns
        // false.
        viewClickAnti(ivBottomBg, ivClose) { view ->
            if (isAlive()) {
                when (view.id) {
                    R.id.iv_bottom_bg -> {
                        // On the last step, where index + 1 equals the list size, the tap closes
                        // the dialog. With three steps, taps at index 0 and 1 advance to 1 and 2,
                        // and a tap at index 2 dismisses.
                        if (guideBgList.size == index + 1) {
                            // close
                            dismiss()
                        } else {
                            index++
                            ivGuideBg.setBackgroundResource(guideBgList[index])
                            tvTip.setText(tipsList[index])
                            tvIndex.text = (index + 1).toString() + "/"
                            // Runs after every advance, but it only animates once the new index is
                            // the last step.
                            showAnimation()
                        }
                    }

                    R.id.iv_close -> {
                        dismiss()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showAnimation() {
        if (guideBgList.size == index + 1) {
            if (context == null) {
                return
            }
            // The bar width animates from this dimension to the guide image width minus the
            // resource value that createDialog also passes to cornerRadius.
            val startValue = ResourceStringProvider.getDimension(2131165790)
            val endValue =
                ivGuideBg.width - Utils.getApp().resources.getDimension(2131165702)
            val valueAnimator = ValueAnimator.ofFloat(startValue, endValue)
            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                onBottomBgAnimationUpdate(
                    it
                )
            })
            valueAnimator.duration = 200
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // The animation can end after the fragment has been detached, so the views are
                    // left untouched in that case.
                    if (!isAdded || !isAlive()) {
                        return
                    }

                    ivNext.alpha = 0f
                    tvOK.alpha = 1f
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            valueAnimator.start()
        }
    }

    private fun onBottomBgAnimationUpdate(animation: ValueAnimator) {
        if (!isAdded || !isAlive()) {
            return
        }
        // Each frame writes a new width and reassigns layoutParams so the bar lays out again. The
        // cast fails if the parent does not provide margin layout params.
        val layoutParams = ivBottomBg.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = (animation.animatedValue as Float).toInt()
        ivBottomBg.layoutParams = layoutParams
    }
}
