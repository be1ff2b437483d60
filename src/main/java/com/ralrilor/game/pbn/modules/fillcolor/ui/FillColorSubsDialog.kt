/*
 * Shows a dialog that previews the colored bitmap in a square or long frame and offers a video
 * option and a VIP option, reporting the choice through resultListener. buildDialog creates and
 * shows the MaterialDialog with a custom layout and keeps it in materialDialog. createContentView
 * then binds the widgets from that dialog's custom view and sets them up from vip, coloredBitmap,
 * square and source, so those fields must be set before it runs. onContentReady maps taps on
 * close, play_video and become_vip to dismissal with result code 1, 2, 0 or none.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.sync.BaseDialogFragment
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DialogStyle
import app.sync.DimenResolver
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.ResourceStringProvider as ResourceUtils
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity

class FillColorSubsDialog : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivClose: ImageView
    private lateinit var playVideo: View
    private lateinit var ivRemoveHolderMark: ImageView
    private lateinit var squareMark: ImageView
    private lateinit var longMark: ImageView
    private lateinit var squareContent: ImageView
    private lateinit var longContent: ImageView

    private lateinit var becomeVip: View
    private lateinit var tvSubVip: TextView
    private lateinit var ivCrown: ImageView

    /**
     * When null, only ivRemoveHolderMark is shown and both preview frames stay hidden; otherwise
     * the bitmap goes into the square or long frame.
     */
    var coloredBitmap: Bitmap? = null
    /**
     * Picks the frame for coloredBitmap: true uses squareContent and squareMark, false uses
     * longContent and longMark; it has no effect when coloredBitmap is null.
     */
    var square = false
    /**
     * Defaults to true and decides the button text, margins and crown, and whether become_vip
     * opens SubsActivity and reports 2 or only reports 0.
     */
    var vip = true
    /**
     * Sent as the "source" parameter of the share_hideicon event, and empty unless the caller sets
     * it.
     */
    var source = ""

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        // materialDialog is lateinit and assigned only in buildDialog, so this must run after
        // buildDialog or the access throws UninitializedPropertyAccessException.
        with(materialDialog) {
            val customView = getCustomView()
            ivClose = customView.findViewById(R.id.iv_close)
            playVideo = customView.findViewById(R.id.play_video)
            becomeVip = customView.findViewById(R.id.become_vip)
            tvSubVip = customView.findViewById(R.id.tv_get_now)
            ivCrown = customView.findViewById(R.id.iv_crown)
            longContent = customView.findViewById(R.id.iv_content_long)
            longMark = customView.findViewById(R.id.iv_mark_long)
            squareContent = customView.findViewById(R.id.iv_content_square)
            squareMark = customView.findViewById(R.id.iv_mark_square)
            ivRemoveHolderMark = customView.findViewById(R.id.iv_remove_watermark)
            if (vip) {
                tvSubVip.text = ResourceUtils.getString(2131952822)
                // The layout params are changed in place and assigned back so the view lays itself
                // out again with the new margins.
                with(tvSubVip.layoutParams) {
                    val l = this as ViewGroup.MarginLayoutParams
                    l.marginEnd = DimenResolver.getDimension(2131165564).toInt()
                    l.marginStart = DimenResolver.getDimension(2131166063).toInt()
                    tvSubVip.layoutParams = this
                }

                ivCrown.isVisible = true
            } else {
                tvSubVip.text = ResourceUtils.getString(2131952708)
                // Both margins are written in each branch, so the result never depends on the
                // margins given in the layout file.
                with(tvSubVip.layoutParams) {
                    val l = this as ViewGroup.MarginLayoutParams
                    l.marginEnd = 0
                    l.marginStart = 0

                    tvSubVip.layoutParams = this
                }

                ivCrown.isVisible = false
            }
            // With a bitmap, exactly one frame is visible: for square = true the square mark and
            // content show and the long pair hides, and the reverse for false.
            if (coloredBitmap != null) {
                ivRemoveHolderMark.isVisible = false
                squareMark.isVisible = square
                squareContent.isVisible = square
                longMark.isVisible = !square
                longContent.isVisible = !square
                if (square) {
                    squareContent.setImageBitmap(coloredBitmap)
                } else {
                    longContent.setImageBitmap(coloredBitmap)
                }
            } else {
                ivRemoveHolderMark.isVisible = true
                squareMark.isVisible = false
                squareContent.isVisible = false
                longMark.isVisible = false
                longContent.isVisible = false
            }

            // The event is logged every time the content is set up, whichever branch was taken.
            EventTracker.logEvent("share_hideicon", params = mapOf("source" to source))
        }
    }

    override fun onContentReady() {
        // Only these three views get listeners, and the when matches on view id, so any other id
        // does nothing.
        ViewArrayUtils.setOnClickListeners(
            arrayOf(ivClose, playVideo, becomeVip))
        { view ->
            when (view.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                R.id.play_video -> {
                    // Code 1 is reported before dismiss; if resultListener is null nothing is
                    // reported and the dialog still closes.
                    resultListener?.onResult(1, "")
                    dismiss()
                }
                R.id.become_vip -> {
                    if (vip) {
                        // SubsActivity is started with false only while a context is attached, but
                        // result 2 is reported either way.
                        context?.let { SubsActivity.run { it.start(false) } }
                        resultListener?.onResult(2, "")
                    } else {
                        resultListener?.onResult(0, "")
                    }
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        // DialogSizeConfig passes a width read from a dimension and 0 as the second DialogStyle
        // argument.
        with(MaterialDialog(requireContext(),
            DialogSizeConfig(resources.getDimension(2131165731).toInt()))) {
            customView(
                viewRes = 2131558608,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false)
            this.view.setBackgroundResource(2131100603)
            window?.setBackgroundDrawableResource(2131100603)
            // Tying the dialog to this fragment's lifecycle lets MaterialDialog dismiss it when
            // the fragment is destroyed.
            lifecycleOwner(this@FillColorSubsDialog)
            show()
            // Stored only after show, and the same instance is both returned and later read by
            // createContentView.
            materialDialog = this
        }
        return materialDialog
    }

    class DialogSizeConfig(width: Int) : DialogStyle(width, 0)
}
