/*
 * Shows received welfare coloring pictures in a two-column staggered list, with one
 * PlaceholderItem kept at the head that opens the activity link. initData reads the arguments and
 * observes the activity-scoped WelfareViewModel for the full list and for single new pictures. It
 * then requests the received pictures and sets up the RecyclerView. Taps on a picture log a
 * tracking event and open the coloring screen. Like, long-press and EventBus events refresh single
 * rows by position with numeric payloads, working together with CollectionRecordManager and
 * CollectionViewModel.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.sync.BaseBindingFragment
import app.sync.CollectionEvent as CollectionChangeEvent
import app.sync.CollectionViewModel
import app.sync.ColoringSelection
import app.sync.EventTracker
import app.sync.SpaceItemDecoration as GridSpacingDecoration
import app.sync.ImageLoader
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.LinkUtils
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import app.sync.PlaceholderItem
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.home.adapter.WelfareListAdapter as WelfareAdapter
import app.sync.WelfareViewModel
import app.sync.getUnlockType
import app.sync.hasTitle
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentWelfareBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收取福利图页面
 */
class WelfareFragment : BaseBindingFragment<FragmentWelfareBinding>(FragmentWelfareBinding::inflate),
    OnItemChildClickListener, OnItemChildLongClickListener {
    /**
     * Holds a mix of PlaceholderItem and ColoringEntity, so every position lookup below checks the
     * item type first.
     */
    private val adapter by lazy { WelfareAdapter() }
    /**
     * Sent to getReceiveWelfareColoring and reported as paint_cate in tracking.
     */
    private var dataSetCode: String = ""
    //活动入口URL
    private var url: String = ""

    /**
     * The welfare model is scoped to the host activity, so its data is shared with that activity;
     * the collection model belongs to this fragment alone.
     */
    private val welfareViewModel by activityViewModels<WelfareViewModel>()
    private val galleryViewModel by viewModels<CollectionViewModel>()

    companion object {
        // These keys must match the ones read in initData.
        fun newInstance(url: String, index: Int, dataSetCode: String): WelfareFragment {
            val fragment = WelfareFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putInt("tagIndex", index)
            bundle.putString("dataSetCode", dataSetCode)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Returns when the head is already a placeholder, so calling this after each list change
     * leaves one placeholder at index 0.
     */
    private fun addPlaceholder() {
        if (adapter.data.firstOrNull() is PlaceholderItem) return
        adapter.addData(0, PlaceholderItem())
    }

    override fun initData() {
        arguments?.let {
            url = it.getString("url") ?: ""
            it.getInt("tagIndex", -1)
            dataSetCode = it.getString("dataSetCode") ?: ""
        }
        // setList replaces every item and drops the placeholder, so it is added again. An empty
        // result is ignored and the current rows stay.
        welfareViewModel.recordsLiveData.observe(this) {
            if (it.isNotEmpty()) {
                adapter.setList(it)
                addPlaceholder()
            }
        }
        // The placeholder is ensured first so the new picture lands at index 1, directly below it.
        // A picture whose coloringId is already listed is skipped.
        welfareViewModel.colorDetailLiveData.observe(this) {
            addPlaceholder()
            if (adapter.data.any { item -> item is ColoringEntity && item.coloringId == it.coloringId }) return@observe
            adapter.addData(1, it)
        }

        // Both observers are registered before this request, so its result is delivered to them.
        welfareViewModel.getReceiveWelfareColoring(UserSession.uid, dataSetCode)
        // The pair's first value is the adapter position passed to changeCollection in
        // onItemChildClick. The bounds and type check protects against the list having changed
        // since then; payload 4 asks for a partial rebind.
        galleryViewModel.resultLiveData.observe(this) {
            //底部推荐推荐列表中收藏
            //更新下上面收方图列表
            val index = it.first
            if (index < adapter.data.size && adapter.data[index] is ColoringEntity) {
                adapter.notifyItemChanged(index, 4)
            }
        }
        // Added before any data arrives, so the join entry shows at once.
        addPlaceholder()
        setupRecyclerView()
        // Forces the root view to the full screen height.
        binding.root.layoutParams?.let {
            it.height = ScreenUtils.getScreenHeight()
            binding.root.layoutParams = it
        }

    }

    override fun useEventBus(): Boolean = true


    private fun handleItemClick(entity: Any?) {
        if (entity is ColoringEntity) {
            if (activity == null) return
            trackPaintEvent(entity)
            context?.let {
                // Passes "bonus" as the source tag when opening the coloring screen.
                FillColorActivity.run { it.startChecked(entity, "bonus") }
            }

        } else if (entity is PlaceholderItem) {
            openJoinPage()
        }
    }

    private fun openJoinPage() {
        LinkUtils.openLink(context, url)
        EventTracker.instance.trackEvent("gallery_cate", "joinactivity")
    }

    private fun trackPaintEvent(entity: ColoringEntity) {
        val record = entity.colorRecord
        // For example, no record gives "undo"; 3 filled areas of areaCount 10 gives "doing"; 10 of
        // 10 gives "finished".
        val state = when {
            record == null -> "undo"
            record.recordList.size < record.areaCount -> "doing"
            else -> "finished"
        }
        val param = mapOf(
            "paint_state" to state, "paint_cate" to dataSetCode, "paint_price" to entity.getUnlockType(),
            "paint_id" to entity.coloringId, "stamp_paint" to entity.hasTitle()
        )
        EventTracker.instance.trackClickView("gallery", "paint_item", param)
    }

    private fun setupLayoutManager() {
        //设置瀑布流布局，列数=2，滑动方向=垂直
        if (binding.recyclerView.layoutManager != null) {
            return
        }
        val layoutManager = object : StaggeredGridLayoutManagerWrapper(2, StaggeredGridLayoutManager.VERTICAL) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                // Scroll callbacks can still arrive after the view is destroyed, when the context
                // is no longer usable.
                if (isFragmentDestroyed()) {
                    return
                }
                when (state) {
                    // Image loading pauses while a fling settles and resumes on idle or dragging.
                    RecyclerView.SCROLL_STATE_SETTLING -> this@WelfareFragment.context?.let { ImageLoader.pause(it) }
                    else -> this@WelfareFragment.context?.let { ImageLoader.resume(it) }
                }
            }
        }
        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            // With no item animator, notifyItemChanged payload rebinds redraw without change
            // animations.
            itemAnimator = null
            setHasFixedSize(true)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        adapter.apply {
            //单击监听（图片&点赞）
            addChildClickViewIds(
                R.id.item_welfare_cover,
                R.id.item_welfare_cover_container,
                R.id.item_welfare_action_like,
                R.id.item_gallery_recommend_action_like
            )
            setOnItemChildClickListener(this@WelfareFragment)
            //长按收藏监听（图片）
            addChildLongClickViewIds(R.id.item_welfare_cover)
            setOnItemChildLongClickListener(this@WelfareFragment)
        }
        if (binding.recyclerView.itemDecorationCount != 0) {
            repeat(binding.recyclerView.itemDecorationCount) {
                binding.recyclerView.removeItemDecorationAt(it)
            }
        }
        setupLayoutManager()
        // The dp_16 spacing is passed as the third argument of the decoration; the first two are
        // 0.
        val space = resources.getDimension(R.dimen.dp_16).toInt()
        val decoration = GridSpacingDecoration(0, 0, space)
        binding.recyclerView.addItemDecoration(decoration)
    }

    /**
     * The position indexes adapter.data, where index 0 is the placeholder.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        when (view.id) {
            R.id.item_welfare_cover,
            R.id.item_welfare_cover_container -> handleItemClick(item)
            //推荐图片点赞
            R.id.item_gallery_recommend_action_like -> {
                if (item is ColoringEntity) {
                    galleryViewModel.changeCollection(UserSession.uid, position, item, pageName = "gallery")
                }
            }
            //收方图片点赞
            R.id.item_welfare_action_like -> {
                // Rebinds the row with payload 1 and clears the pending collect state in
                // CollectionRecordManager.
                this.adapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
        }
    }

    /**
     * Always consumes the long press. A collect is started only when collectIndex is negative,
     * meaning none is pending. The position, view and page name are stored, and the matching
     * CollectionChangeEvent later comes back to updateCollectionView.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        //图片长按收藏
        val item = adapter.data[position]
        if (item !is ColoringEntity) return true
        if (CollectionRecordManager.collectIndex < 0) {
            this.adapter.notifyItemChanged(position, 0)
            CollectionRecordManager.setCollectPosition(position, view, "WelfareFragment")
        }
        return true
    }


    /**
     * Scrolls back to the top only while the fragment is alive, only for GALLERY requests and only
     * when the list has items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        if (isFragmentAlive() && event.pageTopEventType == PageTopEventType.GALLERY) {
            if ((binding.recyclerView.adapter?.itemCount ?: 0) > 0) {
                //切换到发现页置顶
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: CollectionChangeEvent) {
        if (isFragmentAlive() && adapter.data.isNotEmpty()) {
            // Ignores events from other pages, events of any type other than 1, and positions
            // outside the current list.
            if ("WelfareFragment" != event.pageName ||
                event.position < 0 || event.type != 1 || event.position >= adapter.data.size
            ) return
            adapter.notifyItemChanged(event.position, 1)
            CollectionRecordManager.reset()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        // Finds the picture by coloringId. Premium updates go through refreshEntity with payload
        // 100; other updates replace the item in place. When no row matches, the event is ignored.
        val index = adapter.data.indexOfFirst { it is ColoringEntity && it.coloringId == event.coloringEntity.coloringId }
        if (index != -1) {
            if (event.isPremium) {
                adapter.refreshEntity(index, event.coloringEntity, 100)
            } else {
                adapter.setData(index, event.coloringEntity)
            }
        }
    }


}
