/*
 * Shows a modal dialog for the daily award timeout, logs a page event once its views are bound,
 * and handles three buttons. Close and continue only dismiss it. Back posts a BackEvent on the
 * default EventBus, reports result 1 to the optional callback, then dismisses. createDialog stores
 * the dialog in materialDialog, and initView reads that dialog's custom view, so createDialog must
 * run first. onLazyClick uses the views that initView assigns, so it must come after initView.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

import app.sync.BackEvent
import app.sync.DialogStyle
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.setOnClickListeners as singleClick

import org.greenrobot.eventbus.EventBus

class DailyAwardTimeOutDialog : BaseDialogFragment() {


    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivClose: ImageView
    private lateinit var tvBack: TextView
    private lateinit var tvContinue: TextView

    override fun createDialog(): Dialog {
        return MaterialDialog(requireContext(), DialogStyle()).apply {
            customView(R.layout.dialog_daily_award_timeout, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(res = R.dimen.dialog_corner_radius)
            lifecycleOwner(this@DailyAwardTimeOutDialog)
            show()
            materialDialog = this
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        materialDialog.getCustomView().apply {
            tvBack = findViewById(R.id.tv_back)
            tvContinue = findViewById(R.id.tv_continue)
            ivClose = findViewById(R.id.iv_close)
        }
        EventTracker.logPageEvent("page_dailyovertime", emptyMap())
    }

    override fun onLazyClick() {
        super.onLazyClick()
        // The branches match on view ids, so the ids here must be the same ones looked up in
        // initView; a click whose id matches none of them does nothing.
        arrayOf<View>(tvBack, tvContinue, ivClose).singleClick {
            when (it.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                R.id.tv_back -> {
                    // The event is posted before the callback runs, so subscribers still hear it
                    // when mOnCallBack is null and the callback call is skipped.
                    EventBus.getDefault().post(BackEvent())
                    mOnCallBack?.onResult(1, "")
                    dismiss()
                }
                R.id.tv_continue -> {
                    dismiss()
                }
            }
        }
    }
}
