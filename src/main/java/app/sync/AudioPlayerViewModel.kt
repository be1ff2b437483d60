/*
 * Keeps one ExoPlayer that plays a raw sound resource, once or looping, and reports its status
 * through the state LiveData. playByName maps a sound name to a resource id for playRawResource,
 * which releases any earlier player and builds a new one. pause, resume and toggleMusic then only
 * switch playWhenReady on that player. The flags isPaused, blocked, released, skipNextPlay and
 * pendingResume are shared by these calls and decide which requests are ignored. Clearing the
 * ViewModel releases the player on the UI thread.
 */
package app.sync

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.exoplayer2.util.Util

/**
 *    Plays sounds from raw resources with ExoPlayer
 */
class AudioPlayerViewModel: ViewModel() {
    /**
     * When true, the next pause that gets past the paused and released checks is skipped and
     * clears this flag, so only one pause is swallowed.
     */
    var skipNextPlay = false
    /**
     * Lets resume go ahead even when FeedbackSettings reports background music as off.
     */
    var pendingResume = false

    /**
     * 暂停音乐
     */
    fun pause() {
        if (isPaused || released) {
            return
        }
        if (skipNextPlay) {
            skipNextPlay = false
            return
        }
        // isPaused is set before the player is touched, so with no player the state stays paused
        // while no state value is posted.
        isPaused = true

        try {
            player?.apply {
                playWhenReady = false
                state.postValue(2)
            }
        } catch (e: Exception) {
            state.postValue(0)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 控制音乐播放或者暂停
     *
     */
    fun toggleMusic(pageName: String) {
        // Without a player nothing is toggled and no click is tracked.
        val player = player ?: return
        // Pausing through this toggle sets blocked, so resume calls from elsewhere are ignored
        // until the user toggles again, which clears it just before resuming.
        blocked = !isPaused
        if (isPaused) {
            resume()
            EventTracker.instance.trackClickView(
                pageName,
                "music",
                mapOf("music_state" to "on")
            )
        } else {
            pause()
            EventTracker.instance.trackClickView(
                pageName,
                "music",
                mapOf("music_state" to "off")
            )
        }
    }

    // 0 stopped, 1 playing, 2 paused
    val state: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    var isPaused: Boolean = false

    private var player: SimpleExoPlayer? =null
    var blocked = false
    /**
     * Set by releasePlayer and cleared by the next playRawResource; while true, pause and resume
     * return at once.
     */
    private var released = false
    private var audioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_SPEECH)
        .setUsage(C.USAGE_VOICE_COMMUNICATION_SIGNALLING)
        .build()

    /**
     * @param audioName name of the sound to play
     */
    fun playByName(
        context: Context,
        audioName: String,
        clip: Boolean,
        resume: Boolean = true,
        volume: Float = 1f
    ) {
        // An unknown name is expected to give -1, which playRawResource turns into a silent
        // return.
        val audioRawId = SoundResources.getSoundResId(audioName)
        playRawResource(audioRawId, context, clip, resume, volume)
    }

    /**
     * @param audioRawId id of the source file in raw resource directory
     */
    fun playRawResource(
        audioRawId: Int,
        context: Context,
        clip: Boolean,
        resume: Boolean,
        volume: Float = 1f
    ){
        if (audioRawId == -1) {
            return
        }
        try {
            released = false
            // The old player is released before a new one is built, so only one player holds audio
            // resources at a time.
            player?.release()
            player = SimpleExoPlayer.Builder(context).build()
            player?.setVolume(volume)
            val dataSourceFactory =
                DefaultDataSourceFactory(
                    context,
                    Util.getUserAgent(
                        context, context.applicationContext.packageName
                    )
                )

            val rawResourceDataSource = RawResourceDataSource(context)
            val rawUri = RawResourceDataSource.buildRawResourceUri(audioRawId)
            // The raw source is opened only to resolve the resource uri and is closed again;
            // playback reads through dataSourceFactory.
            rawResourceDataSource.open(DataSpec(rawUri))

            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            val resourceSource = mediaSource.createMediaSource(rawResourceDataSource.uri!!)
            rawResourceDataSource.close()

            val clippingSource = LoopingMediaSource(resourceSource)
            player?. let {
                // State is posted before prepare: 1 when playback starts at once, 2 when it is
                // prepared paused.
                state.postValue(
                    if (resume) 1 else 2
                )
                // True lets ExoPlayer handle audio focus for these attributes.
                it.setAudioAttributes(audioAttributes, true)
                // clip true prepares the looping source, so the sound repeats; false plays it
                // once.
                if (clip) {
                    it.prepare(clippingSource)
                } else {
                    it.prepare(resourceSource)
                }
                it.setPlaybackParameters(PlaybackParameters(1f, 1f))
                it.playWhenReady = resume
                // isPaused mirrors playWhenReady, so a later resume or toggle starts a player
                // prepared with resume false.
                isPaused = !resume
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            state.postValue(0)
        }
    }
    /**
     * resume playing the remaining part of that file
     */
    fun resume(force: Boolean = false) {
        if (!isPaused || released || blocked) {
            return
        }
        // Without a pending resume, the background music setting must be on for playback to
        // restart.
        if (!pendingResume && !FeedbackSettings.isBgmOpen()) {
            return
        }
        isPaused = false
        try {
            player?.apply {
                // The attributes are applied again on each resume so audio focus is requested
                // again.
                setAudioAttributes(this@AudioPlayerViewModel.audioAttributes, true)
                playWhenReady = true
                state.postValue(1)
            }
        } catch (e: Exception) {
            state.postValue(0)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun scheduleRelease() {
        // releasePlayer always runs on the UI thread, whatever thread calls this.
        ThreadUtils.runOnUiThread {
            releasePlayer()
        }
    }

    /**
     * release assigned resources
     */
    private fun releasePlayer() {
        if (released) {
            return
        }
        // Set before the work so repeated calls are ignored, and reset on failure so a later call
        // can try again.
        released = true
        try {
            state.postValue(0)
            player?.stop()
            player?.release()
        } catch (e: Exception) {
            released = false
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        scheduleRelease()
    }
}
