/*
 * Shows a finished coloring as a shareable preview, lets the user add a short signature and hide
 * the logo, and saves a snapshot of the preview as a JPEG that is handed on for sharing. initView
 * checks that a coloring exists, picks one of two layouts from the share view model's
 * pictureCount, and sizes the preview once the colored bitmap arrives, either at once or through
 * LiveData. Sizing runs in posted callbacks so measured view sizes are known, and it feeds the
 * margins of the logo's close button and of the share button. Tapping share captures clContent on
 * the main thread, then scales and writes it on the IO pool before reporting the result and
 * re-enabling the button. Hiding the logo happens at once for VIP users or after a watched
 * rewarded video, and otherwise goes through a subscription dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.sync.AchievementType
import app.sync.AchievementViewModel
import app.sync.AdCallback
import app.sync.AdManager
import app.sync.AdTracker
import app.sync.PathHelper as AppPathUtils
import app.sync.BaseBindingFragment2
import app.sync.BaseDialogFragment
import com.blankj.utilcode.util.ImageUtils
import app.sync.EventTracker
import app.sync.FileUtils
import app.sync.FillColorFrameHelper
import app.sync.FillColorViewModel
import com.blankj.utilcode.util.KeyboardUtils
import app.sync.Logger
import app.sync.NavHelper
import app.sync.ResourceStringProvider
import com.blankj.utilcode.util.ScreenUtils
import app.sync.ShareViewModel
import app.sync.UserSession
import app.sync.isCompleted
import app.sync.setOnClickListener
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentShareBinding
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView
import com.ralrilor.game.pbn.modules.user.VipManager
import java.io.File

class ShareFragment : BaseBindingFragment2<FragmentShareBinding>(FragmentShareBinding::inflate) {
    /**
     * Activity-scoped, so the coloring entity and its bitmap come from the activity that hosted
     * the coloring, and the same instance is shared with that activity's other fragments.
     */
    private val paintViewModel by activityViewModels<FillColorViewModel>()
    /**
     * Holds pictureCount, which picks the layout (0 is plain, any other value is framed), plus the
     * watermark, rewarded-video and share-count state used below.
     */
    private val colorViewModel by activityViewModels<ShareViewModel>()
    private val shareViewModel by activityViewModels<AchievementViewModel>()
    /**
     * Upper bound on signature characters, enforced by the LengthFilter in setupTextInput.
     */
    private val maxTextLength = 16

    /**
     * Enabled from the start, so every back press goes to exitFragment instead of the default
     * handling while this fragment's lifecycle is active.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitFragment()
        }
    }

    override fun initView() {
        // Everything below reads coloringEntity, so without one the whole activity is closed and
        // no view setup happens.
        if (!paintViewModel.hasColoringEntity()) {
            activity?.finish()
            return
        }

        // Registered with this fragment as owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Must run before onBitmapReady, which reads the guidePercent and layout params that the
        // chosen layout sets.
        setupLayoutByMode()

        val font = ResourcesCompat.getFont(binding.descTextView.context, 2131296262)
        binding.descTextView.typeface = font
        binding.shareTextView.typeface = font

        // A bitmap that is already held or can be rebuilt is used at once; otherwise the fragment
        // waits for the LiveData, and each later emission sizes the preview again.
        val resultBitmap = paintViewModel.getColoredBitmapOrRebuild()
        if (resultBitmap != null) {
            onBitmapReady(resultBitmap)
        } else {
            paintViewModel.colorBitmapLiveData.observe(this) {
                onBitmapReady(it)
            }
        }
        setupTextInput()
    }

    override fun initListeners() {
        binding.apply {
            // One listener serves all five views and dispatches on the clicked view's id.
            arrayOf(
                ivClear, twitterImage, ivWatermarkClose, containerLayout, tvShare
            ).setOnClickListener {
                when (it.id) {
                    R.id.editText -> KeyboardUtils.showSoftInput(editText)
                    R.id.iv_close -> exitFragment()
                    R.id.title_text_view -> {
                        // The share achievement is saved only while sharedCount is below 1.
                        if (colorViewModel.sharedCount < 1) {
                            shareViewModel.saveAchievementByType(AchievementType.Share.value, UserSession.uid)
                        }
                        saveAndShareImage()

                        // sign_state is true when a signature was typed, since afterTextChanged
                        // copies the edit text into descTextView.
                        val descText = binding.descTextView.text.toString()
                        EventTracker.instance.trackClickView(
                            "share", "share", mapOf("sign_state" to (descText.length > 0))
                        )
                    }
                    R.id.close_view -> editText.setText("")
                    R.id.qrImage -> showWatermarkDialog()
                }
            }
        }
    }

    /**
     * Sends the share outcome ("success" or "fail") with the picture id and a label built from the
     * watermark flag and pictureCount, under the view model's shareText as page name.
     */
    private fun reportShareResult(status: String) {
        EventTracker.instance.trackClickView(
            pageName = colorViewModel.shareText, clickName = "share_pic", mapOf(
                "effect_cate" to FillColorFrameHelper.getSourceLabel(
                    colorViewModel.hasWatermark, colorViewModel.pictureCount
                ), "paint_id" to paintViewModel.coloringEntity.id, "result" to status
            )
        )
    }

    /**
     * The drawing cache is rebuilt first so the snapshot shows the view's current content, not an
     * older cache. If no cache bitmap comes back, the view is drawn into a new RGB_565 bitmap of
     * its measured size, a format that stores no alpha.
     */
    private fun captureView(view: View): Bitmap {
        view.destroyDrawingCache()
        view.buildDrawingCache()
        var bitmap = view.drawingCache
        if (null == bitmap) {
            bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        }
        return bitmap
    }

    private fun exitFragment() {
        NavHelper.navigateBackOrFinish(this)
    }

    /**
     * Sums the vertical room needed under the preview: one fixed dimension, the preview margin,
     * the button container height, the close view size and colorContainerSpace once, plus either
     * colorContainerSpace again when isSimpleMode is false or scrollViewMargin when it is true.
     * Callers pass their hasWatermark flag as isSimpleMode.
     */
    private fun calculateBottomSpace(isSimpleMode: Boolean): Float {
        val buttonContainerHeight = resources.getDimension(2131165397)
        val closeViewSize = resources.getDimension(2131165841)
        val previewImageMargin = resources.getDimension(2131166095)
        val scrollViewMargin = resources.getDimension(2131165475)
        val colorContainerSpace = resources.getDimension(2131165620)
        return resources.getDimension(2131165997) + previewImageMargin +
            (if (!isSimpleMode) colorContainerSpace else scrollViewMargin) + colorContainerSpace +
            buttonContainerHeight + closeViewSize
    }

    /**
     * INVISIBLE rather than GONE keeps the views' layout space, so margins computed from them
     * elsewhere stay the same.
     */
    private fun hideWatermarkViews() {
        binding.apply {
            ivLogo.visibility = View.INVISIBLE
            bottomView.visibility = View.INVISIBLE
            ivWatermarkClose.visibility = View.INVISIBLE
        }
    }

    /**
     * Framed layout for a non-zero pictureCount: the frame view is shown, the content starts at
     * the top edge and the containers fill the parent; the preview's own size and offset are set
     * later in onBitmapReady from the frame's computed sizes.
     */
    private fun setupColoredLayout() {
        val isCompleted = paintViewModel.coloringEntity.isCompleted()

        binding.apply {
            dividerView.setBackgroundColor(resources.getColor(2131099720))
            twitterImage.setImageResource(2131689989)
            ivOneColored.isVisible = true
            frameView.isVisible = true

            frameView.setColoredVisible(true)
            frameView.setFillColorVisible(false)
            frameView.setVideoGiftVisible(false)

            val mode = colorViewModel.pictureCount
            // Only the ordinals of TWO to FIVE set a frame mode; any other non-zero count leaves
            // frameView in the mode it already has.
            when (mode) {
                FillColorFrameView.FillColorMode.TWO.ordinal -> {
                    frameView.setMode(FillColorFrameView.FillColorMode.TWO, isCompleted, true)
                }
                FillColorFrameView.FillColorMode.THREE.ordinal -> {
                    frameView.setMode(FillColorFrameView.FillColorMode.THREE, isCompleted, true)
                }
                FillColorFrameView.FillColorMode.FOUR.ordinal -> {
                    frameView.setMode(FillColorFrameView.FillColorMode.FOUR, isCompleted, true)
                }
                FillColorFrameView.FillColorMode.FIVE.ordinal -> {
                    frameView.setMode(FillColorFrameView.FillColorMode.FIVE, isCompleted, true)
                }
            }

            glContentTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A guide percent of 0 puts the content top at the top edge.
                guidePercent = 0f
            }
            flRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            clContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            nestedScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            ivLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = resources.getDimension(2131165464).toInt()
                bottomMargin = resources.getDimension(2131165442).toInt()
            }
            llSignContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = resources.getDimension(2131165453).toInt()
                bottomMargin = resources.getDimension(2131165442).toInt()
            }
        }
        // false makes the close button's left margin include half the screen width not covered by
        // the preview.
        updateWatermarkCloseMargin(false)
    }

    /**
     * Plain layout for a pictureCount of 0: no frame, and the preview, its containers and the
     * scroll view get a starting box that onBitmapReady later refits to the bitmap's aspect ratio.
     * A completed picture gets a square box with the content top at 22% of the height; an
     * unfinished one gets a box with a separate height and the top at 11%.
     */
    private fun setupPlainLayout() {
        val isCompleted = paintViewModel.coloringEntity.isCompleted()

        binding.apply {
            dividerView.setBackgroundColor(resources.getColor(2131099829))
            twitterImage.setImageResource(2131689992)
            ivOneColored.isVisible = true
            frameView.isVisible = false

            if (isCompleted) {
                glContentTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = 0.22f
                }
                ivOneColored.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165614).toInt()
                    topMargin = 0
                }
                flRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165614).toInt()
                }
                clContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165614).toInt()
                }
                nestedScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165614).toInt()
                }
            } else {
                glContentTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = 0.11f
                }
                ivOneColored.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165869).toInt()
                    topMargin = 0
                }
                flRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165869).toInt()
                }
                clContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165869).toInt()
                }
                nestedScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = resources.getDimension(2131165614).toInt()
                    height = resources.getDimension(2131165869).toInt()
                }
            }

            ivLogo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = resources.getDimension(2131165464).toInt()
                bottomMargin = resources.getDimension(2131165442).toInt()
            }
            llSignContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = resources.getDimension(2131165453).toInt()
                bottomMargin = resources.getDimension(2131165442).toInt()
            }
        }
        // true leaves the screen-width offset out of the close button's left margin.
        updateWatermarkCloseMargin(true)
    }

    /**
     * Uses the same pictureCount == 0 test as onBitmapReady, so layout and bitmap sizing follow
     * matching branches.
     */
    private fun setupLayoutByMode() {
        if (colorViewModel.pictureCount == 0) {
            setupPlainLayout()
        } else {
            setupColoredLayout()
        }
    }

    /**
     * VIP users, and users who already earned it through a rewarded video, hide the logo at once;
     * everyone else gets the subscription dialog. Result code 1 starts a rewarded video, 2 is only
     * tracked, and any other code does nothing. With no activity attached nothing is shown.
     */
    private fun showWatermarkDialog() {
        if (VipManager.isVip || colorViewModel.showVideo) {
            hideWatermarkViews()
        } else {
            activity?.supportFragmentManager?.also {
                val dialog = FillColorSubsDialog()
                dialog.source = "sharepicture"
                dialog.setResultListener(object : BaseDialogFragment.ResultListener {
                    override fun onResult(resultCode: Int, state: String) {
                        when (resultCode) {
                            1 -> {
                                showRewardedVideo()
                                EventTracker.instance.trackClickView(
                                    pageName = "share_hideicon", clickName = "playvideo"
                                )
                            }
                            2 -> {
                                EventTracker.instance.trackClickView(
                                    pageName = "share_hideicon", clickName = "prime"
                                )
                            }
                        }
                    }
                })
                dialog.show(it, "sRemoveWatermark")
                EventTracker.instance.trackClickView(pageName = "share", clickName = "hideicon")
            }
        }
    }

    /**
     * Sizes the preview around the delivered bitmap. Both branches post their work so it runs
     * after layout, when widths and heights are measured, and skip it if the fragment has been
     * destroyed by then.
     */
    private fun onBitmapReady(it: Bitmap) {
        val isCompleted = paintViewModel.coloringEntity.isCompleted()
        if (colorViewModel.pictureCount == 0) {
            binding.ivOneColored.post {
                if (isFragmentDestroyed()) {
                    return@post
                }
                // Fit the preview into its current bounds while keeping the bitmap's aspect ratio
                var targetWidth = binding.ivOneColored.width
                var targetHeight = binding.ivOneColored.height
                val bitmapWidth = it.width.toFloat()
                val bitmapHeight = it.height.toFloat()
                // Aspect fit: a 900x1200 box and a 1000x2000 bitmap give scaledHeight 1800, above
                // 1200, so the width becomes 1200*1000/2000 = 600 and the height stays 1200; a
                // 2000x1000 bitmap instead gives height 450 and keeps width 900.
                val scaledHeight = (targetWidth * bitmapHeight / bitmapWidth).toInt()
                if (scaledHeight > targetHeight) {
                    targetWidth = (targetHeight * bitmapWidth / bitmapHeight).toInt()
                } else {
                    targetHeight = scaledHeight
                }

                binding.ivOneColored.updateLayoutParams {
                    width = targetWidth
                    height = targetHeight
                }
                binding.flRoot.updateLayoutParams {
                    width = targetWidth
                    height = targetHeight
                }
                binding.clContent.updateLayoutParams {
                    width = targetWidth
                    height = targetHeight
                }
                updateWatermarkCloseMargin(true)
                // bottomLine is the y of the content guide, e.g. a 2000 px root at 0.22 gives 440.
                // With a 1200 px preview, 360 px remain below it; if that is less than the needed
                // bottom space, the scroll view height is capped at 66% of the root, 1320 px,
                // while the preview keeps its fitted size.
                val bottomLine = binding.root.height.toFloat() *
                    (binding.glContentTop.layoutParams as ConstraintLayout.LayoutParams).guidePercent
                val bottomHeight = binding.root.height - bottomLine - binding.ivOneColored.layoutParams.height
                if (bottomHeight < calculateBottomSpace(true)) {
                    targetHeight = (binding.root.height * 0.66).toInt()
                }
                binding.nestedScrollView.updateLayoutParams {
                    width = targetWidth
                    height = targetHeight
                }
                // The share button's margin is measured from the scroll view's bottom edge, which
                // may use the capped height.
                updateShareTextMargin(
                    (bottomLine + targetHeight).toInt(), binding.root.height, true
                )
                binding.ivOneColored.setImageBitmap(it)
            }
        } else {
            // Framed mode: the bitmap goes into the frame view, and after layout the preview image
            // is placed using sizes the frame computes.
            binding.frameView.setColoredView(it)
            binding.frameView.post {
                if (isFragmentDestroyed()) {
                    return@post
                }
                // The result is read as [0] top offset, [1] width and [2] height. For completed
                // pictures the top is moved up by the frame's transY, and the same shifted bottom
                // edge is passed to updateShareTextMargin.
                val info = binding.frameView.computeLayoutSizes(true, true)
                if (isCompleted) {
                    binding.ivOneColored.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = info[1]
                        height = info[2]
                        topMargin = info[0] - binding.frameView.transY
                    }
                } else {
                    binding.ivOneColored.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = info[1]
                        height = info[2]
                        topMargin = info[0]
                    }
                }
                updateWatermarkCloseMargin(false)
                updateShareTextMargin(
                    if (isCompleted) info[0] - (binding.frameView.transY) + info[2] else info[0] + info[2], binding.frameView.height, false
                )
            }
        }
    }

    /**
     * Sets the share button's bottom margin to the room left below pixelTop after the required
     * bottom space, clamped at 0. Example: height 2000, pixelTop 1400 and a required space of 500
     * give a margin of 100; a required space of 700 gives 0.
     */
    private fun updateShareTextMargin(pixelTop: Int, height: Int, hasWatermark: Boolean) {
        val bottomSpace = height.toFloat() - pixelTop.toFloat() - calculateBottomSpace(hasWatermark)
        binding.tvShare.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (bottomSpace > 0) bottomSpace.toInt() else 0
        }
    }

    private fun setupTextInput() {
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxTextLength))

        // On focus, an empty field is aligned to the end and a filled one is centred, matching the
        // alignment set in afterTextChanged.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (TextUtils.isEmpty(binding.editText.getText().toString())) binding.editText.setGravity(
                    Gravity.END
                ) else binding.editText.setGravity(Gravity.CENTER_HORIZONTAL)
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text shows the signature container and clear button and copies the text
            // into descTextView; empty text hides both, with INVISIBLE so the container keeps its
            // space.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.llSignContainer.visibility = View.VISIBLE
                    binding.descTextView.text = binding.editText.text
                    binding.ivClear.isVisible = true
                    binding.editText.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    binding.ivClear.isVisible = false
                    binding.llSignContainer.visibility = View.INVISIBLE
                    binding.editText.gravity = Gravity.END
                }
                Logger.log("当前的字体大小：" + binding.descTextView.textSize)
            }
        })
    }

    /**
     * The share button stays disabled until the background task reports success or failure,
     * blocking repeat taps; if the fragment is gone by then, the button is left as it is.
     */
    private fun saveAndShareImage() {
        binding.apply {
            tvShare.isEnabled = false
        }
        // The view is drawn here on the main thread; only scaling and saving run on the IO pool.
        val resultBitmap = captureView(binding.clContent)

        // Scaling and writing run on the IO pool; onSuccess and onFail come back on the main
        // thread and touch views only while the fragment is alive.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<String>() {
            private var dirPath = AppPathUtils.getBaseDir() + File.separator + "share"

            override fun doInBackground(): String {
                FileUtils.ensureDir(dirPath)
                Logger.log("resultBitmap:" + resultBitmap.width + "  X " + resultBitmap.height)
                // A capture wider than 1080 px is scaled to 1080 wide with the same aspect: a
                // 2160x3840 capture gives ratio 2 and a 1080x1920 file. Narrower captures are
                // saved unscaled. If scaling throws, the exception is recorded and the unscaled
                // capture is saved.
                val ratio = if (resultBitmap.width > 1080) resultBitmap.width / 1080f else 1f
                var bitmap: Bitmap = resultBitmap
                if (ratio != 1f) {
                    try {
                        bitmap = ImageUtils.scale(
                            resultBitmap, 1080f.toInt(), (resultBitmap.height / ratio).toInt()
                        )
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // The file name is fixed, so each share overwrites the previous file in the share
                // directory.
                val destFile = File(dirPath, "ColorTime_Share.jpg")
                ImageUtils.save(bitmap, destFile, Bitmap.CompressFormat.JPEG)
                return destFile.absolutePath
            }

            // The saved path is handed to the view model for sharing.
            override fun onSuccess(result: String) {
                if (!isFragmentDestroyed()) {
                    colorViewModel.shareImage(result)
                    binding.tvShare.isEnabled = true
                    reportShareResult("success")
                }
            }

            override fun onFail(e: Throwable?) {
                super.onFail(e)
                e?.also {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                if (!isFragmentDestroyed()) {
                    binding.tvShare.isEnabled = true
                    reportShareResult("fail")
                }
            }
        })
    }

    /**
     * Plays a rewarded ad for hiding the logo. A ready state without reward shows a toast; only a
     * rewarded close, with the fragment still alive, sets showVideo, which makes later
     * showWatermarkDialog calls hide the logo without the dialog while this view model lives.
     */
    private fun showRewardedVideo() {
        val adCallback = object : AdCallback() {
            override fun onAdReady(isRewarded: Boolean) {
                super.onAdReady(isRewarded)
                if (!isRewarded) {
                    ToastUtils.showShort(ResourceStringProvider.getString(2131952497))
                }
                AdTracker.logRewardClick(isRewarded, "remove_watermark")
            }

            override fun onAdShown() {
                super.onAdShown()
                AdTracker.logRewardShow("remove_watermark")
                EventTracker.instance.trackAdView(
                    adSourceName = "hideicon", posName = "incentive"
                )
            }


            override fun onAdClosed(isRewarded: Boolean) {
                if (isFragmentAlive()) {
                    if (isRewarded) {
                        colorViewModel.showVideo = true
                        hideWatermarkViews()
                        AdTracker.logRewardComplete("remove_watermark")

                        EventTracker.instance.trackAdFinished(
                            adSourceName = "hideicon", posName = "incentive"
                        )
                    }
                }
            }
        }

        AdManager.getInstance().showRewardAd(adCallback)
    }

    /**
     * Places the logo's close button relative to the logo and the preview's bottom edge. The left
     * margin is the logo's left margin minus a fixed dimension, plus, when hasWatermark is false,
     * half the screen width not taken by the preview: a 1080 px screen and an 800 px preview add
     * 140.
     */
    private fun updateWatermarkCloseMargin(hasWatermark: Boolean) {
        val watermarkCloseLP = binding.ivWatermarkClose.layoutParams as ViewGroup.MarginLayoutParams
        val logoLP = binding.ivLogo.layoutParams as ViewGroup.MarginLayoutParams
        val previewLP = binding.ivOneColored.layoutParams as ViewGroup.MarginLayoutParams

        val canvasWidth = if (hasWatermark) 0 else (ScreenUtils.getScreenWidth() - previewLP.width) / 2
        watermarkCloseLP.leftMargin = (logoLP.leftMargin + canvasWidth - resources.getDimension(
            2131165464
        ).toInt())
        // The top margin is the preview's top margin plus its height, less the logo's bottom
        // margin and two fixed dimensions, so the button follows the preview's bottom.
        watermarkCloseLP.topMargin = (previewLP.height + previewLP.topMargin - resources.getDimension(
            2131165642
        ) - logoLP.bottomMargin - resources.getDimension(
            2131165509
        )).toInt()
        // Setting the params again makes the view lay out with the edited margins.
        binding.ivWatermarkClose.layoutParams = watermarkCloseLP
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // AdManager is released each time this view is destroyed, not only when the fragment is
        // finally removed.
        AdManager.getInstance().release()
    }
}
