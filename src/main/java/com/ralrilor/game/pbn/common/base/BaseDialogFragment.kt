/*
 * Base for dialog fragments whose subclasses supply the Dialog and set up their views.
 * onCreateView runs initView first, then the optional window animation, then onLazyClick. Three
 * setters share the one mOnCallBack slot. show, dismiss and onDismiss catch exceptions from the
 * framework, so they do not crash when the fragment's state does not allow the call.
 */
package com.ralrilor.game.pbn.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.common.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Only one callback is held, so whichever of the three setters runs last replaces the others;
     * a null argument clears it.
     */
    var mOnCallBack: DialogCallback? = null
    var mOnDismissListener: DialogInterface.OnDismissListener? = null

    open fun containAnim() = true

    abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )

    abstract fun createDialog(): Dialog

    /**
     * Any exception from the superclass dismiss is ignored, so the call simply does nothing then.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun isAlive(): Boolean {
        // False once the host activity is gone, finishing or destroyed, or once this fragment is
        // detached.
        return this.activity != null && activity?.isFinishing != true && activity?.isDestroyed != true && !this.isDetached
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initView(inflater, container, savedInstanceState)
        // The dialog already exists here, because the framework builds it through onCreateDialog
        // before it creates the view.
        if( containAnim() ) {
            dialog?.window?.setWindowAnimations(R.style.dialog_animation)
        }
        onLazyClick()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun onLazyClick() {}

    /**
     * The custom dismiss listener still runs when the superclass onDismiss throws.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {
        }
        mOnDismissListener?.onDismiss(dialog)
    }

    fun setOnDialogCallbackListener(listener: DialogCallback?) {
        mOnCallBack = listener
    }

    fun setResultListener(listener: DialogCallback?) {
        mOnCallBack = listener
    }

    fun setOnActionListener(listener: OnActionListener?) {
        // Wraps the action listener as a DialogCallback whose onResult hands code and value on as
        // type and state.
        mOnCallBack = listener?.let {
            object : DialogCallback {
                override fun onResult(code: Int, value: String) = it.onAction(code, value)
            }
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // A failed show is only printed, so the dialog does not appear and the caller is not
            // told.
            e.printStackTrace()
        }
    }

    /**
     * As a fun interface it can be given as a lambda for onResult; onCallBack only forwards to
     * onResult.
     */
    fun interface DialogCallback {
        fun onResult(code: Int, value: String)

        /** The name the daily award dialog reports its result under. */
        fun onCallBack(code: Int, value: String) = onResult(code, value)
    }

    /** A result listener named by its action: the button's type code and the state text. */
    interface OnActionListener {
        fun onAction(type: Int, state: String)
    }
}
