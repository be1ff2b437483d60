package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment

/**
 * Told when the daily picture being coloured is no longer today's: its award can't be had any
 * more. The button reports result 1 to the callback.
 */
class DailyAwardTimeoutDialog : BaseDialogFragment() {

    override fun createDialog(): Dialog {
        isCancelable = false
        val dialog = MaterialDialog(requireContext())
        dialog.message(R.string.daily_bonus_reward_not_available)
        dialog.positiveButton(R.string.alr_got_it) {
            mOnCallBack?.onResult(1, "")
        }
        dialog.lifecycleOwner(this)
        return dialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        EventTracker.trackShow("page_painting_daily_timeout")
    }
}
