/*
 * Plays a local video on a silent loop behind the fill-color result, with a still colored image
 * and a FillColorPreView container layered over it. initFrame reads videoFilePath, isSquare and
 * aspectRatio from the arguments. It then either moves the player, image and container into a
 * square card or stretches them over the whole layout, loads the colored bitmap, and creates the
 * player once. updatePlayback switches between the running video and the visible container and
 * records the state in playbackFinished, which onResume checks before restarting. onPause pauses
 * and onDestroyView stops and releases the player held by playerView.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.databinding.FragmentFillcolorVideoBinding
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView
import app.sync.BaseBindingFragment2
import app.sync.FillColorViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * FillColorVideoFragment 用来展示填色页的视频
 */
class FillColorVideoFragment : BaseBindingFragment2<FragmentFillcolorVideoBinding>(
    FragmentFillcolorVideoBinding::inflate) {
    /**
     * Scoped to the hosting activity, so the colored bitmap comes from the same FillColorViewModel
     * instance the activity uses.
     */
    val viewModel: FillColorViewModel by activityViewModels()
    /**
     * Written only by updatePlayback; it stops onResume from restarting a video the caller has
     * marked as finished.
     */
    private var playbackFinished = false

    fun addPreView(
        colorPreView: FillColorPreView,
    ) {
        // The preview fills flFillcolorContainer, whose visibility updatePlayback controls.
        binding.flFillcolorContainer.addView(colorPreView, FrameLayout.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT))
    }

    fun playVideo(
        filePath: String
    ) {
        // Nothing happens without an activity. prepare only loads the media and play is not called
        // here, so playback starts once onResume or updatePlayback calls play.
        activity?.let { c ->
            val exoPlayer = SimpleExoPlayer.Builder(c).build()
            with(exoPlayer)
            {
                // REPEAT_MODE_ONE loops the single item, so the video never ends by itself and
                // stays playing until paused.
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0f
                binding.playerView.player = exoPlayer
                val userAgent = Util.getUserAgent(c, "playerVideo")
                setMediaSource(ProgressiveMediaSource
                    .Factory(DefaultDataSourceFactory(c, userAgent))
                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(filePath)))))
                prepare()
            }
        }
    }

    /**
     * finished = true shows the container and pauses. false hides the container while keeping its
     * space, then starts playback and hides ivColored, but only if the player was not already
     * playing. With no player, only the flag and the container change.
     */
    fun updatePlayback(finished: Boolean) {
        binding.flFillcolorContainer.isInvisible = !finished
        playbackFinished = finished
        binding.playerView.player?.apply {
            if (finished) {
                if (isPlaying) pause()
            } else {
                if (!isPlaying) {
                    play()
                    binding.ivColored.isInvisible = true
                }
            }
        }
    }

    fun showColoredBitmap() {
        try {
            // A bitmap that is present and not recycled is shown at once. A null or recycled
            // result is recorded to Crashlytics and the code falls through to observing LiveData.
            val bitmap = viewModel.getColoredBitmapOrRebuild()
            if (bitmap != null) {
                if (!bitmap.isRecycled) {
                    binding.ivColored.setImageBitmap(bitmap)
                    return
                }
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("finishColoredBitmap is isRecycled"))
            } else {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("finishColoredBitmap is null"))
            }

            // 直接获取失败时，等待 LiveData 提供填色后的图片
            viewModel.colorBitmapLiveData.observe(
                viewLifecycleOwner) { coloredBitmap ->
                if (!coloredBitmap.isRecycled) {
                    // Each later emission replaces the image while the view lifecycle is active,
                    // and recycled bitmaps are recorded and skipped.
                    binding.ivColored.setImageBitmap(coloredBitmap)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("viewModel.coloredBitmapLiveData is isRecycled"))
                }
            }
        } catch (e: Exception) {
            // Any exception from the lookup or from observe is recorded and swallowed, leaving
            // ivColored as it was.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player attached to playerView is stopped and then released when the view is
        // destroyed.
        binding.playerView.player?.apply {
            stop()
            release()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.player?.apply {
            // Pausing only a playing player avoids a pause call on one that is idle or already
            // paused.
            if (isPlaying && playWhenReady) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.player?.apply {
            // A player that is not playing is started again on resume, unless playback is finished.
            if (!isPlaying && !playbackFinished) play()
        }
    }

    override fun initFrame() {
        val bundle = arguments
        // Missing arguments fall back to an empty path, the non-square layout and an aspect ratio
        // of 0.5625, that is width over height for 9:16.
        val filePath: String = bundle?.getString("videoFilePath", "") ?: ""
        val isSquareVideo = bundle?.getBoolean("isSquare", false) ?: false
        val videoRatio = bundle?.getFloat("aspectRatio", 0.5625f) ?: 0.5625f
        if (isSquareVideo) {
            binding.apply {
                // The three views leave contentLayout and are re-added to cardFirst in the same
                // order, so ivColored draws over the video and the container over both.
                contentLayout.removeView(playerView)
                contentLayout.removeView(ivColored)
                contentLayout.removeView(flFillcolorContainer)
                cvSquareOutside.isVisible = true
                with(glTop.layoutParams) {
                    val newGuideline = this as LayoutParams
                    // Moves the top guideline to 22% of the parent's height.
                    newGuideline.guidePercent = 0.22f
                    glTop.layoutParams = this
                }
                cardFirst.addView(playerView, MATCH_PARENT, MATCH_PARENT)
                cardFirst.addView(ivColored, MATCH_PARENT, MATCH_PARENT)
                cardFirst.addView(flFillcolorContainer, MATCH_PARENT, MATCH_PARENT)

                val startColor = ResourcesCompat.getColor(
                    resources,
                    2131099870, null)
                val endColor = ResourcesCompat.getColor(
                    resources,
                    2131099829, null)
                contentLayout.background = DrawableCreator.Builder().setGradientAngle(270)
                    .setGradientColor(startColor, endColor)
                    .build()
                // Fixed width fits the video to the card's width and takes the height from the
                // video's aspect ratio.
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
        } else {
            // In the full-screen case, each of the three views is pinned to all four parent edges
            // with match_parent size and zero margins, replacing the constraints from the layout
            // file.
            with(binding.playerView.layoutParams as LayoutParams) {
                height = MATCH_PARENT
                width = MATCH_PARENT
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom =  LayoutParams.PARENT_ID
                setMargins(0, 0, 0, 0)
                binding.playerView.layoutParams = this
            }

            with(binding.ivColored.layoutParams as LayoutParams) {
                height = MATCH_PARENT
                width = MATCH_PARENT
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom =  LayoutParams.PARENT_ID
                setMargins(0, 0, 0, 0)
                binding.ivColored.layoutParams = this
            }

            with(binding.flFillcolorContainer.layoutParams as LayoutParams) {
                height = MATCH_PARENT
                width = MATCH_PARENT
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom =  LayoutParams.PARENT_ID
                setMargins(0, 0, 0, 0)
                binding.flFillcolorContainer.layoutParams = this
            }


            binding.contentLayout.setBackgroundColor(ResourcesCompat.getColor(
                resources,
                com.ironsource.sdk.mediation.R.color.black,
                null))
            // screenRatio is width over height. A 1080x2400 screen gives 0.45, below the default
            // 0.5625, so the height is fixed and the width becomes 2400 x 0.5625 = 1350, wider
            // than the screen. A 1440x1920 screen gives 0.75 and fixes the width instead.
            val screenRatio = ScreenUtils.getScreenWidth()
                .times(1.0f)
                .div(ScreenUtils.getScreenHeight())
            if (screenRatio < videoRatio) {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            } else {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
        }

        // Runs before any player exists, so the colored image is requested whether or not a video
        // later plays.
        showColoredBitmap()

        // A player is built only when playerView holds none, so running initFrame again does not
        // create a second one; an empty filePath still builds a player.
        if (binding.playerView.player == null) {
            playVideo(filePath)
        }
    }
}
