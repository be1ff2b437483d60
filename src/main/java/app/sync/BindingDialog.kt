/*
 * Wraps an Android Dialog whose window setup comes from a DialogConfig, filled in by a
 * caller-supplied lambda while the dialog is being constructed. The lambda runs from init, so
 * every setting, including the ViewBinding, is fixed before onCreate applies the full-screen,
 * immersive, dim and animation flags and installs the binding's root as the content. show() sets
 * FLAG_NOT_FOCUSABLE only around super.show() and clears it afterwards, so the shown dialog can
 * still take input.
 */
package app.sync

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.ralrilor.game.pbn.R

class BindingDialog(context: Context, setConfig: (config:DialogConfig, dialog: Dialog) -> Unit): Dialog(context, R.style.BaseDialog) {

    /**
     * Declared above the init block, so it is already constructed when the lambda receives it.
     */
    val config: DialogConfig = DialogConfig()
    @Suppress("LeakingThis")
    class DialogConfig {
        var fullScreen: Boolean = false
        // Must be set by the config lambda; onCreate dereferences it with !! and throws if it is
        // still null.
        var binding: ViewBinding ?= null

        @StyleRes
        var windowAnimations: Int = 0
        // Negative means keep the theme's dim; only values of 0 or more are applied.
        var dimAmount: Float = -1f
        var notFocusable: Boolean = true
    }

    init {
        setConfig(config, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window ?: return
        if(config.fullScreen){
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        if(config.dimAmount >= 0) {
            window.setDimAmount(config.dimAmount)
        }

        // 0 means no custom animation; only positive style resource ids are applied.
        if (config.windowAnimations > 0) {
            window.setWindowAnimations(config.windowAnimations)
        }


        super.onCreate(savedInstanceState)

        val binding = config.binding!!
        val view = binding.root


        setContentView(view)

        window.setBackgroundDrawableResource(android.R.color.transparent)

        // Full screen fills both directions; otherwise the window spans the width and wraps its
        // content's height.
        if(config.fullScreen) {
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }else {
            window.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun show() {
        if(config.notFocusable) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        super.show()
        if(config.notFocusable) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }
}
