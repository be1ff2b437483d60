/*
 * Shows the user's in-progress colorings in a two-column staggered grid. When that list is empty,
 * it shows a grid of unfilled recommendations instead, or, if none remain, a button that asks for
 * the gallery to open. Progress data flows from ColoringProgressViewModel.liveData into
 * processAdapter, and recommendations flow from HotRankViewModel.recommendLiveData into
 * recommendAdapter. Collection toggles go through CollectionViewModel and come back tagged with
 * the adapter name, so the right list is refreshed. EventBus handlers reload the list, scroll to
 * top or rebind single items, and a coloring update that arrives while the fragment is paused is
 * parked in pendingSelection and replayed from onResume.
 */
package com.ralrilor.game.pbn.modules.mine.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentProcessBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.widget.StaggeredGridLayoutManagerWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.ActionDialog
import app.sync.BaseBindingFragment2
import app.sync.ColoringGalleryAdapter
import app.sync.ColoringProgressViewModel
import app.sync.ColoringSelection
import app.sync.CollectionViewModel
import com.ralrilor.game.pbn.modules.fillcolor.dialog.DeleteDialog
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GalleryAdapter
import app.sync.HotRankViewModel
import app.sync.ImageLoader
import app.sync.CollectionEvent as ListUpdateEvent
import app.sync.Logger
import app.sync.LoginStateEvent
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import app.sync.OpenGalleryEvent
import app.sync.PageTopEvent
import app.sync.PageTopEventType
import app.sync.ProgressDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.RecordType
import app.sync.RefreshEvent
import com.ralrilor.game.pbn.modules.fillcolor.dialog.RestartDialog
import app.sync.SpaceItemDecoration
import app.sync.StageState
import app.sync.StateEvent
import app.sync.SyncDataHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.getUnlockType
import app.sync.isFilled

/**
 * The fragment itself is the child-click and long-click listener for the progress list only; the
 * recommendation list uses lambdas set in showRecommendSection.
 */
class ProcessFragment : BaseBindingFragment2<FragmentProcessBinding>(FragmentProcessBinding::inflate),
    OnItemChildClickListener, OnItemChildLongClickListener {
    private val processViewModel by viewModels<ColoringProgressViewModel>()
    /**
     * Cell views get the ids R.id.btnOther and R.id.btnCollection so that the child-click ids
     * registered later match these views.
     */
    private val processAdapter by lazy { ColoringGalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.btnOther; it.ellipseView.id = R.id.btnCollection } } }

    private val recommendViewModel by viewModels<HotRankViewModel>()
    /**
     * Same id remapping as processAdapter, so one id-based dispatch works for both lists.
     */
    private val recommendAdapter by lazy { GalleryAdapter().apply { onCellCreated = { it.backgroundView.id = R.id.btnOther; it.ellipseView.id = R.id.btnCollection } } }
    /**
     * Activity-scoped, so the unlock flow it runs is shared with the host activity rather than
     * tied to this fragment.
     */
    private val paintViewModel by activityViewModels<UnlockViewModel>()

    private val actionViewModel by viewModels<CollectionViewModel>()
    /**
     * Only the most recently shown spinner is referenced here, so an earlier instance that was not
     * dismissed can no longer be closed through this field.
     */
    private var fragmentProgressDialog: ProgressDialogFragment? = null
    /**
     * Holds only the last selection received while paused, because each new one overwrites it.
     */
    private var pendingSelection: ColoringSelection? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        // Events are ignored while paused, and only a logout triggers a reload.
        if (!isResumed) return
        if (!loginState.isLogin) {
            refreshData()
        }
    }

    /**
     * Decorations are cleared first so that calling this again does not stack a second spacing
     * decoration.
     */
    private fun setupProcessRecycler() {
        clearItemDecorations(binding.rvProcessList)
        binding.rvProcessList.layoutManager = StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL)
        // With no item animator, the payload notifyItemChanged calls elsewhere rebind cells in
        // place without a change animation.
        binding.rvProcessList.itemAnimator = null
        binding.rvProcessList.setHasFixedSize(true)
        addItemSpacing(binding.rvProcessList)
        binding.rvProcessList.adapter = processAdapter
        // exl_root receives both taps and long-presses; btnOther and btnCollection receive taps
        // only.
        processAdapter.addChildClickViewIds(R.id.exl_root, R.id.btnOther, R.id.btnCollection)
        processAdapter.setOnItemChildClickListener(this)
        processAdapter.addChildLongClickViewIds(R.id.exl_root)
        processAdapter.setOnItemChildLongClickListener(this)
        // Image loading pauses while the list is settling after a fling and resumes on any other
        // state; the destroyed check stops context use after teardown.
        binding.rvProcessList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (isFragmentDestroyed()) return
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let { ImageLoader.pause(it) }
                } else {
                    context?.let { ImageLoader.resume(it) }
                }
            }
        })
    }

    private fun addItemSpacing(view: RecyclerView) {
        // getDimension returns pixels as a float, and toInt truncates the value.
        val spaceHorizontal = resources.getDimension(R.dimen.dp10).toInt()
        view.addItemDecoration(
            SpaceItemDecoration(0, 0, spaceHorizontal)
        )
    }


    private fun setupRecommendRecycler() {
        // A set layout manager marks the list as already configured, so the setup runs once per
        // view even though showRecommendSection can run on every empty emission.
        if (binding.layoutRecommend.rvRecommend.layoutManager != null) return
        clearItemDecorations(binding.layoutRecommend.rvRecommend)
        recommendAdapter.useLargeLayout = true
        //双列布局
        val layoutManager = object : StaggeredGridLayoutManagerWrapper(2, RecyclerView.VERTICAL) {
            override fun onScrollStateChanged(state: Int) {
                super.onScrollStateChanged(state)
                if (isFragmentDestroyed()) return
                if (state == RecyclerView.SCROLL_STATE_SETTLING) {
                    context?.let { ImageLoader.pause(it) }
                } else {
                    context?.let { ImageLoader.resume(it) }
                }
            }
        }
        binding.layoutRecommend.rvRecommend.layoutManager = layoutManager
        binding.layoutRecommend.rvRecommend.itemAnimator = null
        binding.layoutRecommend.rvRecommend.setHasFixedSize(true)
        addItemSpacing(binding.layoutRecommend.rvRecommend)
    }

    private fun clearItemDecorations(view: RecyclerView) {
        val itemDecorationCount = view.itemDecorationCount
        if (itemDecorationCount != 0) {
            //倒序移除，避免下标越界
            for (i in itemDecorationCount - 1 downTo 0) {
                view.removeItemDecorationAt(i)
            }
        }
    }

    /**
     * 点击事件的处理
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatches on the id of the tapped child view.
        when (view.id) {
            R.id.exl_root -> {
                // The spinner is shown before the action dialog and stays up until that dialog is
                // dismissed or a restart/delete result closes it.
                fragmentProgressDialog = ProgressDialogFragment()
                fragmentProgressDialog?.show(parentFragmentManager, "")
                // This is an unchecked cast, so the list must hold only ColoringEntity items.
                val coloringEntity = adapter.data[position] as ColoringEntity
                showActionDialog(coloringEntity)
                //---------start monitor-------------
                EventTracker.trackClickView("mywork", "doing_item")
            }
            R.id.btnCollection -> {
                val data = adapter.data[position]
                if (data is ColoringEntity) {
                    // The position and the tag "processAdapter" come back through resultLiveData,
                    // where initData uses them to rebind this cell.
                    actionViewModel.changeCollection(
                        UserSession.uid, position, data, "processAdapter", "mywork"
                    )
                }
            }
            R.id.btnOther -> {
                // Payload 1 together with CollectionRecordManager.reset is the same pair used for
                // event type 1 in updateCollectionView.
                processAdapter.notifyItemChanged(position, 1)
                CollectionRecordManager.reset()
            }
        }
    }

    /**
     * A cell is marked only when collectIndex is negative, so one mark at a time. The source tag
     * "ProcessFragment" is what updateCollectionView maps back to processAdapter. The method
     * returns true for every item, so the long-press is always consumed.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.data[position]
        if (item is ColoringEntity) {
            if (CollectionRecordManager.collectIndex < 0) {
                processAdapter.notifyItemChanged(position, 0)
                CollectionRecordManager.setCollectPosition(position, view, "ProcessFragment")
            }
        }
        return true
    }

    /**
     * 展示操作弹窗
     */
    private fun showActionDialog(entity: ColoringEntity) {
        val dialog = ActionDialog()
        dialog.coloringEntity = entity
        // Result 0 opens the restart dialog, 1 opens the delete dialog, and any other value does
        // nothing; state is unused.
        dialog.setResultListener { position: Int, state: String ->
            when (position) {
                0 -> showRestartDialog(entity)
                1 -> showDeleteDialog(entity)
            }
        }
        // Closing the action dialog also closes the spinner, but only while the spinner is still
        // added and the fragment is alive.
        dialog.setDismissListener {
            if (!isFragmentDestroyed()) {
                //弹窗关闭时一并关闭进度弹窗
                if (fragmentProgressDialog?.isAdded == true) {
                    fragmentProgressDialog?.dismiss()
                }
            }
        }
        if (isAdded) {
            dialog.show(parentFragmentManager, "")
        }
    }

    /**
     * 删除弹窗的展示
     */
    private fun showDeleteDialog(entity: ColoringEntity) {
        if (isFragmentDestroyed()) return
        val dialog = DeleteDialog()
        dialog.dialogColoringEntity = entity
        // Result 1 goes back to a new action dialog for the same entity; any other result only
        // closes the spinner if it is still added.
        dialog.setResultListener { position: Int, state: String ->
            when (position) {
                1 -> showActionDialog(entity)

                else -> {
                    if (fragmentProgressDialog?.isAdded == true) {
                        fragmentProgressDialog?.dismiss()
                    }
                }
            }
        }
        if (isAdded) {
            dialog.show(parentFragmentManager, "")
        }
        //---------start monitor-------------
        EventTracker.trackClickView("mywork", "doing_delete")
    }

    /**
     * restart弹窗的展示
     */
    private fun showRestartDialog(entity: ColoringEntity) {
        if (isFragmentDestroyed()) return
        val dialog = RestartDialog()
        dialog.dialogColoringEntity = entity
        // Same result handling as the delete dialog: 1 reopens the action dialog, and anything
        // else closes the spinner.
        dialog.setResultListener { position: Int, state: String ->
            when (position) {
                1 -> showActionDialog(entity)
                else -> {
                    if (fragmentProgressDialog?.isAdded == true) {
                        fragmentProgressDialog?.dismiss()
                    }
                }
            }
        }
        if (isAdded) {
            dialog.show(parentFragmentManager, "")
        }
        EventTracker.trackClickView("mywork", "doing_restart")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(refreshEvent: RefreshEvent) {
        refreshData()
    }

    /**
     * The reload result arrives through the liveData observer registered in initData, not here.
     */
    private fun refreshData() {
        Logger.d("start refresh data")
        processViewModel.loadProcessData(UserSession.uid)
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped with the view; the list is filled
     * through setList whether or not the recycler is set up yet.
     */
    override fun initData() {
        processViewModel.loadProcessData(UserSession.uid)
        processViewModel.liveData.observe(viewLifecycleOwner) {
            // An empty list shows the recommendations; otherwise the recommendation block is made
            // invisible, which keeps its layout space, rather than gone.
            if (it.isEmpty()) { //展示相关涂色的推荐
                showRecommendSection()
            }else{
                binding.layoutRecommend.root.isInvisible=true
            }
            // setList runs for empty lists too, so stale progress items are cleared.
            processAdapter.setList(it)
            if (it.isNotEmpty()) { //展示进行中
                EventTracker.trackEvent("state_mywork_doing_exist")
            }
        }
        // The pair is (index, adapter tag). The index is checked against the current size because
        // the list may have shrunk since the request; payload 4 rebinds only that cell.
        actionViewModel.resultLiveData.observe(viewLifecycleOwner) {
            val index = it.first
            val target = it.second
            val baseBindingAdapter = when (target) {
                "processAdapter" -> processAdapter
                "galleryAdapter" -> recommendAdapter
                else -> null
            }
            if (baseBindingAdapter != null) {
                if (index < baseBindingAdapter.data.size) baseBindingAdapter.notifyItemChanged(
                    index, 4
                )
            }
        }
        setupProcessRecycler()

    }

    /**
     * 展示无任务时的涂色推荐
     */
    private fun showRecommendSection() {
        // removeObservers before observe keeps one observer even if the progress list turns empty
        // several times.
        recommendViewModel.getRecommendData(UserSession.uid)
        setupRecommendRecycler()
        binding.layoutRecommend.root.isVisible = true
        binding.layoutRecommend.tvEmptyDesc.text = getString(R.string.empty_solid_color_tint)
        recommendViewModel.recommendLiveData.removeObservers(viewLifecycleOwner)
        recommendViewModel.recommendLiveData.observe(viewLifecycleOwner) {
            // The skeleton placeholder is hidden on the first emission, whatever it contains.
            binding.layoutRecommend.skeletonGallery.root.isGone = true
            //过滤掉已填色的推荐
            val unFilledList = it.filter {
                !it.isFilled()
            }
            if (unFilledList.isEmpty()) {
                showEmptyView()
            } else {
                binding.layoutRecommend.recommendTitle.isInvisible = false
                binding.layoutRecommend.rvRecommend.isInvisible = false
                binding.layoutRecommend.btnGotoGallery.isVisible = false
                recommendAdapter.addChildClickViewIds(R.id.exl_root, R.id.btnOther, R.id.btnCollection)
                // Same id dispatch as onItemChildClick, but tagged "galleryAdapter" so collection
                // results rebind recommendAdapter.
                recommendAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.btnOther -> {
                            recommendAdapter.notifyItemChanged(position, 1)
                            CollectionRecordManager.reset()
                        }

                        R.id.btnCollection -> {
                            val data = adapter.data[position]
                            if (data is ColoringEntity) {
                                actionViewModel.changeCollection(
                                    UserSession.uid, position, data, "galleryAdapter", "mywork"
                                )
                            }
                        }

                        R.id.exl_root -> {
                            val data = adapter.data[position] as ColoringEntity
                            // Unlocking runs only with an attached activity; on success, gem and
                            // unlock records are synced for the current uid. The click is tracked
                            // with the paint id and its unlock type either way.
                            activity?.let { act ->
                                this.paintViewModel.unlockWithClickGuard(act, data, false, unlockSucFun = {
                                    SyncDataHelper.syncData(
                                        arrayOf(
                                            RecordType.TYPE_Gems_RECORD,
                                            RecordType.TYPE_UnLock_RECORD,
                                        ), UserSession.uid
                                    )
                                }, userId = UserSession.uid)
                            }
                            EventTracker.trackClickView(
                                "mywork", "recommend_item", mapOf(
                                    "paint_id" to data.coloringId,
                                    "paint_price" to data.getUnlockType(),
                                )
                            )
                        }
                    }
                }
                recommendAdapter.addChildLongClickViewIds(R.id.exl_root)
                recommendAdapter.setOnItemChildLongClickListener { adapter, view, position ->
                    val item = adapter.data[position]
                    if (item is ColoringEntity) {
                        // Same single-mark rule as the progress list, tagged "ProcessRecommend"
                        // for updateCollectionView.
                        if (CollectionRecordManager.collectIndex < 0) {
                            adapter.notifyItemChanged(position, 0)
                            CollectionRecordManager.setCollectPosition(position, view, "ProcessRecommend")
                        }
                    }
                    true
                }
                // The adapter is attached only once a non-empty filtered list exists.
                binding.layoutRecommend.rvRecommend.adapter = recommendAdapter
                recommendAdapter.setList(unFilledList)
            }
        }
    }

    /**
     * 此处不展示推荐页面，额外使用一个Empty展示
     */
    private fun showEmptyView() {
        // Invisible rather than gone, so the title and list keep their space while the button is
        // shown.
        binding.layoutRecommend.recommendTitle.isInvisible = true
        binding.layoutRecommend.rvRecommend.isInvisible = true
        binding.layoutRecommend.btnGotoGallery.isVisible = true
        binding.layoutRecommend.btnGotoGallery.setOnClickListener { onEmptyActionClick(it) }
    }

    /**
     * 打开涂色库
     */
    private fun onEmptyActionClick(view: View) {
        // Posts OpenGalleryEvent; the view argument is not used.
        EventBus2.post(OpenGalleryEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageTop(event: PageTopEvent) {
        // Acts only when resumed and when the event targets the MINE page. It scrolls whichever
        // lists have items and resets the outer recommendation container's own scroll.
        if (isResumed && event.type == PageTopEventType.MINE) {
            if ((binding.rvProcessList.adapter?.itemCount ?: 0) > 0) {
                binding.rvProcessList.scrollToPosition(0)
            }
            if (binding.layoutRecommend.root.isVisible) {
                if ((binding.layoutRecommend.rvRecommend.adapter?.itemCount ?: 0) > 0) {
                    binding.layoutRecommend.rvRecommend.scrollToPosition(0)
                }
                if (binding.layoutRecommend.root.scrollY != 0) {
                    binding.layoutRecommend.root.scrollTo(0, 0)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(syncEvent: StateEvent) {
        // Only a successful color-record sync triggers a reload; other record types and states are
        // ignored.
        if (syncEvent.state == StageState.STATE_SUC && syncEvent.type == RecordType.TYPE_COLOR_RECORD) {
            refreshData()
        }
    }

    /**
     * 点击后指定刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCollectionView(event: ListUpdateEvent) {
        // Source tags match those passed to CollectionRecordManager.setCollectPosition by the two
        // long-press handlers.
        val targetAdapter = when (event.source) {
            "ProcessFragment" -> {//进行中的列表被点击了
                processAdapter
            }

            "ProcessRecommend" -> {//进行中的推荐列表被点击了
                recommendAdapter
            }

            else -> null
        }

        // Exits when paused, for an unknown source, for an empty list or for a negative position.
        // After that only type 1 acts, and it is bounds-checked against the list size.
        if (isResumed.not() || targetAdapter == null || targetAdapter.data.isEmpty() || event.position < 0) return
        val pos = event.position
        when (event.type) {
            1 -> {
                if (pos < targetAdapter.data.size) {
                    targetAdapter.notifyItemChanged(pos, 1)
                    CollectionRecordManager.reset()
                }
            }

            else -> {}
        }
    }

    /**
     * 更新某个涂色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateColoringEvent(event: ColoringSelection) {
        // The entity is queued even while paused, but flushPending runs only when resumed. If
        // several selections arrive while paused, all are queued and the last is queued again on
        // replay.
        processViewModel.putPending(event.coloringEntity)
        if (!isResumed) {
            pendingSelection = event
            return
        }
        // After flushing, the list scrolls to its first position and the record in the
        // recommendation view model is updated too.
        processViewModel.flushPending()
        binding.rvProcessList.scrollToPosition(0)
        pendingSelection = null
        recommendViewModel.updateRecord(event.coloringEntity)
    }

    override fun onResume() {
        super.onResume()
        // Replays the parked selection through updateColoringEvent, which clears pendingSelection
        // once it takes the resumed branch.
        pendingSelection?.let { updateColoringEvent(it) }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
