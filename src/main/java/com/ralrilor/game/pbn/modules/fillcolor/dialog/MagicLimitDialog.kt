/*
 * Shows a limit dialog with a continue button and a subscribe button, and logs a page-show event
 * when its views are set up. createDialog builds, styles and shows the MaterialDialog. initView
 * looks up the two buttons, and onLazyClick then binds both through ViewClickBinder. Continue only
 * dismisses. The subscribe button logs a click, opens SubsActivity and dismisses. No result is
 * sent to mOnCallBack.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.DimenResolver as DimensionUtil
import app.sync.EventTracker
import app.sync.NoParams
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.MaterialDialog

class MagicLimitDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog

    /**
     * Both views are set in initView and read in onLazyClick, so onLazyClick must run after
     * initView or the lateinit access throws.
     */
    private lateinit var tvContinue: TextView
    private lateinit var tvVip: TextView

    override fun createDialog(): Dialog {
        val materialDialog = MaterialDialog(
                requireContext(),
                MagicLimitDialogSize(DimensionUtil.dpToPx(40f))
        ).apply {
            customView(2131558528, null, false, true, false)
            // Unlike the sibling dialogs, the corner radius is set here before show rather than in
            // initView.
            cornerRadius(null, 2131165702)
        }
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        this.materialDialog = materialDialog
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?) {
        val rootView = materialDialog.getCustomView()
        tvContinue = rootView.findViewById(R.id.tv_continue)
        tvVip = rootView.findViewById(R.id.tv_vip)
        EventTracker.trackPageShow("page_limitmagic_subscribe", NoParams)
    }

    override fun onLazyClick() {
        super.onLazyClick()
        val clickDelayedViews: Array<View> = arrayOf(
                tvContinue,
                tvVip
        )
        ViewClickBinder.bindClicks(clickDelayedViews) { view ->
            when (view.id) {
                R.id.tv_continue -> dismiss()

                R.id.tv_vip -> {
                    EventTracker.trackClick("page_limitmagic_subscribe", "pos_ LimitRemoval", NoParams)
                    // SubsActivity.run brings its scope into reach so the start extension can be
                    // called on context. When the fragment has no context, the activity is not
                    // started but the dialog still dismisses.
                    context?.let { context -> SubsActivity.run { context.start() } }
                    dismiss()
                }
                else -> {
                }
            }
        }
    }

}
