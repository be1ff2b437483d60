/*
 * Shows today's recommended coloring picture in a dialog with a transparent window, lets the user
 * open it for coloring, and marks the recommendation as shown. createDialog builds and shows the
 * dialog and keeps it in materialDialog. initView finds the views, loads today's entity, fills in
 * the image and date, and saves the shown flag. onLazyClick then wires the OK and close buttons.
 * The lateinit fields require these steps to run in that order, and the entity read in initView is
 * kept in dailyData so the OK button can launch FillColorActivity with its drawing.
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
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendEntity
import com.ralrilor.game.pbn.modules.daily.ui.DailyRecommendView
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity

import app.sync.DateUtils as DateFormats
import app.sync.EventTracker
import app.sync.ResourceStringProvider as LocaleHelper
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao as TodayRecommendRepository
import app.sync.DialogSizeBase as TransparentDialogStyle
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.sync.setOnClickListeners as singleClick

class DailyRecommendDialog : BaseDialogFragment() {

    private var dailyData: TodayRecommendEntity?  = null
    private lateinit var materialDialog: MaterialDialog
    private lateinit var ivClose: ImageView
    private lateinit var tvOk: TextView
    private lateinit var tvDate: TextView
    private lateinit var drvDaily: DailyRecommendView

    override fun createDialog(): Dialog {
        return MaterialDialog(requireContext(), TransparentDialogStyle()).apply {
            customView(R.layout.dialog_daily_recommend, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
            cornerRadius(res = R.dimen.dialog_corner_radius)
            window?.setBackgroundDrawableResource(R.color.colorTransparent)
            lifecycleOwner(this@DailyRecommendDialog)
            // With cancelable(false), the back key and outside taps do not dismiss the dialog, so
            // the two buttons are the only way out.
            cancelable(false)
            show()
        }.also {
            materialDialog = it
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

        materialDialog.getCustomView().apply {
            tvOk = findViewById(R.id.tv_ok)
            ivClose = findViewById(R.id.iv_close)
            tvDate = findViewById(R.id.tv_date)
            drvDaily = findViewById(R.id.drv_daily)
        }

        // The result is stored in dailyData so the OK handler can reach the same drawing later.
        val todayRecommendEntity = TodayRecommendRepository.getOrCreateTodayRecommend()
        dailyData = todayRecommendEntity
        val coloringEntity = todayRecommendEntity.drawingVo.target
        drvDaily.setLoadUrl(coloringEntity.finishFile, coloringEntity.thumbnailFile)

        val language = LocaleHelper.getString(R.string.language)

        // The date pattern depends on the language resource string. zh uses a Chinese
        // year-month-day pattern. th formats the year on its own and splices that text into the
        // pattern. Every other language uses day, short month and four-digit year.
        tvDate.text = when (language) {
            "zh" -> DateFormats.format(todayRecommendEntity.date, "yyyy年M月d日")
            "th" -> DateFormats.format(todayRecommendEntity.date, "d MMM ${DateFormats.format(todayRecommendEntity.date, "yyyy")}")
            else -> DateFormats.format(todayRecommendEntity.date, "d MMM yyyy")
        }


        // Mark today's recommendation as shown and persist it
        TodayRecommendRepository.getOrCreateTodayRecommend().apply {
            // The flag is set on the object returned by a second getOrCreateTodayRecommend call
            // rather than on todayRecommendEntity. It is saved only when boxStore and its box are
            // non-null; otherwise nothing is persisted.
            showedDialog = true
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(this)
        }

        EventTracker.trackPage("page_gallery_today", emptyMap())
    }

    override fun onLazyClick() {
        super.onLazyClick()
        arrayOf<View>(tvOk, ivClose).singleClick {
            when (it.id) {
                R.id.tv_ok -> {
                    EventTracker.logEvent("page_gallery_today","pos_gobutton", emptyMap())
                    // If dailyData, its drawing target or the context is null, OK only logs the
                    // event and dismisses, without starting FillColorActivity.
                    dailyData
                        ?.drawingVo
                        ?.target
                        ?.run {
                            context?.let { c -> with(FillColorActivity) { c.startChecked(this@run, "") } }
                        }
                    dismiss()
                }
                R.id.iv_close -> {
                    EventTracker.logEvent("page_gallery_today","pos_close", emptyMap())
                    dismiss()
                }
            }
        }
    }
}
