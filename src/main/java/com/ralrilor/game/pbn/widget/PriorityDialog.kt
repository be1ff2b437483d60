/*
 * Wraps a DialogFragment with an optional show condition and create and destroy callbacks, and
 * shows it through a FragmentManager. show first attaches a lifecycle observer that runs the
 * callback pairs, then shows the dialog when the same test as canShow passes.
 */
package com.ralrilor.game.pbn.widget

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

open class PriorityDialog(
    val dialogType: PriorityDialogManager.DialogType,
) {

    open var dismissible = true
    open var cancelable: Boolean = false
    open var dialog: DialogFragment? = null
    var showCondition: (() -> Boolean)? = null
    var onCreateStart: (() -> Unit)? = null
    var onCreateEnd: (() -> Unit)? = null
    var onDestroyStart: (() -> Unit)? = null
    var onDestroyEnd: (() -> Unit)? = null
    open var fragmentManager: FragmentManager? = null

    /**
     * True when no condition is set or the condition returns true, and a dialog is present; the
     * condition runs on every call.
     */
    fun canShow() =
        (showCondition == null || showCondition!!.invoke()) && dialog != null

    open fun show() {
        // Nothing happens without a FragmentManager or once that manager is destroyed.
        fragmentManager?.takeIf { !it.isDestroyed }?.let {

            // The observer is added before show, so ON_CREATE runs onCreateStart then onCreateEnd,
            // and ON_DESTROY runs the destroy pair in the same order.
            dialog?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        onCreateStart?.invoke()
                        onCreateEnd?.invoke()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        onDestroyStart?.invoke()
                        onDestroyEnd?.invoke()
                    }

                    else -> {}
                }
            })

            if ((showCondition == null || showCondition!!.invoke()) && dialog != null)
                // The dialog's toString value serves as the fragment tag.
                dialog!!.show(it, dialog.toString())
        }
    }
}
