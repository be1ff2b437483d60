/*
 * Lays out the daily list as a vertical three-column grid and drives parts of NewDailyActivity
 * from scrolling, reading and writing the activity's view model, adapter and view binding
 * directly. A change of scroll state pauses image loading during a fling, resumes it otherwise,
 * and then decides whether to ask for the next page. Vertical scrolling keeps the toolbar title
 * and the finished and total counts in step with the month header of the section at the top of the
 * list.
 */
package com.ralrilor.game.pbn.modules.daily.ui

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import shared.DailyHeader
import app.sync.ImageLoader
import app.sync.formatTime

internal class DailyGridLayoutManager(private val activity: NewDailyActivity) :
    GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false) {

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (activity.isDestroyed) return
        when (state) {
            RecyclerView.SCROLL_STATE_SETTLING -> {
                ImageLoader.pause(activity)
            }
            else -> {
                ImageLoader.resume(activity)
            }
        }
        // For data of size 30 (indices 0 to 29), only a last fully visible position of 30 or more
        // passes the size check below, which is a row past the data items, such as the load-more
        // footer.
        val position = findLastCompletelyVisibleItemPosition()
        val last = activity.viewModel.dailyList().value?.lastOrNull()
        // More is requested only when isLoading is false, the last loaded item is a DailyData rather
        // than a header, and the load state is not "end".
        if (activity.adapter.loadMoreModule.isLoading.not()
            && last is DailyData
            && activity.viewModel.loadState().value != "end"
            && position >= activity.adapter.data.size
        ) {
            // The module is switched to loading first, so isLoading becomes true and a later state
            // change cannot request the same page again.
            activity.adapter.loadMoreModule.loadMoreToLoading()
            activity.viewModel.loadMore()
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // The header lookup scans all of adapter.data on each scroll call. With headers at 0 and
        // 12 and a first visible position of 15, it keeps both headers and takes the month and
        // counts from the one at 12.
        val first = findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) {
            return if (first != 0) {
                // Show the month header of the section at the top of the list
                val item = activity.adapter.data.filterIndexed { index, any ->
                    any is DailyHeader && index <= first
                }
                if (item.isNotEmpty()) {
                    val headersItem = item.last() as DailyHeader
                    activity.viewBinding.tvTitle.text = formatTime(headersItem.month, "MMMM")
                    activity.viewBinding.tvFinishCount.text = "${headersItem.finished}"
                    activity.viewBinding.tvTotalCount.text = "${headersItem.total}"
                }
                activity.viewBinding.groupCount.isVisible = true
                super.scrollVerticallyBy(dy, recycler, state)
            } else {
                // While the first item is at the top, the counts are hidden but keep their layout
                // space, and the title falls back to the page title.
                activity.viewBinding.groupCount.isInvisible = true
                activity.viewBinding.tvTitle.text = activity.getString(R.string.title_text)
                super.scrollVerticallyBy(dy, recycler, state)
            }
        }
        return super.scrollVerticallyBy(dy, recycler, state)
    }

}
