/*
 * Shows a vertical list of subscribed themes fed by a view model shared with the host activity,
 * and keeps that list in step with subscription and coloring events. initData wires the adapter,
 * scroll handling and empty view, appends each subDetails emission to the adapter, and maps
 * loadState onto the loading and error panels before the first refresh. Retrying clears the rows
 * before refreshing again. Event handlers read the database on the IO dispatcher and touch adapter
 * data and views only on the main dispatcher.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentThemeSubBinding
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.discovery.ui.FeatureThemeActivity
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import app.sync.BaseBindingFragment2
import app.sync.ColoringSelection
import app.sync.DimenResolver as DimenUtils
import app.sync.EventBus2
import app.sync.ImageLoader
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.PageEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.SubAdapter
import app.sync.SubDetailViewModel
import app.sync.SubscribeEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class ThemeSubFragment :
    BaseBindingFragment2<FragmentThemeSubBinding>(FragmentThemeSubBinding::inflate),
    OnItemClickListener {

    private val adapter = SubAdapter()
    private val viewModel: SubDetailViewModel by activityViewModels()
    /**
     * Scroll distance at which the overlay becomes fully opaque; resolved lazily on the first
     * scroll callback.
     */
    private val alphaThreshold by lazy {
        DimenUtils.getDimen(2131165420)
    }

    /**
     * Running sum of every vertical scroll delta since the listener was attached; clearing or
     * removing rows does not reset it.
     */
    private var scrollOffset = 0

    override fun initListeners() {
        super.initListeners()
        binding.networkErrorBinding.retryButton.visibility = View.VISIBLE
        ViewArrayUtils.setClickListener(binding.networkErrorBinding.retryButton) { view ->
            when (view.id) {
                R.id.retry_button -> {
                    // The collector appends with addData, so the old rows are dropped first to
                    // keep the refreshed page from being added after them.
                    if (!adapter.data.isNullOrEmpty()) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    viewModel.refresh()
                }
            }
        }
    }

    override fun initData() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With a threshold of 100, an offset of 40 gives alpha 0.4, and any offset of 100
                // or more gives 1.
                scrollOffset += dy
                // Fade the overlay in proportionally to the scrolled distance
                val alpha = if (abs(scrollOffset) < alphaThreshold) {
                    abs(scrollOffset).toFloat() / alphaThreshold
                } else 1f
                binding.overlayView.alpha = alpha
            }
        })
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Scroll-state callbacks can still arrive after the view is gone, when binding and
                // context may no longer be usable.
                if (isViewDestroyed()) return
                // Pause image loading while the list is settling, resume otherwise
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let {
                        ImageLoader.pause(it)
                    }
                } else {
                    context?.let {
                        ImageLoader.resume(it)
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter.setOnItemClickListener(this)
        // Shown by the adapter when it has no rows; its close button posts a page event and then
        // finishes the host activity.
        val emptyView = LayoutInflater.from(context).inflate(2131558626, null)
        emptyView.findViewById<View>(R.id.close_bt).setOnClickListener {
            EventBus2.post(PageEvent("theme"))
            activity?.finish()
        }
        adapter.setEmptyView(emptyView)
        lifecycleScope.launch {
            // Each emission is added after the existing rows rather than replacing them; if the
            // adapter is still empty, the overlay is reset to transparent.
            viewModel.subDetails.collect { list ->
                Logger.tag("分页").i("接收到数据 listSize:${list.size}")
                adapter.addData(list)
                if (adapter.data.isEmpty()) {
                    binding.overlayView.alpha = 0f
                }
            }
        }
        // Observed with the fragment itself as lifecycle owner.
        viewModel.loadState.observe(this) { applyLoadingState(it) }
        // Runs after the collector and observer are registered.
        viewModel.refresh()
    }

    /**
     * Any state other than the two named ones, such as a failure, hides the spinner and shows the
     * error panel.
     */
    private fun applyLoadingState(loadState: LoadState) {
        when (loadState) {
            LoadState.StartLoading -> {
                binding.loadingBinding.root.visibility = View.VISIBLE
                binding.networkErrorBinding.root.visibility = View.INVISIBLE
            }

            LoadState.LoadingSuc -> {
                binding.loadingBinding.root.visibility = View.INVISIBLE
                binding.networkErrorBinding.root.visibility = View.INVISIBLE
            }

            else -> {
                binding.loadingBinding.root.visibility = View.INVISIBLE
                binding.networkErrorBinding.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every adapter item is expected to be a SubDetailResponse; any other type makes this cast
        // throw.
        val item = adapter.data[position] as SubDetailResponse
        context?.let {
            // Opens the theme screen for the clicked item's uid with "subscribe" as its source
            // tag.
            FeatureThemeActivity.run { it.start(item.uid, "subscribe") }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subsStateEvent(event: SubscribeEvent) {
        lifecycleScope.launch(Dispatchers.IO){
            val record = SubscribeRecordDao.findRecord(UserSession.uid, event.id)
            if (record != null) {
                if (record.isSubscribe == 0) {
                    withContext(Dispatchers.Main){
                        adapter.data.removeAll {
                            it.uid == record.drawingGroupId
                        }
                        if (adapter.data.isEmpty()) {
                            binding.overlayView.alpha = 0f
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        // Copied on the main thread so the IO loop never iterates the live list, though the row
        // objects themselves are shared and changed in place.
        val items = adapter.data.toList()
        lifecycleScope.launch(Dispatchers.IO){
            items.forEach {
                it.drawingList.forEach { coloringEntity ->
                    val colorRecord: ColorRecord? =
                        ColorRecordDBHelper.getRecordForEntity(coloringEntity, UserSession.uid)
                    // A null result clears any earlier record on the entity.
                    coloringEntity.colorRecord = colorRecord
                }
            }
            withContext(Dispatchers.Main){
                // Redrawn once after every row has been updated.
                adapter.notifyDataSetChanged()
            }
        }

    }

    override fun usesEventBus() = true
}
