/*
 * Plays a looping alpha-channel video inside a view inflated from a layout, using the alpha_player
 * controller. prepare builds the DataSource and the PlayerController and sets the prepared flag.
 * play, pause and resume check that flag and the playing flag. play attaches the video view and
 * starts the stored config. release stops, detaches and frees the player and clears both flags, so
 * prepare has to run again before the next play.
 */
package com.ralrilor.game.pbn.modules.videogift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import app.sync.GlViewType
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ralrilor.game.pbn.R
import com.ss.ugc.android.alpha_player.controller.PlayerController
import java.util.concurrent.atomic.AtomicBoolean

class VideoGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Container from the inflated layout; the player's alpha view is attached to it on each play
     * and detached on release.
     */
    private val videoView: RelativeLayout
    private var player: IPlayerController? = null
    /**
     * prepared gates play, pause and resume. Only prepare sets it, and release clears it.
     */
    private val playing = AtomicBoolean(false)
    private val prepared = AtomicBoolean(false)
    private var playerConfig: DataSource? = null


    init {
        // Inflates into this FrameLayout, so video_view must be present in that layout for
        // findViewById to succeed.
        LayoutInflater.from(context).inflate(resourceLayout, this)

        videoView = findViewById(R.id.video_view)
    }

    fun bindVideoView() {
        player?.attachAlphaView(videoView)
    }

    fun isPrepared(): Boolean {
        return prepared.get()
    }

    fun prepare(
        context: Context,
        fileDirPath: String,
        fileName: String,
        owner: LifecycleOwner,
        listener: IPlayerAction?,
        callback: IMonitor?
    ) {

        // An empty path or name returns early, so prepared stays false and play does nothing.
        if (TextUtils.isEmpty(fileDirPath) || TextUtils.isEmpty(fileName)) return

        // Uses the same file for portrait and landscape, with looping turned on.
        playerConfig = DataSource()
            .setBaseDir(fileDirPath)
            .setPortraitPath(fileName, 2)
            .setLandscapePath(fileName, 2)
            .setLooping(true)

        // An invalid source also returns before any player is created, leaving prepared false.
        if (!playerConfig!!.isValid())return

        val playerViewBuilder = Configuration(context, owner).apply {
            alphaVideoViewType = GlViewType.GL_TEXTURE_VIEW
        }
        // The listener and monitor are attached only when non-null. If get returns null, player
        // stays null and later calls skip it through safe calls.
        player =
            PlayerController.get(playerViewBuilder, DefaultSystemPlayer())?.apply {
                if (listener != null) {
                    setPlayerAction(listener)
                }
                if (null != callback) {
                    setMonitor(callback)
                }
            }
        prepared.set(true)
    }

    /**
     * Stops the player rather than pausing it and clears playing, so resume restarts through play
     * with the same config.
     */
    fun pause() {
        if (prepared.get()) {
            playing.set(false)
            player?.stop()
        }
    }

    fun resume() {
        if (prepared.get() && !playing.get()) {
            play()
        }
    }

    /**
     * Reads player into a local, then stops, detaches and releases it in that order.
     */
    fun release() {
        val tmpPlayer = player
        if (tmpPlayer != null) {
            tmpPlayer.stop()
            tmpPlayer.detachAlphaView(videoView)
            tmpPlayer.release()
        }
        player = null
        prepared.set(false)
        playing.set(false)
    }

    fun play() {
        // Stops repeated starts: a second call while playing returns here.
        if (!prepared.get() || playing.get()) return

        val config = playerConfig ?: return

        // Sets playing before the view is attached and the start is called.
        playing.set(true)
        bindVideoView()
        player?.start(config)
    }

    private val resourceLayout: Int
        get() = R.layout.view_video_gift

    companion object
}
