/*
 * Shows a scrolling list of SubDetailResponse entries taken from a SubsViewModel that the host
 * activity shares. initView wires the list, an empty view, and a fade of blView tied to scroll
 * distance. It then collects the view model's list flow and load state before starting the first
 * loadData. The retry button clears the adapter and reloads, and tapping an item opens
 * ArtistActivity with that item's uid. Subscription events trigger a database lookup on IO, and
 * matching entries are removed on the main thread.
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
import com.ralrilor.game.pbn.databinding.FragmentArtistSubBinding
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import app.sync.ArtistSubAdapter
import app.sync.BaseBindingFragment2
import app.sync.CloseEvent
import app.sync.DimenResolver
import app.sync.EventBus2
import app.sync.ImageLoader
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.SubsViewModel
import app.sync.SubscribeEvent as SubscriptionEvent
import app.sync.UserSession
import app.sync.setOnClickListeners as clickViews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class ArtistSubFragment : BaseBindingFragment2<FragmentArtistSubBinding>(FragmentArtistSubBinding::inflate),
    OnItemClickListener {
    private val adapter = ArtistSubAdapter()
    /**
     * Scoped to the host activity, so other fragments of that activity see the same list and load
     * state.
     */
    private val viewModel: SubsViewModel by activityViewModels()
    private val fadeThreshold by lazy {
        DimenResolver.getDimension(R.dimen.common_size_120)
    }
    /**
     * Running sum of every vertical scroll delta, used as the distance scrolled from the top to
     * drive the fade.
     */
    private var scrollOffset = 0

    override fun initView() {
        binding.recyclerView.adapter = adapter
        val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isViewDestroyed()) return
                // Image loading is paused while the list is settling after a fling
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    this@ArtistSubFragment.context?.let { ImageLoader.pause(it) }
                } else {
                    this@ArtistSubFragment.context?.let { ImageLoader.resume(it) }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                // Alpha grows linearly until the threshold. For example, if fadeThreshold resolved
                // to 240, an offset of 60 gives 60/240 = 0.25, and any offset of 240 or more gives
                // 1.
                val alpha = if (abs(scrollOffset) < fadeThreshold) {
                    abs(scrollOffset).div(fadeThreshold)
                } else {
                    1f
                }
                binding.blView.alpha = alpha
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        adapter.setOnItemClickListener(this)
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.sub_empty, null)
        // The empty view's button posts a CloseEvent tagged "artist" and finishes the host
        // activity instead of retrying the load.
        emptyView.findViewById<View>(R.id.retry_view).setOnClickListener {
            EventBus2.post(CloseEvent("artist"))
            activity?.finish()
        }
        adapter.setEmptyView(emptyView)
        lifecycleScope.launch {
            // addData appends each emitted list to the items already shown, which is why the retry
            // path clears the adapter before reloading.
            viewModel.subListFlow().collect { list ->
                adapter.addData(list)
                // With no items there is nothing to scroll under blView, so it is hidden outright.
                if (adapter.data.isEmpty()) {
                    binding.blView.alpha = 0f
                }
            }
        }
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        viewModel.loadState().observe(this) {
            renderLoadState(it)
        }
        viewModel.loadData()
    }

    private fun renderLoadState(state: LoadState) {
        // Any state other than StartLoading and LoadingSuc is treated as a failure and shows the
        // network error view.
        when (state) {
            LoadState.StartLoading -> {
                binding.subsLoading.root.visibility = View.VISIBLE
                binding.networkError.root.visibility = View.INVISIBLE
            }
            LoadState.LoadingSuc -> {
                binding.subsLoading.root.visibility = View.INVISIBLE
                binding.networkError.root.visibility = View.INVISIBLE
            }
            else -> {
                binding.subsLoading.root.visibility = View.INVISIBLE
                binding.networkError.root.visibility = View.VISIBLE
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.networkError.retryButton.visibility = View.VISIBLE
        clickViews(binding.networkError.retryButton) {
            if (it.id == R.id.retry_button) {
                val data = adapter.data
                // Old items are dropped first so that the next emission from the appending
                // collector does not duplicate them.
                if (data.isNotEmpty()) {
                    data.clear()
                    adapter.notifyDataSetChanged()
                }
                viewModel.loadData()
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes every adapter item is a SubDetailResponse.
        val data = adapter.data[position] as SubDetailResponse
        context?.let {
            ArtistActivity.run { it.start(data.uid) }
        }
    }

    override fun usesEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subsStateEvent(event: SubscriptionEvent) {
        lifecycleScope.launch(Dispatchers.IO) {
            val r = SubscribeRecordDao.findRecord(UserSession.uid, event.artistId)
            // Nothing changes when no record exists or the record still has a nonzero isSubscribe.
            if (r != null && r.isSubscribe == 0) {
                // The adapter data, view and adapter notification are touched only after switching
                // back to the main thread. The database lookup ran on IO.
                withContext(Dispatchers.Main) {
                    adapter.data.removeAll {
                        // A list entry's uid is compared with the record's drawingGroupId, and
                        // every match is removed.
                        it.uid == r.drawingGroupId
                    }
                    if (adapter.data.isEmpty()) {
                        binding.blView.alpha = 0f
                    }
                    // A full refresh is used because removeAll can drop any number of rows at
                    // scattered positions.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
