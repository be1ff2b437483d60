/*
 * Shows a paged list of theme items for one data code, fetched through ThemeListViewModel and
 * drawn by one of two adapters picked from the gallery type. initView reads the intent extras and
 * then observes three streams: item lists are appended to the adapter, page tokens turn load-more
 * on or off, and load states switch the loading and error overlays. More pages are requested from
 * the adapter's load-more listener, the layout manager's scroll callback and the retry button,
 * each with the same dataCode and current user id. Coloring events on the main thread update the
 * matching items, and item clicks open FeatureThemeActivity.
 */
package com.ralrilor.game.pbn.modules.discovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivitySecondaryListBinding
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import app.sync.AppBarStateChangeListener
import app.sync.BaseBindingActivity
import app.sync.ColoringSelection
import app.sync.SyncState as FeatureThemeItemBean
import app.sync.FreeThemeAdapter
import app.sync.GalleryType
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.ImageLoader
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ThemeListAdapter
import app.sync.ThemeListViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.getEntityProgress
import app.sync.isFilled
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThemeListActivity :
    BaseBindingActivity<ActivitySecondaryListBinding>(
        ActivitySecondaryListBinding::inflate
    ),
    OnItemClickListener {

    companion object {
        /**
         * Extension on Context, called as context.start(...); the three extra keys must match the
         * ones initView reads, or the screen falls back to empty code and type.
         */
        fun Context.start(
            dataCode: String,
            galleryType: String,
            titleContent: String
        ) {
            val intent = Intent(this, ThemeListActivity::class.java)
            intent.putExtra("dataCode", dataCode)
            intent.putExtra("galleryType", galleryType)
            intent.putExtra("titleContent", titleContent)
            startActivity(intent)
        }
    }

    /**
     * Lazy, so the adapter type is fixed by galleryType on first access; that access comes after
     * initView sets galleryType, and an empty or unknown type gives FreeThemeAdapter.
     */
    private val adapter: BaseQuickAdapter<FeatureThemeItemBean, *> by lazy {
        if (galleryType == GalleryType.TYPE_FEATURE.name)
            ThemeListAdapter()
        else
            FreeThemeAdapter()
    }

    private val viewModel: ThemeListViewModel by viewModels()

    private var galleryType = ""
    private var dataCode = ""
    private var titleContent = ""
    private var isFreeAlbum = false

    override fun initView(savedInstanceState: Bundle?) {
        dataCode = intent.getStringExtra("dataCode") ?: ""
        galleryType = intent.getStringExtra("galleryType") ?: ""
        // This reads galleryType, so it must run after the line above. isFreeAlbum follows
        // galleryType whether or not a titleContent extra is passed.
        titleContent = intent.getStringExtra("titleContent") ?: getDefaultTitle()
        isFreeAlbum = galleryType == GalleryType.TYPE_FREE_ALBUM.name

        binding.collapsingToolbar.title = titleContent

        // The call takes no page argument, so which page comes back depends on state kept inside
        // the view model; the same call serves the first load, load-more, scroll and retry.
        viewModel.getDataCodeList(dataCode, UserSession.uid)

        // addData appends, so each emission is handled as a further page rather than a replacement
        // of the list.
        viewModel.themeList.observe(this) { list ->
            adapter.addData(list)
        }

        viewModel.pageToken.observe(this) { state ->
            updateLoadMoreState(state)
        }

        viewModel.loadState.observe(this) { state ->
            updateLoadingViews(state)
        }

        adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getDataCodeList(dataCode, UserSession.uid)
        }

        adapter.setOnItemClickListener(this)
        setupLayoutManager()
        binding.recyclerView.adapter = adapter

        // When the listener reports state 2 the title moves from the collapsing toolbar to
        // tvToolbarTitle; any other state moves it back, so only one of the two shows the title at
        // a time.
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                if (state == 2) {
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = titleContent
                    binding.tvToolbarTitle.visibility = View.VISIBLE
                } else {
                    binding.tvToolbarTitle.visibility = View.GONE
                    binding.collapsingToolbar.title = titleContent
                }
            }
        })
    }

    override fun usesEventBus(): Boolean = true

    override fun onResume() {
        super.onResume()
        PriorityDialogManager
            .showDialogs(supportFragmentManager, PriorityDialogManager.DialogGroup.GROUP_LOGIN)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        for (themeId in adapter.data) {
            if (themeId.ids.contains(event.coloringEntity.coloringId)) {
                if (event.coloringEntity.isFilled() &&
                    !themeId.names.contains(event.coloringEntity.coloringId)
                ) {
                    themeId.names.add(event.coloringEntity.coloringId)
                } else if (event.coloringEntity.getEntityProgress() == 0 &&
                    themeId.names.contains(event.coloringEntity.coloringId)
                ) {
                    themeId.names.remove(event.coloringEntity.coloringId)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * NONE_DATA and END stop further paging; ERROR does the same and also shows a toast; any other
     * token turns paging back on. loadMoreComplete runs in every branch to clear the footer's
     * loading state.
     */
    private fun updateLoadMoreState(key: String) {
        when (key) {
            HomeViewModel.NONE_DATA,
            HomeViewModel.END -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
            }

            HomeViewModel.ERROR -> {
                adapter.loadMoreModule.isEnableLoadMore = false
                adapter.loadMoreModule.loadMoreComplete()
                ToastUtils.showShort(R.string.net_error_tip)
            }

            else -> {
                adapter.loadMoreModule.isEnableLoadMore = true
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * StartLoading shows only the list overlay, LoadingSuc hides both, and every other state shows
     * the error overlay. INVISIBLE keeps the overlays' layout space.
     */
    private fun updateLoadingViews(state: LoadState) {
        when (state) {
            LoadState.StartLoading -> {
                binding.loadingList.root.visibility = View.VISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }

            LoadState.LoadingSuc -> {
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }

            else -> {
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The retry button is made visible here; its click repeats the same request, while a click
        // on the header image closes the screen.
        binding.loadingError.retryButton.visibility = View.VISIBLE
        ViewArrayUtils.setClickListeners(
            arrayOf(
                binding.headerImage,
                binding.loadingError.retryButton
            )
        ) { v ->
            if (v.id == binding.headerImage.id) {
                finish()
            } else if (v.id == binding.loadingError.retryButton.id) {
                viewModel.getDataCodeList(dataCode, UserSession.uid)
            }
        }
    }


    /**
     * Only runs when no titleContent extra is passed; an unknown gallery type yields an empty
     * title. The isFreeAlbum it sets is then overwritten with the same value in initView.
     */
    private fun getDefaultTitle(): String = when (galleryType) {
        GalleryType.TYPE_FEATURE.name -> getString(R.string.feature_theme)
        GalleryType.TYPE_FREE_ALBUM.name -> {
            isFreeAlbum = true
            getString(R.string.free_feature_theme)
        }
        else -> ""
    }

    private fun setupLayoutManager() {
        // Keeps any layout manager already set, so repeated calls do nothing.
        if (binding.recyclerView.layoutManager != null) return

        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // ImageLoader is keyed by this activity, so no pause or resume is sent once it is
                // destroyed.
                if (isDestroyed) return
                // Image loading pauses while a fling settles and resumes on idle or dragging.
                when (state) {
                    RecyclerView.SCROLL_STATE_SETTLING ->
                        ImageLoader.pause(this@ThemeListActivity)

                    else ->
                        ImageLoader.resume(this@ThemeListActivity)
                }
                // A position at or past data.size lies beyond the data items, e.g. with 20 items
                // only position 20 or more passes; NO_POSITION is -1 and never does. The request
                // is skipped while one is already loading or the token is END.
                val lastVisiblePosition = findLastCompletelyVisibleItemPosition()
                if (!adapter.loadMoreModule.isLoading &&
                    viewModel.pageToken.value != HomeViewModel.END &&
                    lastVisiblePosition >= adapter.data.size
                ) {
                    adapter.loadMoreModule.loadMoreToLoading()
                    viewModel.getDataCodeList(dataCode, UserSession.uid)
                }
            }

            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // The action bar and its shadow show once the first completely visible item is not
                // item 0 and hide at the top; if no item is completely visible they keep their
                // state. Both paths scroll the same way.
                val topPosition = findFirstCompletelyVisibleItemPosition()
                if (topPosition != RecyclerView.NO_POSITION) {
                    if (topPosition != 0) {
                        binding.viewActionBar.visibility = View.VISIBLE
                        binding.viewBarShadow.visibility = View.VISIBLE
                    } else {
                        binding.viewActionBar.visibility = View.INVISIBLE
                        binding.viewBarShadow.visibility = View.INVISIBLE
                    }
                    return super.scrollVerticallyBy(dy, recycler, state)
                }
                return super.scrollVerticallyBy(dy, recycler, state)
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator?)
            ?.supportsChangeAnimations = false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The parameter shadows the adapter field; position indexes data directly, and the item's
        // userId is what gets passed on.
        val data = adapter.data[position] as FeatureThemeItemBean
        // The gallery name passed on depends on isFreeAlbum, which is set from galleryType.
        val gallery = if (isFreeAlbum) "freealbumList" else "albumList"
        FeatureThemeActivity.start(this, data.userId, gallery)
    }
}
