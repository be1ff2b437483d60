/*
 * Shows a paged guide in a MaterialDialog, where each page pairs a background drawable with a tip
 * string at the same index and a counter shows the current page over the total. buildDialog
 * creates and stores the dialog, createContentView binds the lateinit views and draws the first
 * page, and onContentReady wires the clicks. That order must hold, because each step reads what
 * the one before set. Tapping the bottom background advances one page, or dismisses on the last
 * page, and the close icon dismisses at once.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.imageview.ShapeableImageView

class GuideDialog : BaseDialogFragment() {
    /**
     * Kept in step with guideTexts by index; its size is the page count, so a shorter guideTexts
     * would throw when indexed.
     */
    val guideBackgrounds = listOf(
        R.drawable.lerc0,
        R.drawable.lerc1
    )

    val guideTexts = listOf(
        R.string.tvbpz,
        R.string.b9
    )

    lateinit var ivClose: ImageView
    lateinit var ivGuideBg: ShapeableImageView
    lateinit var ivBottomBg: ImageFilterView
    lateinit var ivNext: ImageFilterView
    lateinit var tvTip: TextView
    lateinit var tvIndex: TextView
    lateinit var tvTotal: TextView

    /**
     * Zero-based current page, shown as pageIndex + 1; for example, 0 shows "1" next to "/2".
     */
    var pageIndex: Int = 0

    /**
     * Stored in materialDialog so createContentView can fetch the custom view; touching outside
     * does not close it.
     */
    override fun buildDialog(): Dialog {
        var customDialog = MaterialDialog(requireContext(), DialogSizeBase()).show {
            customView(R.layout.tk, noVerticalPadding = true)
            view.setBackgroundResource(R.color.dw)
            window?.setBackgroundDrawableResource(R.color.dw)
            cancelOnTouchOutside(false)
            lifecycleOwner(this@GuideDialog)
        }
        materialDialog = customDialog
        return customDialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        var customView = materialDialog.getCustomView()
        ivBottomBg = customView.findViewById(R.id.iv_bottom_bg)
        ivNext = customView.findViewById(R.id.iv_next)
        var tvNext = customView.findViewById<TextView>(R.id.tv_ok)
        tvIndex = customView.findViewById(R.id.index)
        tvTotal = customView.findViewById(R.id.total)
        tvTip = customView.findViewById(R.id.tv_tips)
        ivClose = customView.findViewById(R.id.iv_close)
        ivGuideBg = customView.findViewById(R.id.iv_guide_bg)
        var window = getDialog()?.getWindow()
        // Sets centre gravity on the window's attribute object; if the dialog or window is null,
        // nothing is changed.
        var layoutParams = window?.getAttributes()
        layoutParams?.gravity = Gravity.CENTER
        ivGuideBg.setBackgroundResource(guideBackgrounds[pageIndex])
        ivNext.setBackgroundResource(R.drawable.mrng13)
        tvTip.setText(guideTexts[pageIndex])
        tvIndex.setText((pageIndex + 1).toString())
        // The total comes from the background list, for example "/2" for two pages.
        tvTotal.setText("/" + guideBackgrounds.size)
    }

    override fun onContentReady() {
        super.onContentReady()
        var views = arrayOf<View>(ivBottomBg, ivClose)
        views.setClickListeners {
            // Ignores clicks once the host activity is no longer alive.
            if (!isActivityAlive()) return@setClickListeners
            when (it.getId()) {
                R.id.iv_bottom_bg -> {
                    // On the last page, for example pageIndex 1 of 2 since 1 + 1 == 2, the tap
                    // closes the dialog instead of advancing.
                    if (guideBackgrounds.size == pageIndex + 1) {
                        dismiss()
                    } else {
                        pageIndex = pageIndex + 1
                        ivGuideBg.setBackgroundResource(guideBackgrounds[pageIndex])
                        tvTip.setText(guideTexts[pageIndex])
                        tvIndex.setText((pageIndex + 1).toString())
                        // After moving onto the last page, swaps the next icon's drawable.
                        if (guideBackgrounds.size == pageIndex + 1) {
                            ivNext.setBackgroundResource(R.drawable.react_native_na)
                        }
                    }
                }
                R.id.iv_close -> run { dismiss() }
            }
        }
    }

    /**
     * Set in buildDialog; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var materialDialog: MaterialDialog
}
