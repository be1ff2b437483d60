/*
 * Base class for dialog fragments: a subclass supplies the Dialog through buildDialog and its
 * content through createContentView. onCreateView runs createContentView, then sets the window
 * animation, then calls onContentReady. The result listener and dismiss listener are kept in
 * fields, and onDismiss forwards to the dismiss listener. dismiss, onDismiss and show catch
 * exceptions from the framework calls, so callers do not see them.
 */
package app.sync

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.common.R

/**
 * 封装BaseDialogFragment,统一管理对话框
 */
abstract class BaseDialogFragment: DialogFragment(){

    /**
     * The JvmName setters keep the generated property setters from clashing on the JVM with the
     * explicit setDismissListener and setResultListener methods below.
     */
    @set:JvmName("assignDismissListener")
    var dismissListener: DialogInterface.OnDismissListener? = null
    @set:JvmName("assignResultListener")
    var resultListener: ResultListener? = null

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Wraps the other class's OnActionListener as a ResultListener that passes result and view
     * straight to onAction. A null listener clears resultListener.
     */
    fun setOnActionListener(listener: com.ralrilor.game.pbn.common.base.BaseDialogFragment.OnActionListener?) {
        resultListener = listener?.let {
            object : ResultListener {
                override fun onResult(result: Int, view: String) = it.onAction(result, view)
            }
        }
    }


    /**
     * Returns false when there is no activity, or the activity is finishing or destroyed, or this
     * fragment is detached.
     */
    fun isActivityAlive(): Boolean {
        return null != activity && (activity?.isFinishing?.not() ?: true) &&
                (activity?.isDestroyed?.not() ?: true) && !isDetached
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return buildDialog()
    }

    /**
     * 设置布局填充内容及窗口动画；
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Content is created first, so onContentReady and the window setup run after the subclass
        // has built its views.
        createContentView(inflater, container, savedInstanceState)
        if (isAnimationEnabled()) {
            val animationStyle = getAnimationStyle()
            // -1 is the value getAnimationStyle returns when not overridden, and it selects the
            // shared R.style.DialogAnimation.
            if (animationStyle != -1) {
                dialog?.window?.setWindowAnimations(animationStyle)
            } else {
                dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
            }
        }
        onContentReady()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 创建Dialog内容的view
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    open fun isAnimationEnabled(): Boolean {
        return true
    }

    /**
     * Called by {@link #onCreateView} after the content view has been created.
     */
    open fun onContentReady() {

    }

    /**
     * 构建对话框，可以在里面进行真正的{@link Dialog}实现
     */
    abstract fun buildDialog(): Dialog

    @StyleRes
    open fun getAnimationStyle(): Int {
        return -1
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {

        }
        // Runs even when super.onDismiss threw, because that exception is caught above.
        if (null != dismissListener) {
            dismissListener?.onDismiss(dialog)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun interface ResultListener {
        /**
         * 参数：单个对话框按钮结果；view中的文字内容
         */
        fun onResult(result: Int, view: String)
    }
}
