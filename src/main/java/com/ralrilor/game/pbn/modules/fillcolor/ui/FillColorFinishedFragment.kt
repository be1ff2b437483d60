/*
 * Shows a finished colouring and everything offered after it. The pages appear at once, or only
 * after the picture's files are prepared behind loading and error layouts. initView wires the
 * artist row, recommendations, completion tips and reward, then fades the pager in and the action
 * bar after it. showPages builds a pager whose first page plays a time-lapse video and whose later
 * pages show framed versions, then posts generateVideo. generateVideo replays the colouring,
 * encodes each frame and sets videoFilePath when the replay resets. Sharing, saving the video and
 * the live wallpaper read that path; saving and the still wallpaper use a bitmap copy of the
 * current page.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.sync.AppUtils
import app.sync.BaseDialogFragment
import app.sync.ImageRequestBuilder
import app.sync.RecordType
import app.sync.RemoteConfigManager
import app.sync.ResourceStringProvider
import app.sync.EventTracker
import app.sync.FillColorFrameHelper
import app.sync.FillColorVideoReplayer
import app.sync.SaveCallback
import app.sync.SaveBitmapViewModel
import app.sync.ShareViewModel
import app.sync.SyncDataHelper
import app.sync.UnlockViewModel
import app.sync.UserSession
import app.sync.VideoGiftAssets
import app.sync.WallpaperSetDialog
import app.sync.WallpaperUtils
import app.sync.getAspectRatio
import app.sync.isCompleted
import app.sync.loadImg
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentFillcolorFinishedBinding
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity
import com.ralrilor.game.pbn.modules.events.ui.EventDetailActivity.Companion.startFromFinish
import com.ralrilor.game.pbn.modules.fillcolor.adapter.FillColorFrameAdapter
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.dialog.VideoOptionDialog
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView
import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.GenerateVideoViewModel
import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.SaveVideoViewModel
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.videogift.VideoGiftView
import java.io.File
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The finished screen that the fillcolor graph opens once every region is filled (or, with
 * needLoadData, when a finished picture is opened again): the picture in a pager of frames after a
 * video page, saving, wallpaper, the share page, the artist, recommended pictures, the finish
 * reward and an event's completion.
 */
class FillColorFinishedFragment : BaseFillColorFragment<FragmentFillcolorFinishedBinding>(FragmentBindingInflater) {
    /**
     * These come from activityViewModels, so they belong to the activity, not to this view. Their
     * state therefore survives a trip to the share page and back, which is what lets generateVideo
     * skip a second encoding.
     */
    private val saveViewModel: SaveBitmapViewModel by activityViewModels()
    private val shareViewModel: ShareViewModel by activityViewModels()
    private val unlockViewModel: UnlockViewModel by activityViewModels()
    private val generateVideoViewModel: GenerateVideoViewModel by activityViewModels()
    private val saveVideoViewModel: SaveVideoViewModel by activityViewModels()
    /**
     * Kept in a field so onDestroyView can release it. It stays null when the pages were never
     * built, for example when the download failed.
     */
    private var preView: FillColorPreView? = null
    /**
     * Created once, on first access, which happens when initView builds the grid and hands it the
     * adapter.
     */
    private val recommendAdapter by lazy(NewInstanceProvider)
    /**
     * Null until showPages runs; onDestroyView releases it through a null-safe call.
     */
    private var videoGift: VideoGiftView? = null

    /** The time-lapse video of the picture; empty until it is generated, so the video page shows the picture. */
    var videoFilePath = ""

    /**
     * Posted, animation and replay callbacks check this because they can fire after the view is
     * gone.
     */
    fun isBindingAvailable(): Boolean = isBindingReady()

    /**
     * Lets FadeInAnimatorListener, which holds only the fragment, reach the bar it fades in; it
     * calls this only after isBindingAvailable.
     */
    fun getBinding(): FragmentFillcolorFinishedBinding = binding

    override fun initView() {
        val args = requireArguments()
        // The files are loaded first only if they are asked for and not already there. A reopened
        // picture whose download state is already STATE_SUCCESS goes straight to showPages.
        if (args.getBoolean("needLoadData") && viewModel.downloadInfo.state != DownloadInfo.STATE_SUCCESS) loadPicture() else showPages()
        // The recommendations grid is built in code with three columns and added to the included
        // layout's root.
        binding.recommendLayout.root.addView(RecyclerView(requireContext()).apply { layoutManager = GridLayoutManager(context, 3); adapter = recommendAdapter })
        viewModel.recommendLiveData.observe(viewLifecycleOwner) { recommendAdapter.setList(it) }
        // Runs on every view creation, including the one after the share page is popped.
        viewModel.startSaveRecordsTask(viewModel.coloringEntity, UserSession.uid)
        viewModel.artistDetailLiveData.observe(viewLifecycleOwner) { artist ->
            binding.constraintLayoutFirst.isVisible = artist != null
            // A null artist hides the row, and return@observe skips loading the image and text.
            binding.superEllipseView.loadImg(ArtistImageConfigurer(artist ?: return@observe))
            binding.tvFourth.text = artist.name
            binding.constraintLayoutFirst.setOnClickListener { ArtistActivity.start(requireContext(), artist.uid) }
        }
        // This result reaches the observer registered just above, so the observer must be in place
        // first.
        viewModel.fetchArtistDetail(viewModel.coloringEntity.coloringId)
        // Arriving from the colouring screen (once: the flag is cleared for the share page's return)
        if (FillColorFinishedFragmentArgs.fromBundle(args).fromPainting && !args.getBoolean("needLoadData")) {
            args.putBoolean("fromPainting", false)
            // The stored completion count is passed to the top tips and compared with the remote
            // threshold.
            val completed = KeyValueStore.getInt("tips_complete_count", 0)
            (requireActivity() as FillColorActivity).showTopTips(0f, true, completed, ColoringTipsOpenProvider)
            // When the count meets the threshold, it is reset to 0 and the reward is requested.
            // For example, a count of 5 against a threshold of 5 resets it and launches the
            // reward; a count of 4 changes nothing.
            if (completed >= RemoteConfigManager.completeColoringTips.needCompleteCount) {
                KeyValueStore.putInt("tips_complete_count", 0)
                // lifecycleScope cancels this coroutine if the fragment is destroyed first.
                lifecycleScope.launch { receiveRewardCoroutine(1, PropRewardAction.ColoringComplete, this@FillColorFinishedFragment) }
            }
            // Event completion is checked only on this first arrival from painting, not on
            // reopening.
            if (args.getBoolean("isEvent")) showEventCompletion(args.getBoolean("isSecondFinish"))
        }
        // The action bar starts transparent. FadeInAnimatorListener fades it in over 500 ms only
        // after the pager's own fade, which uses the default duration, has ended.
        binding.blLayoutFirst.alpha = 0f
        val animator = ObjectAnimator.ofFloat(binding.viewpager, "alpha", 0f, 1f)
        animator.addListener(FadeInAnimatorListener(this))
        animator.start()
    }

    override fun initListeners() {
        binding.ivClose.setOnClickListener {
            // as leaving a picture does (FillColorFragment.showExitCheck): a level reached waits for the home screen
            if (AchievementHintDialog.canShowHint()) with(AchievementHintDialog) { parentFragmentManager.show(null, false) }
            requireActivity().finish()
        }
        binding.tvFirst.setOnClickListener { savePicture() }
        binding.tvSecond.setOnClickListener { showWallpaperDialog() }
        binding.tvThird.setOnClickListener {
            // The current page index goes into pictureCount before navigating, so the share page
            // gets the page the user is looking at.
            shareViewModel.pictureCount = binding.viewpager.currentItem
            findNavController().navigate(R.id.action_paintingLeftResultFragment_to_shareFragment)
        }
        // Retry reruns the preparation. The observer from loadPicture is still attached, so
        // success still builds the pages.
        binding.loadErrorLayout.tvRetry.setOnClickListener { viewModel.prepareResAsync(viewModel.coloringEntity, startParserConfig = true) }
        recommendAdapter.setOnItemClickListener { _, _, position ->
            unlockViewModel.unlockWithClickGuard(requireActivity(), recommendAdapter.data[position], false, RecordUnlockAction, UserSession.uid)
        }
    }

    override fun onDestroyView() {
        // Both views are released before super tears down the view.
        videoGift?.release()
        preView?.release()
        // An encoding still in progress is cancelled. The hasRelease check avoids cancelling one
        // that already finished.
        if (!generateVideoViewModel.hasRelease) generateVideoViewModel.cancel()
        // Drops the helper's references to this screen's views, so they are not held beyond the
        // view's life.
        FillColorFrameHelper.clearReferences()
        super.onDestroyView()
    }

    /** A finished picture opened again: its files are prepared here, behind the loading and error layouts. */
    private fun loadPicture() {
        updateLoadingInfo(viewModel.coloringEntity, binding.loadLayout.tvLoadingFrom, binding.loadLayout.ivLoadView)
        viewModel.downloadInfoLiveData.observe(viewLifecycleOwner) { info ->
            binding.loadLayout.root.isVisible = info.state < DownloadInfo.STATE_SUCCESS
            binding.loadErrorLayout.root.isVisible = info.state == DownloadInfo.STATE_FAIL
            binding.loadLayout.progressBar.progress = info.progress
            // The adapter check keeps the pages from being built twice when the LiveData delivers
            // success again, for example after the view is recreated.
            if (info.state == DownloadInfo.STATE_SUCCESS && binding.viewpager.adapter == null) showPages()
            if (info.state == DownloadInfo.STATE_FAIL) downloadResFail(info.exception, binding.loadErrorLayout.tvLoadError, binding.loadErrorLayout.ivLoadError)
        }
        // Preparation starts only after the observer is attached, so the first progress update is
        // not missed.
        viewModel.prepareResAsync(viewModel.coloringEntity, startParserConfig = true)
    }

    /** The video page first (the page index is the FillColorMode ordinal: the video stands for ONE), then a frame per mode. */
    private fun showPages() {
        val entity = viewModel.coloringEntity
        val video = FillColorVideoFragment().apply { arguments = bundleOf("videoFilePath" to videoFilePath, "isSquare" to entity.isCompleted(), "aspectRatio" to entity.getAspectRatio()) }
        // The pages are the video plus one frame page for each mode after the first. With four
        // modes there are four pages, and index 2 shows the mode whose ordinal is 2.
        val pages = listOf(video) + FillColorFrameView.FillColorMode.values().drop(1).map { FillColorFrameFragment.newInstance(entity.isCompleted(), it.name) }
        val preView = FillColorPreView(requireContext()).also { preView = it }
        videoGift = VideoGiftView(requireContext()).also { FillColorFrameHelper.setPreviewViews(preView, it) }
        // A limit equal to the page count keeps every page alive. The helper can then reach any
        // page's items by position when saving or selecting.
        binding.viewpager.offscreenPageLimit = pages.size
        binding.viewpager.adapter = FillColorFrameAdapter(requireActivity(), pages)
        binding.pageIndicatorView.setCount(pages.size)
        // On each page change, the indicator, the helper's selected page and the gift video's
        // placement are updated together.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.setSelection(position)
                FillColorFrameHelper.setFragmentSelected(binding.viewpager, position, true)
                FillColorFrameHelper.placeVideoGift(binding.viewpager, position)
            }
        })
        showVideoGift()
        // Runs after the pager's pending layout. The binding is checked again because the view may
        // have been destroyed before the post ran.
        binding.viewpager.post { if (isBindingAvailable()) generateVideo(preView, video) }
    }

    /** The time-lapse video: the colouring replayed on the preview over the first frame, with its progress, each frame encoded; then the video page plays the file. */
    private fun generateVideo(preView: FillColorPreView, page: FillColorVideoFragment) {
        val video = generateVideoViewModel
        // needGenerateVideo lives in the activity-scoped view model, so a recreated view does not
        // encode the video a second time.
        if (!video.needGenerateVideo()) return // back from the share page: the page has the file already
        val info = viewModel.fillColorInfo
        preView.setFillColorInfo(info)
        FillColorFrameHelper.layoutPreview(binding.frameContainer, binding.ivFirst, binding.generateVideoProgressView, binding.viewpager, 1)
        binding.generateVideoProgressView.isVisible = true
        // The encoder is set up before the replay starts, so the very first onFrame can already be
        // encoded.
        video.initEncoder(info.allRegionList, info)
        preView.startReplay(info.allRegionList, FillColorVideoReplayer(preView))
        preView.setReplayListener(object : FillColorPreView.ReplayListener {
            private var frames = 0 // the replay repeats frame indexes at its end; the video's timestamps need a count of their own

            override fun onFrame(currentIndex: Int, isFill: Boolean, bitmap: Bitmap, totalFrames: Int) {
                // The pre-increment numbers frames from 1: the first callback encodes frame 1, the
                // tenth encodes frame 10, whatever currentIndex says.
                video.encodeBitmap(++frames, isFill, bitmap)
                // totalFrames, not currentIndex, drives the progress view.
                if (isBindingAvailable()) binding.generateVideoProgressView.progress = totalFrames
            }

            // The end of the replay. It hides the progress, removes the preview, publishes
            // videoFilePath, plays it on page 0, shows that page and offers the video options.
            override fun onReset() {
                if (!isBindingAvailable()) return
                binding.generateVideoProgressView.isVisible = false
                binding.frameContainer.removeView(preView)
                videoFilePath = video.mp4Path
                page.playVideo(videoFilePath)
                FillColorFrameHelper.selectFragment(binding.viewpager, 0, false)
                VideoOptionDialog().apply { setOnDialogCallbackListener { code, _ -> onVideoOption(code) } }.show(parentFragmentManager, "VideoOptionDialog")
            }

            override fun onFinish() {}

            // The encoder is cancelled even if the view is gone. videoFilePath stays empty, so the
            // video page keeps showing the picture.
            override fun onError(throwable: Throwable) {
                video.cancel()
                if (!isBindingAvailable()) return
                binding.generateVideoProgressView.isVisible = false
                binding.frameContainer.removeView(preView)
            }
        })
    }

    /** VideoOptionDialog's choices: 0 share, 1 save, 2 later. */
    private fun onVideoOption(code: Int) {
        // Any other code, such as 2 for later, does nothing.
        if (code == 0) shareViewModel.shareVideo(requireActivity(), videoFilePath)
        // The outcome is ignored through NoOpCallback.
        if (code == 1) saveVideoViewModel.checkAndSaveVideo(requireActivity(), File(videoFilePath), NoOpCallback())
    }

    /** The gift video of the picture's first effect label, as the journey's finished screen plays it. */
    private fun showVideoGift() {
        // Below Oreo no gift video is shown, and videoGift remains created but idle.
        if (AppUtils.isBelowOreo()) return
        // Without an effect label, the whole method returns here.
        val (path, audioPath) = VideoGiftAssets.findVideoGift(viewModel.coloringEntity.labelMap.effectLabel.firstOrNull() ?: return)
        // A video with no audio path, or the reverse, is skipped.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(audioPath)) return
        videoGift?.prepare(requireActivity(), path, audioPath, viewLifecycleOwner, null, null)
        videoGift?.play()
    }

    /** The chosen frame as it shows (the picture itself on the video page), as a copy of its own. */
    private fun chosenPicture(): Bitmap? {
        // The current page's first item is cast to a Bitmap. The video page has none, so the
        // coloured bitmap, rebuilt if needed, is used instead. The copy is immutable, so recycling
        // it never touches the bitmap the page shows.
        val frame = FillColorFrameHelper.getFragmentItems(binding.viewpager, binding.viewpager.currentItem)?.get(0) as Bitmap?
        return (frame ?: viewModel.getColoredBitmapOrRebuild())?.copy(Bitmap.Config.ARGB_8888, false)
    }

    /** The copy is recycled once saved. */
    private fun savePicture() {
        // With no bitmap the method returns silently, with no toast.
        val bitmap = chosenPicture() ?: return
        saveViewModel.saveToPhotoAlbum(requireActivity(), bitmap, SaveBitmapCallback(bitmap, this))
    }

    private fun showWallpaperDialog() {
        val position = binding.viewpager.currentItem
        WallpaperSetDialog().apply {
            // The dialog gets the current page index and the video style flag.
            arguments = bundleOf("isVideoStyle" to true, "currentPosition" to position)
            resultListener = BaseDialogFragment.ResultListener { mode, _ -> setWallpaper(mode) }
        }.show(parentFragmentManager, "WallpaperSetDialog")
    }

    /** Modes of WallpaperSetDialog: 0 home, 1 lock, 2 both (the chosen frame), 4 live (the video), 3 cancel. */
    private fun setWallpaper(mode: Int) {
        // Mode 4 sets the video as a live wallpaper and then falls through to the return below.
        // Mode 3 only returns, and modes 0 to 2 go on to the still wallpaper.
        if (mode == 4) WallpaperUtils.setVideoWallpaper(requireContext(), videoFilePath, ShareResultCallbackB(this, mode))
        if (mode > 2) return
        val bitmap = chosenPicture() ?: return
        val callback = ShareResultCallback(this, mode)
        // applyWallpaper runs on an IO thread. Success or any throwable is passed to the callback,
        // which shows a toast and logs the mode.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() = WallpaperUtils.applyWallpaper(bitmap, mode)
            override fun onSuccess(result: Unit?) = callback.onSuccess()
            override fun onFail(t: Throwable) = callback.onFailed()
        })
    }

    /** An event picture: once the event's pictures are all coloured, its page opens. */
    private fun showEventCompletion(isSecondFinish: Boolean) {
        val entity = viewModel.coloringEntity
        // Only a true value opens the event page; false is ignored.
        viewModel.eventCompleteLiveData.observe(viewLifecycleOwner) { done ->
            if (done) requireContext().startFromFinish(entity.eventInfo.uid, entity.coloringId, true, isSecondFinish)
        }
        // The result arrives at the observer above, which is why it is registered first.
        viewModel.loadEventDetail(entity.coloringId, entity.eventInfo.uid, UserSession.uid)
    }

    fun callSendWallpaperResult(type: Int, result: String) {
        // type is the wallpaper mode, 0 to 2 or 4, and result is "success" or "fail".
        EventTracker.logEvent("set_wallpaper", mapOf("type" to type, "result" to result))
    }

    /** The page name of the finished screen, as FillColorActivity's result tips log it. */
    fun getPageName(): String = "painting_result"

    fun callLogEvent(eventName: String, result: Int) {
        EventTracker.logEvent(eventName, mapOf("result" to result))
    }

    /**
     * Calls ownerProducer on each invoke and returns that owner's store.
     */
    internal class ViewModelStoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
    }

    /**
     * Returns the fragment captured at construction.
     */
    internal class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = fragment
    }

    // Syncs the gem and unlock records of the current user.
    internal object RecordUnlockAction : Lambda<Unit>(0), Function0<Unit> {
        /**
         * UserSession.uid is read when the action runs, not when it is created.
         */
        override operator fun invoke() {
            SyncDataHelper.syncData(arrayOf<RecordType>(RecordType.TYPE_Gems_RECORD, RecordType.TYPE_UnLock_RECORD), UserSession.uid)
        }
    }

    /**
     * Holds the fragment until the pager's fade ends, then fades the action bar from 0 to 1 if the
     * view still exists.
     */
    internal class FadeInAnimatorListener(private val fragment: FillColorFinishedFragment) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            if (fragment.isBindingAvailable()) {
                val animator = ObjectAnimator.ofFloat(fragment.getBinding().blLayoutFirst, "alpha", 0f, 1f)
                animator.duration = 500L
                animator.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Same shape as ViewModelStoreOwnerProducer: each invoke asks ownerProducer for the owner's
     * store.
     */
    internal class ViewModelStoreOwnerSupplier(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    /**
     * Returns the captured fragment each time.
     */
    internal class FragmentSupplier(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = this.fragment
    }

    /**
     * Each invoke returns the store of the owner that ownerProducer gives.
     */
    internal class ViewModelStoreOwnerFactory(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    /**
     * Returns the captured fragment each time.
     */
    internal class FragmentHolder(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
        override operator fun invoke(): Fragment = this.fragment
    }

    /**
     * Each invoke returns the store of the owner that ownerProducer gives.
     */
    internal class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.ownerProducer().viewModelStore
    }

    /**
     * Ignores both outcomes, for callers that need a SaveCallback but not the result.
     */
    class NoOpCallback : SaveCallback {
        override fun onSuccess() {}

        override fun onFailure() {}
    }

    /**
     * loadImg invokes this with its builder. The artist's banner URL is loaded centre-cropped into
     * a circle.
     */
    internal class ArtistImageConfigurer(private val response: FillColorArtistDetailResponse) : Lambda<Unit>(1), Function1<ImageRequestBuilder, Unit> {
        fun configureImage(loadImg: ImageRequestBuilder) {
            loadImg.setUrl(this.response.bannerUrl)
            loadImg.setCenterCrop(true)
            loadImg.setCircle(true)
        }

        override operator fun invoke(builder: ImageRequestBuilder) = configureImage(builder)

    }

    /**
     * Used for still wallpapers. Each outcome shows a toast by resource id and logs the mode with
     * "success" or "fail".
     */
    internal class ShareResultCallback(private val fragment: FillColorFinishedFragment, private val type: Int) : WallpaperUtils.WallpaperCallback {
        override fun onSuccess() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952728))
            fragment.callSendWallpaperResult(this.type, "success")
        }

        override fun onFailed() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952727))
            fragment.callSendWallpaperResult(this.type, "fail")
        }
    }

    /**
     * Used for the live video wallpaper, with the same toasts and log as ShareResultCallback.
     */
    internal class ShareResultCallbackB(private val fragment: FillColorFinishedFragment, private val type: Int) : WallpaperUtils.WallpaperCallback {
        override fun onSuccess() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952728))
            fragment.callSendWallpaperResult(this.type, "success")
        }

        override fun onFailed() {
            ToastUtils.showShort(ResourceStringProvider.getString(2131952727))
            fragment.callSendWallpaperResult(this.type, "fail")
        }
    }

    /**
     * Reads the activity's default factory on each invoke, so requireActivity throws if the
     * fragment is detached.
     */
    internal class ActivityDefaultFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Returns the activity's ViewModelStore; it needs the fragment to be attached when invoked.
     */
    internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    /**
     * Returns the activity's default factory on each invoke.
     */
    internal class ActivityFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Returns the activity's ViewModelStore on each invoke.
     */
    internal class ActivityViewModelStoreSupplier(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    /**
     * Returns the activity's default factory on each invoke.
     */
    internal class ActivityFactorySupplier(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Returns the activity's ViewModelStore on each invoke.
     */
    internal class ActivityViewModelStoreGetter(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
        override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
    }

    /**
     * Returns the activity's default factory on each invoke.
     */
    internal class ActivityFactoryGetter(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
        override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
