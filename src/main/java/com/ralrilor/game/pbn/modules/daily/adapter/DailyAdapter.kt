/*
 * Shows a daily coloring list that mixes coloring entries with month summary rows, using one
 * binder for each item class. The coloring binder fills in the day label and tags the root view
 * with the coloring id. It passes canvas taps, long taps and focus changes to action objects that
 * hold the holder and item, then binds the unlock, price, music and event views. The month binder
 * writes the total and completed counts and the month name.
 */
package com.ralrilor.game.pbn.modules.daily.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralrilor.game.pbn.common.base.BaseBindingItemBinder
import com.ralrilor.game.pbn.databinding.DailyColoringItemBinding
import com.ralrilor.game.pbn.databinding.DailyMonthItemBinding
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import shared.ColoringEntityOps
import shared.ColoringViews
import shared.DailyAdapterModule
import shared.MonthData
import shared.bind
import app.sync.dayOfMonth
import app.sync.formatMonth

internal class DailyAdapter : BaseBinderAdapter(), DailyAdapterModule {

    init {
        // Only DailyData and MonthData get a binder here, so the list must hold items of just
        // these two classes.
        addItemBinder(DailyData::class.java, ColoringItemBinder())
        addItemBinder(MonthData::class.java, MonthItemBinder())
    }

    class ColoringItemBinder : BaseBindingItemBinder<DailyData, DailyColoringItemBinding>() {
        override fun convert(
            holder: BaseBindingItemBinder.BaseItemBinderViewHolder<DailyColoringItemBinding>,
            item: DailyData
        ) {
            holder.binding.tvDay.text = item.date.dayOfMonth().toString()
            // The A/B flag is worked out once, then shared by the click action and the music icon
            // binding.
            val isAbTest = ColoringEntityOps.isAbTest(item.coloring)
            // The id is written again on each bind, so a reused row view carries the id of the
            // coloring it now shows.
            holder.binding.root.tag = item.coloring.id
            holder.binding.ivCanvas.bind(
                clickAction = ColoringClickAction(isAbTest, item),
                onTapListener = ColoringTapAction(holder, item),
                onTapLongListener = ColoringLongTapAction(holder, item),
                onTapFocusChangeListener = ColoringFocusAction(holder, item)
            )
            ColoringViews.bindUnlock(
                coloringEntity = item.coloring,
                ivType = holder.binding.ivUnlockMode,
                flPrice = holder.binding.flPrice,
                tvPrice = holder.binding.tvPrice,
            )
            ColoringViews.bindMusic(
                ivMusic = holder.binding.ivMusic,
                isAbTest = isAbTest,
                musicRes = item.coloring.settings.musicRes
            )
            ColoringViews.bindEvents(
                item.coloring,
                holder.binding.flEvents,
                holder.binding.ivEvents
            )
        }
    }

    class MonthItemBinder : BaseBindingItemBinder<MonthData, DailyMonthItemBinding>() {
        override fun convert(
            holder: BaseBindingItemBinder.BaseItemBinderViewHolder<DailyMonthItemBinding>,
            item: MonthData
        ) {
            // Both counts are shown as plain numbers, with no formatting.
            holder.binding.tvTotal.text = item.total.toString()
            holder.binding.tvComplete.text = item.complete.toString()
            holder.binding.tvMonth.text = item.month.formatMonth("MMMM")
        }
    }

}
