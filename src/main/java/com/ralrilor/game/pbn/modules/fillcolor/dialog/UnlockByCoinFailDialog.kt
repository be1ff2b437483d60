/*
 * Shows a dialog that steers the user to clock in, take up a daily task or keep coloring, and
 * reports the choice through mOnCallBack. createDialog builds a MaterialDialog that cannot be
 * cancelled. initView then binds the views and calls initData, which gets the state from
 * getStatusType and sets the text to match. getStatusType asks ObjectBox for the latest clock-in
 * record, then for a stored drawing id and its daily reward prop. onLazyClick turns each tap into
 * a result code, using the statusType saved by initData, and dismisses the dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.db.KVStringDao
import com.ralrilor.game.pbn.db.KVStringDao_ as KVStringProperties
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord_ as ClockInRecordProperties
import app.sync.DateUtils as CommonUtils
import app.sync.DialogSizeBase
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.BoxStoreHolder
import app.sync.ResourceStringProvider as ResUtils
import app.sync.DimenResolver
import app.sync.Clock as ServerTime
import app.sync.UserSession as UserManager
import app.sync.ViewArrayUtils as ViewClickBinder
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.TimeZone
import io.objectbox.query.QueryBuilder

class UnlockByCoinFailDialog : BaseDialogFragment() {

    private lateinit var materialDialog: MaterialDialog
    /**
     * These state codes are internal. The callback gets different codes: 1 for clock-in, 2 for
     * daily, 0 for continue coloring or close, and 3 for the vip view.
     */
    private val TYPE_CLOCKIN = 1
    private val TYPE_DAILY = 2
    private val TYPE_CONTINUE_COLORING = 3
    /**
     * Keeps TYPE_CONTINUE_COLORING until initData runs, and the tv_ok handler branches on it.
     */
    private var statusType = TYPE_CONTINUE_COLORING

    private lateinit var tvOK: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivClose: ImageView
    private lateinit var viewVip: View

    /**
     * Clock-in wins over the daily task, which wins over continue coloring. The drawing-id lookup
     * therefore runs only when no clock-in is needed.
     */
    private fun getStatusType(): Int {
        val todayDrawId = UserManager.getUserId()
        // Matches the user id without regard to case and orders by clockInTimestamp with flag 1,
        // ObjectBox's descending flag, so findFirst returns the newest record. A null boxStore
        // also gives a null record and so TYPE_CLOCKIN.
        val record = BoxStoreHolder.boxStore?.boxFor(ClockInRecord::class.java)?.query()?.apply {
            equal(ClockInRecordProperties.userId, todayDrawId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            order(ClockInRecordProperties.clockInTimestamp, 1)
        }?.build()?.findFirst()
        // With no stored record, clock-in is needed. Otherwise it is needed when either gap is
        // positive: one measured with the device time zone id, the other with the record's saved
        // time zone (clockInTimezone).
        val needClockIn = if (null == record) true
        else {
            val timeZone = TimeZone.getDefault()
            val curDateStr = record.clockInTimezone
            val curTimeStamp = record.clockInTimestamp
            val curTimeZoneId = timeZone.id
            val curServerTime = ServerTime.now()
            // Both gaps use the same server time and timestamp and differ only in the zone id. A
            // change of zone since the last clock-in can therefore make just one of them positive.
            val gapByLocal = CommonUtils.daysBetween(curServerTime, curTimeStamp, curTimeZoneId)
            val gapByServer = CommonUtils.daysBetween(curServerTime, curTimeStamp, curDateStr)
            gapByLocal > 0 || gapByServer > 0
        }

        if (needClockIn) {
            return TYPE_CLOCKIN
        }

        var lastDrawingId = ""
        // Reads at most one KV entry keyed "today_drawing_id" (offset 0, limit 1). With no entry
        // or a null boxStore, lastDrawingId keeps its initial value.
        BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()
            ?.let { it.equal(KVStringProperties.key, "today_drawing_id", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find(0, 1) }
            ?.let { if (it.isNotEmpty()) lastDrawingId = it.first().value.toString() }

        // The daily task counts as open when no daily reward prop exists for that drawing id and
        // user.
        val hasDailyTask = PropsRepository.findDailyRewardProp(lastDrawingId, UserManager.getUserId()) == null
        if (hasDailyTask) {
            return TYPE_DAILY
        }

        return TYPE_CONTINUE_COLORING
    }

    private fun initData() {
        // The state is stored so that the tv_ok tap branches on the same state the text shows.
        statusType = getStatusType()
        when (statusType) {
            TYPE_CLOCKIN -> {
                tvDesc.text = ResUtils.getString(R.string.string_coin_fail_clock_in_desc)
                tvOK.text = ResUtils.getString(R.string.string_check_in)
            }
            TYPE_DAILY -> {
                tvDesc.text = ResUtils.getString(R.string.string_coin_fail_daily_desc)
                tvOK.text = ResUtils.getString(R.string.string_go_coloring)
            }
            TYPE_CONTINUE_COLORING -> {
                tvDesc.text = ResUtils.getString(R.string.string_coin_fail_coloring_desc)
                tvOK.text = ResUtils.getString(R.string.string_go_coloring)
            }
        }
    }


    override fun createDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext(), DialogSize()).apply {
            customView(R.layout.dialog_unlock_by_coin_fail, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            view.setBackgroundResource(R.color.colorTransparent)
            window?.setBackgroundDrawableResource(R.color.colorTransparent)
            lifecycleOwner(this@UnlockByCoinFailDialog)
            show()
        }
        // Back press and outside taps cannot close the dialog. In this class it closes only from
        // the handlers in onLazyClick.
        materialDialog.cancelable(false)
        return materialDialog
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Needs createDialog to have set materialDialog first, because reading the lateinit field
        // earlier throws.
        var contentView = materialDialog.getCustomView()
        tvOK = contentView.findViewById(R.id.tv_ok)
        viewVip = contentView.findViewById(R.id.view_vip)
        tvDesc = contentView.findViewById(R.id.tv_desc)
        ivClose = contentView.findViewById(R.id.iv_close)
        val fragmentContainer = contentView.findViewById<FrameLayout>(R.id.fragment_container)
        fragmentContainer.layoutParams.width = DimenResolver.screenWidth()
        fragmentContainer.layoutParams.height = DimenResolver.screenHeight()
        EventTracker.trackPageShow("page_Insufficientgems", emptyMap())
        // Comes last because it writes to tvDesc and tvOK, which are assigned above.
        initData()
    }

    /**
     * Must run after initView, since the three lateinit views passed here must already be
     * assigned.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        ViewClickBinder.bind(tvOK, ivClose, viewVip) {
            when (it.id) {
                R.id.tv_ok -> {
                    // The same pos_checkin event is logged for all three states. Only the result
                    // code below differs.
                    EventTracker.click("page_Insufficientgems", "pos_checkin", emptyMap())
                    when (statusType) {
                        TYPE_CLOCKIN -> {
                            mOnCallBack?.onResult(1, "")
                        }
                        TYPE_DAILY -> {
                            mOnCallBack?.onResult(2, "")
                        }
                        else -> {
                            mOnCallBack?.onResult(0, "")
                        }
                    }
                    dismiss()
                }

                R.id.view_vip -> {
                    EventTracker.click("page_Insufficientgems", "pos_subscribe", emptyMap())
                    mOnCallBack?.onResult(3, "")
                    dismiss()
                }
                R.id.iv_close -> {
                    // Close reports 0, the same code tv_ok sends in the continue coloring state,
                    // so the caller sees no difference between them.
                    mOnCallBack?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

    private class DialogSize : DialogSizeBase(0, 0)
}
