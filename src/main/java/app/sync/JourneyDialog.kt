package app.sync

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.ralrilor.game.pbn.R

/**
 * The journey's dialog: setup runs on the half-built dialog (itself as receiver and argument) and
 * must set viewBinding, whose root becomes the content.
 */
class JourneyDialog(context: Context, setup: JourneyDialog.(dialog: Dialog) -> Unit) : Dialog(context, R.style.BaseDialog) {

    var viewBinding: ViewBinding? = null

    /** Set to override the fragment's own cancelable setting when the dialog is created. */
    var cancelable: Boolean? = null

    /**
     * The content lays itself out over the whole screen (its animations may run past its own
     * bounds); otherwise the window is as wide as the screen and as tall as the content.
     */
    var useCustomView: Boolean = false

    init {
        setup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window ?: return
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        super.onCreate(savedInstanceState)

        cancelable?.let { setCancelable(it) }
        // Throws if setup never set a binding.
        setContentView(viewBinding!!.root)

        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            if (useCustomView) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun show() {
        // Shown without focus first so the hidden system bars stay hidden, then made focusable.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
