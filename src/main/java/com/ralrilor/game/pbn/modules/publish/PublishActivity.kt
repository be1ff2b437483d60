/*
 * Shows a three-column grid of published colorings that fetches more pages as the user scrolls. It
 * restores pages already held in PublishViewModel.resultData, then appends each page that
 * publishLiveData emits to GalleryAdapter, and the page token decides whether load-more stays on.
 * A like-button click passes the item to FillColorActivity, and event-bus updates replace the
 * matching item in place.
 */
package com.ralrilor.game.pbn.modules.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseActivity
import com.ralrilor.game.pbn.databinding.ActivityPublishLayoutBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.adapter.GalleryAdapter
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ColoringSelection as ColoringUpdateEvent
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.sync.copyList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublishActivity : BaseActivity<ActivityPublishLayoutBinding>(), OnItemChildClickListener {

    /**
     * Nullable so onDestroy can drop the adapter; galleryAdapter throws if read after that.
     */
    var _galleryAdapter: GalleryAdapter? = null
    val galleryAdapter get() = _galleryAdapter!!
    private val publishViewModel: PublishViewModel by viewModels()
    /**
     * Last fully visible position the scroll callback saw, used to skip repeated callbacks at the
     * same position.
     */
    private var lastVisiblePosition: Int = 0

    /**
     * Order matters: getLastData fills the new adapter before observer checks whether it already
     * holds data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        _galleryAdapter = GalleryAdapter()
        getLastData()
        observer()
        initRecyclerView()
    }

    /**
     * NONE_DATA and END turn load-more off quietly, ERROR turns it off and shows a toast, and any
     * other token, including null or a real next-page token, keeps it on.
     */
    private fun checkLoadMoreState(next: String?) {
        val isLoadMoreEnable = next == HomeViewModel.NONE_DATA
                || next == HomeViewModel.END
        when {
            isLoadMoreEnable -> {
                galleryAdapter.loadMoreModule.isEnableLoadMore = false
                galleryAdapter.loadMoreModule.loadMoreComplete()
            }
            next == HomeViewModel.ERROR -> {
                galleryAdapter.loadMoreModule.isEnableLoadMore = false
                galleryAdapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.no_more_data)
            }
            else -> {
                galleryAdapter.loadMoreModule.isEnableLoadMore = true
                galleryAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * resultData lives in the ViewModel and survives recreation; an empty list triggers the first
     * request, otherwise a copy is shown without a new request.
     */
    private fun getLastData() {
        val data = publishViewModel.resultData
        checkLoadMoreState(data.pageInfo.pageToken)
        val list = data.list
        if (list.isEmpty()) {
            publishViewModel.requestPublishList()
        } else {
            galleryAdapter.setList(list.copyList())
            galleryAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun initEmptyView() {
        val emptyView =
            LayoutInflater.from(this).inflate(R.layout.view_home_empty_layout, null)
        val textView = emptyView.findViewById<TextView>(R.id.tv_error_msg)
        textView.setOnClickListener { publishViewModel.requestPublishList() }
        galleryAdapter.setEmptyView(emptyView)
    }

    private fun initRecyclerView() {
        binding.rvTagList.adapter = galleryAdapter

        val gridLayoutManager: GridLayoutManager = object : GridLayoutManager(
            this, 3, RecyclerView.VERTICAL, false
        ) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                val lastCompletelyVisiblePosition =
                    findLastCompletelyVisibleItemPosition()
                // 此处过滤一般滑动过程中的多次回调，提高效率
                if (lastVisiblePosition == lastCompletelyVisiblePosition) return
                lastVisiblePosition = lastCompletelyVisiblePosition

                // Positions 0 to data.size - 1 are gallery items, so a fully visible position at
                // or past data.size means the grid's end is on screen; with 30 items, position 30
                // starts a fetch unless the token is END.
                if (!galleryAdapter.loadMoreModule.isLoading) {
                    val next = publishViewModel.resultData.pageInfo.pageToken
                    val needLoadMore = next != HomeViewModel.END
                            && lastCompletelyVisiblePosition >= galleryAdapter.data.size
                     if (needLoadMore) {
                         galleryAdapter.loadMoreModule.loadMoreToLoading()
                         publishViewModel.requestPublishList()
                     }
                 }
            }
        }.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The row at the position returned by loadMoreModule.loadMoreViewPosition spans all 3 columns;
                    // every other row takes one cell.
                    return if (galleryAdapter.loadMoreModule.loadMoreViewPosition == position) 3
                    else 1
                }
            }
        }
        (binding.rvTagList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.rvTagList.layoutManager = gridLayoutManager

        // Load-more is started from onScrollStateChanged above, so this listener does nothing.
        galleryAdapter.loadMoreModule.setOnLoadMoreListener { }
        galleryAdapter.addChildClickViewIds(R.id.like_btn)
        galleryAdapter.setOnItemChildClickListener(this)
        initEmptyView()
    }

    private fun observer() {
        // A page already held in the cached list is not appended again.
        val shownPage = if (galleryAdapter.data.isNotEmpty()) publishViewModel.publishLiveData.value else null
        // LiveData hands its current value to a new observer, so without the identity check the
        // page already shown from resultData would be appended twice.
        publishViewModel.publishLiveData.observe(this) { data ->
            if (shownPage != null && data === shownPage) return@observe
            checkLoadMoreState(data.pageInfo.pageToken)
            // Each emission is a single page, so appending keeps the grid in step with
            // resultData.list.
            galleryAdapter.addData(data.list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        galleryAdapter.setOnItemChildClickListener(null)
        _galleryAdapter = null
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A child click on a gallery item, here the like button, passes that item to
        // FillColorActivity.startChecked with an empty string and false.
        if (adapter is GalleryAdapter) {
            with(FillColorActivity) { startChecked(adapter.data[position], "", false) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringUpdateEvent) {
        // The event can arrive after onDestroy has cleared the adapter.
        if (_galleryAdapter == null) return
        // Only the first item with the same coloringId is replaced; an unknown id changes nothing.
        val index = galleryAdapter.data.indexOfFirst { it.coloringId == event.entity.coloringId }
        if (index != -1) {
            galleryAdapter.setData(index, event.entity)
        }
    }

    override fun usesEventBus(): Boolean {
        return true
    }

}
