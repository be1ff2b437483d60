/*
 * Shows a paged walkthrough of coloring tips, one image and one tip string per page, inside a
 * MaterialDialog with a custom layout. A single index field selects the entry in both lists; it
 * starts at 0 and only moves forward. Tapping the bottom bar advances it, and on the last page the
 * same tap dismisses. Reaching the last page runs an animation that widens the bottom bar and
 * swaps the next arrow for the OK label. createDialog must run before initView, and initView
 * before onLazyClick, because each reads lateinit views or the dialog set by the step before it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DialogSizeBase
import app.sync.dimen
import app.sync.dp
import app.sync.setOnClickListeners as setOnViewClick

class ColoringGuideDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivBottomBg: ImageFilterView
    private lateinit var ivNext: ImageFilterView
    private lateinit var tvOK: TextView
    private lateinit var tvIndex: TextView
    private lateinit var tvTotal: TextView
    private lateinit var tvTip: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivGuideBg: ImageFilterView

    /**
     * Indexed in step with tipsList, so both lists need the same length; this list's size also
     * drives the page total and the last-page test.
     */
    private val guideBgList = listOf(
        R.mipmap.iv_coloring_guide_1,
        R.mipmap.iv_coloring_guide_2,
        R.mipmap.iv_coloring_guide_3,
        R.mipmap.iv_coloring_guide_4
    )
    private val tipsList = listOf(
        R.string.text_coloring_guide_tips1,
        R.string.text_coloring_guide_tips2,
        R.string.text_coloring_guide_tips3,
        R.string.text_coloring_guide_tips4
    )

    /**
     * Zero-based current page; the counter shows index + 1 next to the list size, so index 1 of
     * four pages reads 2/ and 4.
     */
    private var index = 0

    //最后一页时展开底部按钮
    private fun showAnimation() {
        // Acts only when index is on the last entry, for example index 3 with four pages; on any
        // other page the call does nothing.
        if (guideBgList.size == index + 1) {
            if (context == null) return
            // Animates from the dp_98 dimension up to the custom view's current width minus dp_12,
            // so the end value depends on the dialog already being laid out.
            ValueAnimator.ofFloat(
                dimen(R.dimen.dp_98),
                materialDialog.getCustomView().width - Utils.getApp().resources.getDimension(R.dimen.dp_12)
            )?.apply {
                addUpdateListener {
                    // Frames can still arrive after the fragment is detached, so each update
                    // checks isAdded and isAlive before touching the view.
                    if (!isAdded || !isAlive()) return@addUpdateListener
                    val lp = ivBottomBg.layoutParams as ViewGroup.MarginLayoutParams
                    lp.width = (it.animatedValue as Float).toInt()
                    ivBottomBg.layoutParams = lp
                }
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAdded || !isAlive()) return
                        // Once the bar is fully widened, the next arrow is hidden and the OK label
                        // shown, marking that the next tap closes the guide.
                        ivNext.alpha = 0f
                        tvOK.alpha = 1f

                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
                start()
            }
        }
    }

    override fun createDialog(): Dialog {
        val width = dp(40f)
        materialDialog = MaterialDialog(
            requireContext(), GuideDialogConfig(width)
        )
        //自定义布局
        materialDialog.customView(R.layout.pop_coloring_guide, null, false, true, false, false)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val customViews = materialDialog.getCustomView()
        ivBottomBg = customViews.findViewById<ImageFilterView>(R.id.iv_bottom_bg)
        ivNext = customViews.findViewById<ImageFilterView>(R.id.iv_next)
        tvOK = customViews.findViewById<TextView>(R.id.tv_ok)
        tvIndex = customViews.findViewById<TextView>(R.id.index)
        tvTotal = customViews.findViewById<TextView>(R.id.total)
        tvTip = customViews.findViewById<TextView>(R.id.tv_tips)
        ivClose = customViews.findViewById<ImageView>(R.id.iv_close)
        ivGuideBg = customViews.findViewById<ImageFilterView>(R.id.iv_guide_bg)
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        //圆角
        materialDialog.cornerRadius(null, R.dimen.dp_12)

        // Fills in page 0; the total label is set only here because the list size never changes.
        ivGuideBg.setBackgroundResource(guideBgList[index])
        tvTip.setText(tipsList[index])
        tvIndex.text = "${index + 1}/"
        tvTotal.text = "${guideBgList.size}"
    }

    override fun onLazyClick() {
        super.onLazyClick()
        arrayOf<View>(ivBottomBg, ivClose).setOnViewClick {
            if (!isAlive()) return@setOnViewClick
            when (it.id) {
                R.id.iv_bottom_bg -> {
                    // On the last page the bar acts as a close button. Otherwise index moves one
                    // step, the image, tip and counter are refreshed, and showAnimation runs,
                    // which animates only if this step landed on the last page.
                    if (guideBgList.size == index + 1) {
                        dismiss()
                    } else {
                        index++
                        ivGuideBg.setBackgroundResource(guideBgList[index])
                        tvTip.setText(tipsList[index])
                        tvIndex.text = "${index + 1}/"
                        showAnimation()
                    }
                }

                R.id.iv_close -> {
                    dismiss()
                }


            }
        }

    }

    class GuideDialogConfig(dp: Int) : DialogSizeBase(dp)
}
