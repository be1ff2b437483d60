/*
 * Shows one journey scene stage: it reads a coloring id and a SceneStageInfo from the arguments,
 * shows a loading layer with the scene's icon and text, and asks the view model to prepare
 * resources, either from an entity it already holds or by id. When the view model emits a
 * ColoringEntity, the previews are sized; when it emits FillColorInfo, the finished bitmap is
 * shown and the preview view starts replaying the fill regions. Download states from the view
 * model switch the loading and error layers, and the error view's retry runs the same preparation
 * path again. System back, the close button and the loading and error images all end in
 * finishOnDoubleBack, with clicks throttled to one per 600 ms.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresPermission
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentJourneyFillcolorDetailBinding
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.BaseFillColorFragment
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import app.sync.FileSources as BitmapDecoder
import com.blankj.utilcode.util.CollectionUtils
import app.sync.ImageLoader
import app.sync.Logger
import app.sync.ReplayController
import app.sync.ReportHelper
import app.sync.ResourceStringProvider
import app.sync.PageStateListener as RetryListener
import com.blankj.utilcode.util.ScreenUtils
import app.sync.FillColorVideoReplayer as SimpleFillColorPlayer
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import app.sync.isCompleted
import com.bumptech.glide.load.engine.DiskCacheStrategy

class JourneyFillColorDetailFragment : BaseFillColorFragment<FragmentJourneyFillcolorDetailBinding>(
    FragmentJourneyFillcolorDetailBinding::inflate
), FillColorPreView.ReplayListener {

    /**
     * 展示的 View
     */
    private val colorPreView by lazy {
        // Lazy, so binding is read on first use, when initColorView or startFillPlayback runs, not
        // when the fragment is constructed.
        binding.fillColorView
    }

    /**
     * Time of the last accepted click; initListeners ignores any click within 600 ms of it.
     */
    var lastClickTime = 0L
    /**
     * Set in the fillColorInfoLiveData observer just before initColorView runs; startFillPlayback
     * reads it, so it must be set before playback starts.
     */
    lateinit var fillColorInfo: FillColorInfo
    /**
     * Stays empty when arguments are null or the key is missing; initView then relies on the view
     * model already holding an entity.
     */
    private var coloringId: String = ""

    /**
     * Created inside initColorView before showColorView, which passes it to startFillPlayback;
     * reading it earlier throws.
     */
    lateinit var simpleFillColorPlayer: SimpleFillColorPlayer
    /**
     * Assigned in initView only after the null check; bindLoadingView and bindColoringEntity read
     * it, so they must run after that assignment.
     */
    private lateinit var sceneStageInfo: SceneStageInfo

    /**
     * Enabled from the start, so system back always goes to finishOnDoubleBack instead of the
     * default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishOnDoubleBack(false)
        }
    }

    /**
     * Time of the last finish request, checked against a 2000 ms window in finishOnDoubleBack.
     */
    private val lastBackPressTime = AtomicLong(0L)

    override fun initView() {

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        coloringId = arguments?.getString("coloringId", "") ?: ""
        val isJustLoadColoringEntity = viewModel.hasColoringEntity()
        val currentSceneStageInfo = arguments?.getParcelable<SceneStageInfo>("sceneStageInfo")

        // && binds tighter than ||, so this finishes either when the id is empty and no entity is
        // held, or whenever sceneStageInfo is missing. For example, a valid id with a null
        // sceneStageInfo still finishes.
        if (TextUtils.isEmpty(coloringId) && !isJustLoadColoringEntity || currentSceneStageInfo == null) {
            activity?.finish()
            Logger.error("coloringId is empty and coloringEntity not Initialized ")
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("sceneStageInfo is null coloringId is $coloringId"))
            return
        }
        // Must come before bindLoadingView, which reads sceneStageInfo for the icon and text.
        sceneStageInfo = currentSceneStageInfo
        bindLoadingView()
        observeDownloadState()
        // With an entity already held, binding runs at once; otherwise it waits for the entity
        // that prepareResByIdAsync delivers through coloringEntityLiveData.
        if (isJustLoadColoringEntity) {
            viewModel.coloringEntity.also { coloringEntity ->
                viewModel.prepareResAsync(coloringEntity, startParserConfig = true)
                bindColoringEntity(coloringEntity)
            }
        } else {
            viewModel.prepareResByIdAsync(coloringId, UserSession.uid, startParserConfig = true)
            viewModel.coloringEntityLiveData.observe(this) { coloringEntity ->
                bindColoringEntity(coloringEntity)
            }
        }
        binding.layoutLoading.loadingImage.setImageResource(R.drawable.loading)
        binding.layoutLoadError.errorImage.setImageResource(R.drawable.loading)
        // Raises both the loading and error layers to the same elevation so they draw above the
        // preview views.
        binding.layoutLoading.clLoading.translationZ = resources.getDimension(R.dimen.z_page_state)
        binding.layoutLoadError.flLoadError.translationZ = resources.getDimension(R.dimen.z_page_state)
    }


    private fun observeDownloadState() {
        viewModel.downloadInfoLiveData.observe(this) { downloadInfo ->
            Logger.info("当前的状态：" + downloadInfo.state)
            // START shows the loading layer, SUCCESS hides both layers, and FAIL swaps the loading
            // layer for the error layer. Progress updates change only the bar and the text.
            when (downloadInfo.state) {
                //开始请求
                DownloadInfo.STATE_START -> {
                    binding.layoutLoading.clLoading.visibility = View.VISIBLE
                    binding.layoutLoadError.flLoadError.visibility = View.GONE
                }
                //下载中
                DownloadInfo.STATE_UPDATE_PROGRESS -> {
                    Logger.info("当前的进度：" + downloadInfo.progress)
                    // Bar and text use the same clamped value; a raw progress of 3 shows as 8 and
                    // 8%.
                    binding.layoutLoading.progressBar.progress = clampProgress(downloadInfo.progress)
                    binding.layoutLoading.progressText.text = "${clampProgress(downloadInfo.progress)}%"
                }
                //加载完成
                DownloadInfo.STATE_SUCCESS -> {
                    binding.layoutLoading.clLoading.visibility = View.GONE
                    binding.layoutLoadError.flLoadError.visibility = View.GONE
                }
                //加载失败
                DownloadInfo.STATE_FAIL -> {
                    binding.layoutLoading.clLoading.visibility = View.GONE
                    binding.layoutLoadError.flLoadError.visibility = View.VISIBLE
                    // The error layer's page state view is passed so the failure is shown there;
                    // its retry is handled in initListeners.
                    downloadResFail(downloadInfo.exception, null, null, true, binding.layoutLoadError.pageStateView)
                }
            }
        }
    }

    /**
     * 加载 loading 界面
     */
    private fun bindLoadingView() {
        ImageLoader.load(binding.layoutLoading.ivSceneIcon) {
            url(sceneStageInfo.sceneIcon)
            // Skips the memory cache but caches everything on disk, so the icon is reloaded from
            // disk rather than from memory.
            skipMemoryCache(true)
            setDiskCacheStrategy(DiskCacheStrategy.ALL)
        }
        binding.layoutLoading.sceneTitleText.text = sceneStageInfo.sceneTitle
        binding.layoutLoading.sceneDescText.text = sceneStageInfo.sceneDesc
        binding.layoutLoading.loadingText.text = ResourceStringProvider.getString(R.string.string_fill_color_loading)
    }

    /**
     * 非零进度至少显示为 8%
     */
    private fun clampProgress(progress: Int): Int {
        // Worked values: -5 → 0, 0 → 0, 3 → 8, 8 → 8, 50 → 50.
        return when {
            progress <= 0 -> 0
            progress < 8 -> 8
            else -> progress
        }
    }

    fun setAreaNumberSparseArray(areaNumberSparseArray: SparseArray<DrawNumberItem>) {}

    /**
     * 初始化填色预览控件
     */
    private fun initColorView(info: FillColorInfo) {
        // Any exception while decoding the image or setting up the view finishes the activity and
        // is recorded, rather than leaving a half-built preview.
        try {
            setAreaNumberSparseArray(info.areaNumberSparseArray)
            with(colorPreView) {
                setFillColorInfo(info)
                setImage(BitmapDecoder.fromPath(info.originFilePath))
                maxScale = 0.8f
                setPanLimit(3)
                setDebug(false)
                isEnabled = false
                // Built from the configured view and assigned before showColorView, which needs it
                // to start the replay.
                simpleFillColorPlayer = SimpleFillColorPlayer(this)
                showColorView()
            }
        } catch (e: Exception) {
            activity?.finish()
            Logger.info("initColorView exception ${e.localizedMessage}")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 根据图片的宽高比适配预览控件尺寸（保持比例并与内容图同尺寸）
     */
    private fun adjustPreviewSize(coloringEntity: ColoringEntity) {
        // Aspect ratio is width / height; for example, width 600 and height 800 give 0.75. A fixed
        // ratio is used when either dimension is null.
        val imageAspectRatio = if (coloringEntity.width != null && coloringEntity.height != null) {
            (coloringEntity.width!!.toFloat() / coloringEntity.height!!)
        } else {
            0.69078946f
        }
        val containerPaddingStart = resources.getDimension(R.dimen.x40)
        val containerPaddingEnd = resources.getDimension(R.dimen.x46)
        val containerPaddingVertical = resources.getDimension(R.dimen.x24)
        // Screen width minus the start and end padding and twice the vertical padding; the height
        // is set equal to it, so the container is square.
        val maxContainerWidth = ScreenUtils.getScreenWidth() - containerPaddingStart - containerPaddingEnd - 2 * containerPaddingVertical
        val maxContainerHeight = maxContainerWidth

        // Depends on isWideCover, which bindColoringEntity sets first. Wide covers fill the full
        // width; others scale it, for example 900 × 0.75 = 675 wide by 900 high.
        val targetWidth = if (isWideCover) {
            maxContainerWidth
        } else {
            maxContainerWidth * imageAspectRatio
        }

        // Both views get the same size so the finished image and the replay preview line up
        // exactly when onReset and onFinish swap between them.
        binding.ivColored.layoutParams = binding.ivColored.layoutParams.apply {
            width = targetWidth.toInt()
            height = maxContainerHeight.toInt()
        }

        binding.fillColorView.layoutParams = binding.fillColorView.layoutParams.apply {
            width = targetWidth.toInt()
            height = maxContainerHeight.toInt()
        }
    }


    private fun bindColoringEntity(coloringEntity: ColoringEntity) {
        // Must be set before adjustPreviewSize and onReset read it.
        isWideCover = coloringEntity.isCompleted()
        binding.subtitleText.text = sceneStageInfo.responseStageInfo.photoTitle
        binding.titleText.text = sceneStageInfo.responseStageInfo.title
        adjustPreviewSize(coloringEntity)
        // Shows the loading layer again; only a SUCCESS or FAIL download state hides it.
        binding.layoutLoading.clLoading.visibility = View.VISIBLE
        viewModel.fillColorInfoLiveData.observe(this) { info ->
            fillColorInfo = info
            // The finished bitmap is shown before the preview is built, so it stays visible while
            // the replay is set up.
            showFinishedBitmap()
            initColorView(info)
        }
    }

    private fun showFinishedBitmap() {
        try {
            // Logs the current call stack under the fill_finished tag, to record which path
            // reached this method.
            Logger.tag("fill_finished").info(Log.getStackTraceString(Throwable()))
            // A usable bitmap returns here at once; a null or recycled one is recorded and falls
            // through to wait for colorBitmapLiveData.
            val finishColoredBitmap = viewModel.getColoredBitmapOrRebuild()
            if (finishColoredBitmap == null) {
                Logger.tag("fill_finished").error("finishColoredBitmap is null")
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("finishColoredBitmap is null"))
            } else {
                if (!finishColoredBitmap.isRecycled) {
                    Logger.tag("fill_finished").debug("finishColoredBitmap 封面图展示正常========")
                    binding.ivColored.setImageBitmap(finishColoredBitmap)
                    return
                } else {
                    Logger.tag("fill_finished").error("finishColoredBitmap is isRecycled")
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("finishColoredBitmap is isRecycled"))
                }
            }
            // Every emitted bitmap is checked again, because a recycled bitmap cannot be drawn.
            viewModel.colorBitmapLiveData.observe(this) {
                if (!it.isRecycled) {
                    Logger.tag("fill_finished").debug("coloredBitmapLiveData 封面图展示正常========")
                    binding.ivColored.setImageBitmap(it)
                } else {
                    Logger.tag("fill_finished").error("coloredBitmapLiveData is isRecycled")
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("viewModel.coloredBitmapLiveData is isRecycled"))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }


    /**
     * 显示预览控件并开始回放填色过程
     */
    private fun showColorView() {
        with(colorPreView) {
            visibility = View.VISIBLE
            startFillPlayback(simpleFillColorPlayer)
        }
    }

    private fun startFillPlayback(controller: ReplayController) {
        val fillColorRegion = fillColorInfo.allRegionList
        // CollectionUtils.isEmpty is true for both null and empty lists; in either case no replay
        // starts and no listener is set.
        if (!CollectionUtils.isEmpty(fillColorRegion)) {
            colorPreView.startReplay(fillColorRegion, controller)
            // The listener is attached after startReplay, so onReset and onFinish only fire for a
            // replay that was actually started.
            colorPreView.setReplayListener(this)
        }
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    override fun initListeners() {
        ViewArrayUtils.setOnClickListeners(
            arrayOf<View>(
                binding.ivClose.apply { addClickScale() },
                binding.layoutLoadError.errorImage.apply { addClickScale() },
                binding.layoutLoading.loadingImage.apply { addClickScale() }
            )
        ) { v: View ->
            if (abs(System.currentTimeMillis() - lastClickTime) <= 600) {
                return@setOnClickListeners
            }
            lastClickTime = System.currentTimeMillis()
            // Each handled id reports the same event and asks to finish the page; other ids do
            // nothing after the time update.
            when (v.id) {
                R.id.error_retry -> {
                    ReportHelper.reportLevel2()
                    finishOnDoubleBack(byUser = false)
                }

                R.id.iv_close -> {
                    ReportHelper.reportLevel2()
                    finishOnDoubleBack(byUser = false)
                }

                R.id.loading_image -> {
                    ReportHelper.reportLevel2()
                    finishOnDoubleBack(byUser = false)
                }
            }
        }
        binding.layoutLoadError.pageStateView.setPageStateListener(object : RetryListener {
            override fun onStateClick(errorType: Int) {
                // Retries whichever preparation path applies now: from the held entity, or by id.
                if (viewModel.hasColoringEntity()) {
                    viewModel.prepareResAsync(viewModel.coloringEntity, startParserConfig = true)
                } else {
                    viewModel.prepareResByIdAsync(coloringId, UserSession.uid, true)
                }
            }
        })
    }

    override fun onFrame(currentStep: Int, finished: Boolean, colorBitmap: Bitmap?, stepNumber: Int) {}

    /**
     * Unless isWideCover is set, the preview is hidden while keeping its layout space (INVISIBLE,
     * not GONE), and the finished image is shown in its place.
     */
    override fun onReset() {
        if (!isWideCover) {
            binding.fillColorView.visibility = View.INVISIBLE
            binding.ivColored.visibility = View.VISIBLE
        }
    }

    override fun onFinish() {
        // GONE removes the finished image once the replay completes, leaving the preview visible.
        binding.ivColored.visibility = View.GONE
    }

    override fun onError(throwable: Throwable?) {}

    fun finishOnDoubleBack(byUser: Boolean, checkDouble: Boolean = true) {
        val currentTime = System.currentTimeMillis()
        val lastTime = lastBackPressTime.get()
        // Finishes only if more than 2000 ms have passed since the last finish request. The stored
        // time starts at 0, so the first call always finishes; a repeat within 2 s does nothing.
        if (abs(currentTime - lastTime) > 2000) {
            lastBackPressTime.set(System.currentTimeMillis())
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the preview view's resources after the base class's own teardown.
        colorPreView.release()
    }
}
