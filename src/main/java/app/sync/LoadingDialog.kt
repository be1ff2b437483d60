/*
 * Shows a modal loading indicator: a MaterialDialog with a custom layout whose image turns in
 * 45-degree steps, plus a message that falls back to the loading_txt string when empty.
 * buildDialog builds and shows the dialog and stores it in materialDialog, which createContentView
 * needs, so it must run first. cancelableOnTouch and backCancelable are read only in buildDialog,
 * so they must be set before the dialog is built. The animator pauses in onPause, resumes in
 * onResume and is cancelled in onDestroyView.
 */
package app.sync

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R

class LoadingDialog : BaseDialogFragment() {
    var message: String = ""
    private lateinit var materialDialog: MaterialDialog
    var cancelableOnTouch: Boolean = false
    var backCancelable: Boolean = false
    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        // Looks up the views from the dialog stored by buildDialog; first access to animator here
        // creates and starts it.
        materialDialog.getCustomView().apply {
            ivLoading = findViewById(R.id.iv_loading)
            tvContent = findViewById(R.id.tv_content)
            tvContent.text =
                if (!TextUtils.isEmpty(message)) message else this@LoadingDialog.resources.getString(R.string.loading_txt)
            animator.start()
        }
    }

    override fun buildDialog(): Dialog {
        return MaterialDialog(requireContext()).apply {
            customView(
                viewRes = R.layout.dialog_loading,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            view.setBackgroundResource(R.drawable.dialog_no_bg)
            window?.setBackgroundDrawableResource(R.drawable.dialog_no_bg)
            // Ties the dialog to this fragment's lifecycle so it is dismissed along with it.
            lifecycleOwner(this@LoadingDialog)
            show()
            materialDialog = this
            cancelOnTouchOutside(cancelableOnTouch)
            // Swallow the back key unless the dialog may be cancelled with it
            if (!backCancelable) {
                // Without this listener the back key falls through to the dialog's default
                // handling and can cancel it.
                setOnKeyListener(BackKeyListener())
            }
        }
    }

    private lateinit var ivLoading: ImageView
    private lateinit var tvContent: TextView

    private val animator by lazy {
        // The values 1 to 8 times 45 give 45 to 360 degrees; eight steps over 800 ms show each
        // angle for about 100 ms.
        ValueAnimator.ofInt(1, 2, 3, 4, 5, 6, 7, 8).apply {
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // Skips frames once the activity is gone, since the repeating animator keeps
                // firing until it is cancelled.
                if (!isActivityAlive()) return@addUpdateListener
                val cur = ((it.animatedValue as Int) * 45).toFloat()
                // Many frames share the same integer value, so the rotation is set only when the
                // step changes.
                if (ivLoading.rotation != cur) {
                    ivLoading.rotation = cur
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (animator.isRunning) {
            animator.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (animator.isPaused) {
            animator.resume()
        }
    }


}
