/*
 * Plays one bundled raw audio track through a single ExoPlayer and reports its state to observers
 * through showAudioViewLiveData: 1 for playing, 2 for paused, 0 for an error or after release.
 * play() releases any earlier player and builds a fresh one. pause(), resume() and
 * changePlayState() only switch playWhenReady on that player, guarded by the onPause, userPause
 * and hasRelease flags. release() stops and frees the player once and runs from onCleared. After
 * that, pause and resume do nothing until play() resets hasRelease.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.util.Util
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KVBooleanDao
import com.ralrilor.game.pbn.db.KVBooleanDao_ as KVBooleanDaoProperties

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.upstream.DataSpec
import app.sync.EventTracker
import app.sync.CrashReporter as ExceptionReporter
import io.objectbox.query.QueryBuilder
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import app.sync.BoxStoreHolder
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class MusicViewModel : ViewModel() {
    var player: SimpleExoPlayer? = null
    var onPause = false
    /**
     * Set only by changePlayState. While true, it blocks resume(), so a resume that does not come
     * from the toggle cannot undo the user's pause.
     */
    private var userPause = false
    /**
     * Checked only after the onPause and hasRelease guards pass, so it swallows exactly one pause
     * that would otherwise have happened, then clears itself.
     */
    var ignoreOnecePause = false
    fun pause(){
        if(!onPause && !hasRelease){
            if(ignoreOnecePause) {
                ignoreOnecePause = false
                return
            }
            onPause = true
            try {
                player?.let {
                    it.playWhenReady = false
                    // postValue lets pause be called off the main thread; observers get the update
                    // asynchronously.
                    showAudioViewLiveData.postValue(2)
                }
            }catch (e: java.lang.Exception){
                showAudioViewLiveData.postValue(0)
                ExceptionReporter.get().report(e)
            }
        }

    }

    fun resume(respectMusicSwitch: Boolean = false){
        if(onPause && !hasRelease && !userPause){
            // Reads the first stored row for the key "journey_music_switch_on". A missing store or
            // no row counts as switched on (true).
            val showMusic = BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)
                ?.let { it.query().equal(KVBooleanDaoProperties.key, "journey_music_switch_on", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find(0, 1) }
                ?.takeIf { it.isNotEmpty() }?.first()?.value ?: true
            if (respectMusicSwitch && !showMusic){
                return
            }
            // The flag is cleared before the player is touched, so with a null player the state
            // still reads as not paused.
            onPause = false
            try {
                player?.let {
                    // Passes the audio attributes again with handleAudioFocus set to true, so
                    // audio focus is requested again each time playback resumes.
                    it.setAudioAttributes(audioAttributes, true)
                    it.playWhenReady = true
                    showAudioViewLiveData.postValue(1)
                }
            }catch (e: java.lang.Exception){
                showAudioViewLiveData.postValue(0)
                ExceptionReporter.get().report(e)
            }
        }
    }

    fun changePlayState(respectMusicSwitch: Boolean = false) {
        player?.let {
            val onPause = this.onPause
            // Must be set before calling resume(). Toggling from paused gives userPause = false,
            // which lets resume's guard pass; toggling from playing gives true.
            userPause = !onPause
            if (onPause) {
                resume(respectMusicSwitch)
                // The tracked music_state is the state before the toggle: "off" means it was
                // paused and is now resuming.
                EventTracker.track("page_painting", "pos_music", mapOf("music_state" to "off"))
            } else {
                pause()
                EventTracker.track("page_painting", "pos_music", mapOf("music_state" to "on"))
            }
        }
    }

    private var hasRelease = false

    fun play(context: Context, audioName: String, loop: Boolean, autoPlay: Boolean = true){
        // Unknown names map to -1, which the resource overload treats as a no-op.
        val resId = when(audioName){
            "cheerbossa" -> R.raw.cheerbossa
            "chopin" -> R.raw.chopin
            "artguitar" -> R.raw.artguitar
            "flowersmile" -> R.raw.flowersmile
            "gamemusic" -> R.raw.gamemusic
            "jazzrelaxed" -> R.raw.jazzrelaxed
            "nightpiano" -> R.raw.nightpiano
            "relax" -> R.raw.relax
            "story" -> R.raw.story
            "whistler" -> R.raw.whistler
            else -> -1
        }
        play(resId, context, loop, autoPlay)

    }


    fun play(resId: Int, context: Context, loop: Boolean, autoPlay: Boolean){
        // Returns without touching the current player or its state.
        if (resId == -1) return
        try {
            // Cleared here so pause and resume work on the new player even after an earlier
            // release().
            hasRelease = false
            player?.release()
            player = SimpleExoPlayer.Builder(context).build()
            val mediaSource: ProgressiveMediaSource
            val dataSourceFactory = DefaultDataSourceFactory(
                    context, Util.getUserAgent(context, context.getApplicationContext().packageName))
            val rawResourceDataSource = RawResourceDataSource(context)
            // RawResourceDataSource expects the rawresource scheme followed by the numeric
            // resource id.
            val uri = Uri.parse("rawresource:///$resId")
            // Position 0 and length -1 (unset) cover the whole resource.
            val dataSource = DataSpec(uri, 0L, 0L, -1L, null, 0)
            // The source is opened only to read back its resolved uri, then closed after the media
            // source is built.
            rawResourceDataSource.open(dataSource)
            val drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED


            val dataSourceX = rawResourceDataSource.uri

            val extractorsFactory = DefaultExtractorsFactory()
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setDrmSessionManager(drmSessionManager)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(MediaItem.fromUri(dataSourceX!!))
            rawResourceDataSource.close()

            // Wrapping without a count makes the track repeat without end.
            val loopingMediaSource = LoopingMediaSource(mediaSource)
            player?.apply{
                // Posted before prepare, so observers see 1 for autoPlay and 2 otherwise even
                // while the player is still loading.
                showAudioViewLiveData.postValue(if (autoPlay) 1 else 2)
                setAudioAttributes(audioAttributes, true)
                if(loop) {
                    setMediaSource(loopingMediaSource)
                }else{
                    setMediaSource(mediaSource)
                }
                // Speed 1 and pitch 1 give normal playback.
                val playbackParameters = PlaybackParameters(1f,1f)
                prepare()
                setPlaybackParameters(playbackParameters)
                playWhenReady = autoPlay
                // Keeps onPause in step with playWhenReady, so a later resume() can start a track
                // that was loaded without autoPlay.
                onPause = !autoPlay
            }
        }catch (e: Exception){
            ExceptionReporter.get().report(e)
            // The new player may already exist at this point; observers are told 0 either way.
            showAudioViewLiveData.postValue(0)
        }
    }
    /**
     * Created on first access by ShowAudioLiveDataFactory; each ViewModel gets its own holder.
     */
    val showAudioViewLiveData by lazy(ShowAudioLiveDataFactory)
    /**
     * Media usage with movie content type. It is applied with focus handling both in play() and in
     * resume().
     */
    var audioAttributes: AudioAttributes = AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MOVIE).setFlags(0).setUsage(C.USAGE_MEDIA).build()
    public override fun onCleared() {
        super.onCleared()
        release()
    }

    fun release(){
        // hasRelease makes repeat calls no-ops. The player reference is kept, but pause and resume
        // ignore it until play() runs again.
        if(!hasRelease) {
            hasRelease = true
            try {
                showAudioViewLiveData.postValue(0)
                player?.stop()
                player?.release()
            } catch (e: Exception) {
                ExceptionReporter.get().report(e)
            }
        }
    }

}
