/*
 * A modal dialog that shows a bonus picture loaded from thumbUrl, with a confirm button and a
 * close button. Callers set thumbUrl, iconUncolored and isSquare before the view is built.
 * createDialog builds and shows the MaterialDialog and keeps it in materialDialog. initView then
 * finds the views in its custom layout, sizes the two backgrounds by isSquare, loads the picture
 * with Glide, reports result 0 and logs a show event. Both buttons dismiss, but only confirm logs
 * a click.
 */
package com.ralrilor.game.pbn.modules.home.dialog

import android.app.Dialog
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.ModalDialog
import app.sync.EventTracker
import com.bumptech.glide.Glide
import app.sync.Logger
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.NoParams
import app.sync.bindClicks
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class WelfareDialog : BaseDialogFragment() {

    private lateinit var tvOk: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivWelfare: ImageView
    private lateinit var ivWelfareBg: ImageView
    private lateinit var ivDialogBg: ImageView
    /**
     * Assigned in createDialog; initView reads its custom view, so createDialog must run first or
     * the lateinit access throws.
     */
    private lateinit var materialDialog: MaterialDialog

    /**
     * Logged and passed to Glide exactly as set; the empty default is not checked.
     */
    var thumbUrl = ""

    /** The picture is shown uncoloured (in grey), as a picture still to be coloured. */
    var iconUncolored = false

    /**
     * Read once by initHeight; it picks which pair of dimension resources sets the two background
     * heights.
     */
    var isSquare = false

    /**
     * Only heights change, so widths keep their layout values. Without a context, both heights
     * become 0.
     */
    private fun initHeight() {
        if (isSquare) {
            ivDialogBg.apply {
                layoutParams = layoutParams.apply {
                    height = this@WelfareDialog.context?.resources?.getDimension(2131165712)?.toInt() ?: 0
                }
            }
            ivWelfareBg.apply {
                layoutParams = layoutParams.apply {
                    height = this@WelfareDialog.context?.resources?.getDimension(2131165498)?.toInt() ?: 0
                }
            }
        } else {
            ivDialogBg.apply {
                layoutParams = layoutParams.apply {
                    height = this@WelfareDialog.context?.resources?.getDimension(2131165832)?.toInt() ?: 0
                }
            }
            ivWelfareBg.apply {
                layoutParams = layoutParams.apply {
                    height = this@WelfareDialog.context?.resources?.getDimension(2131165618)?.toInt() ?: 0
                }
            }
        }
    }

    /**
     * The dialog is already shown when it is returned, and it is tied to this fragment's lifecycle
     * through lifecycleOwner. Touching outside does not cancel it, so only the two buttons close
     * it.
     */
    override fun createDialog(): Dialog {
        val dialog = MaterialDialog(requireContext(), ModalDialog)
            .apply {
                customView(
                    viewRes = 2131558549,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
                view.setBackgroundResource(2131100484)
                window?.setBackgroundDrawableResource(2131100484)
                lifecycleOwner(this@WelfareDialog)
                cancelOnTouchOutside(false)
                show()
            }
        materialDialog = dialog
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val dialogView = materialDialog.getCustomView()
        tvOk = dialogView.findViewById(R.id.tv_ok)
        ivClose = dialogView.findViewById(R.id.iv_close)
        ivWelfare = dialogView.findViewById(R.id.iv_welfare_thumb)
        ivWelfareBg = dialogView.findViewById(R.id.iv_welfare_bg)
        ivDialogBg = dialogView.findViewById(R.id.iv_dialog_bg)
        Logger.tag("福利").e("加载的福利画稿链接是：$thumbUrl")
        // initHeight uses ivDialogBg and ivWelfareBg, so it must follow the findViewById calls.
        initHeight()
        // The request uses the application context, so closing the fragment does not cancel it.
        // The isAlive check stops a late result from touching the views of a closed dialog.
        Glide.with(Utils.getApp())
            .load(thumbUrl)
            .priority(Priority.IMMEDIATE)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    if (isAlive()) {
                        ivWelfare.setImageDrawable(resource)
                        if (iconUncolored) {
                            // Saturation 0 reduces each pixel to its grey level. Without
                            // iconUncolored, no filter is applied.
                            ivWelfare.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                        }
                    }
                }

                // Both callbacks are empty: a cleared or failed load leaves ivWelfare untouched,
                // with no error image.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })
        // Result 0 is sent once the views are set up, before the picture arrives and before any
        // button is pressed.
        mOnCallBack?.onResult(0, "")
        EventTracker.trackShow("page_gallery_bonuspic", NoParams)
    }

    override fun onLazyClick() {
        super.onLazyClick()
        // Neither branch calls mOnCallBack, so the only result this dialog sends is the one from
        // initView.
        bindClicks(arrayOf(tvOk, ivClose)) { view ->
            when (view.id) {
                R.id.tv_ok -> {
                    EventTracker.trackClick("page_gallery_bonuspic", "pos_getbonus", NoParams)
                    dismiss()
                }
                R.id.iv_close -> {
                    dismiss()
                }
            }
        }
    }
}
