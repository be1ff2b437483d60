/*
 * Shows a stamp guide dialog with a stamp image loaded from iconStamp, a close icon and a close
 * button that reports back. createDialog converts 40dp to pixels for StampGuideDialogStyle, then
 * builds and shows the MaterialDialog and stores it. initView reads it, binds the views, starts
 * the image load and tracks a page view, so createDialog must have run first. Neither close path
 * sets a result except the text button.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.clickListener
import com.afollestad.materialdialogs.customview.customView
import app.sync.dpToPx
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.loadImg as load

class UndoneStampGuideDialog : BaseDialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var tvClose: TextView
    private lateinit var ivStamp: ImageView
    private lateinit var materialDialog: MaterialDialog
    /**
     * Any source that loadImg's url accepts, read when initView runs, so it must be set before the
     * view is created.
     */
    var iconStamp: Any? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        materialDialog.getCustomView().apply {
            ivClose = this.findViewById(R.id.iv_close)
            tvClose = this.findViewById(R.id.tv_close)
            ivStamp = this.findViewById(R.id.iv_stamp)
            ivStamp.load {
                url = iconStamp
            }
            // The page view is tracked on every initView call, whether or not the image load
            // succeeds.
            EventTracker.track("page_stamp_unlocked", emptyMap())
        }
    }

    override fun createDialog(): Dialog {
        // 40dp is converted to pixels for the current screen density and passed as the style's
        // radius.
        val radius = dpToPx(40f)
        materialDialog = MaterialDialog(requireContext(), StampGuideDialogStyle(radius))
            .customView(
                R.layout.dialog_draw_stamp_guide,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            .maxWidth(res = R.dimen.dimen_300)
            .lifecycleOwner(this)
            .show {
            }
        return materialDialog
    }

    override fun onLazyClick() {
        super.onLazyClick()
        val clickListener = { v: View ->
            when (v.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                // The text button reports 0 and an empty string to the callback and logs a click
                // before dismissing, while the icon only dismisses.
                R.id.tv_close -> {
                    mOnCallBack?.onResult(0, "")
                    EventTracker.trackClickView("page_stamp_unlocked", "pos_gocollection", emptyMap())
                    dismiss()
                }
            }
        }
        arrayOf<View>(ivClose, tvClose).clickListener(clickListener)
    }
}
