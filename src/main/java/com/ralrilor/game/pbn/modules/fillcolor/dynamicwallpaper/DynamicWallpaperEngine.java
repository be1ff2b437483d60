/*
 * Plays one looping video clip as a live wallpaper on a SurfaceHolder's surface, silencing it
 * while the device is locked or the engine is muted. startPlayback or restartPlayback tears down
 * any earlier player and render chain, builds a VideoSurfaceManager over the holder's surface with
 * scale factors from computeScaleFactors, and starts a fresh SimpleExoPlayer on the main looper.
 * Play and pause requests go through setPlayStateAsync, which records playRequested and posts the
 * nested Runnables on a main-thread Handler; those tasks reach the engine only through weak
 * references. The muted flag is shared state read by the start paths and the scheduled volume
 * updates, and releaseAsync frees the player and surfaces.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dynamicwallpaper;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import app.sync.DownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.sync.VideoSurfaceManager;
import app.sync.WallpaperSurfaceTexture;

public class DynamicWallpaperEngine {
    /**
     * The single active player; it is replaced on each start or restart and set to null once
     * released, so callers check it for null first.
     */
    public SimpleExoPlayer player = null;
    /**
     * Surface the player draws into: a Surface over surfaceTexture when the manager provides one,
     * otherwise the holder's own surface.
     */
    public Surface surface;
    public VideoSurfaceManager textureManager;
    public WallpaperSurfaceTexture surfaceTexture;
    /**
     * Starts true, so a freshly started clip is silent until unmute is called; the flag is kept
     * even while no player exists, so later starts honour it.
     */
    public boolean muted = true;

    /**
     * Main-looper handler, so posted tasks run on the same thread the player is built for.
     */
    public Handler handler;
    public Runnable playWithVolumeTask;
    public Runnable playTask;
    public Runnable volumeTask;

    public String currentPath;
    public SurfaceHolder surfaceHolder;
    /**
     * Last play state asked for through setPlayStateAsync; resumePlayback only resumes while it is
     * true, and pause leaves it unchanged.
     */
    public boolean playRequested;

    public StatusListener listener;

    public interface StatusListener {
        void onStatusChanged(boolean success, String videoPath, String errMsg);
    }

    public DynamicWallpaperEngine(StatusListener listener) {
        handler = new Handler(Looper.getMainLooper());
        // Each task is created once so the same instance can be posted and later cancelled with
        // removeCallbacks.
        playWithVolumeTask = new PlayWithVolumeTask(this);
        playTask = new PlayTask(this);
        volumeTask = new VolumeTask(this);
        this.listener = listener;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Checks whether a video path points at something readable. A path with no scheme or the file
     * scheme is checked on disk; any other non-null scheme is queried through the app's content
     * resolver and counts as available when the query returns at least one row. Empty input, or a
     * query that returns no cursor, gives false.
     */
    public static boolean isVideoAvailable(String plugResPath) {
        if (TextUtils.isEmpty(plugResPath)) {
            return false;
        }
        Uri uri = Uri.parse(plugResPath);
        if (uri.getScheme() == null || TextUtils.equals(uri.getScheme(), "file")) {
            return new File(plugResPath).exists();
        }
        if (uri.getScheme() != null || TextUtils.equals(uri.getScheme(), "content")) {
            // The cursor is only needed for its row count and is closed straight away.
            Cursor cursor = Utils.getApp().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                return count > 0 ? true : false;
            }
        }
        return false;
    }

    /**
     * These static accessors let the nested task classes reach engine state through the reference
     * they hold.
     */
    public static SimpleExoPlayer getPlayer(DynamicWallpaperEngine engine) {
        return engine.player;
    }

    public static boolean isMuted(DynamicWallpaperEngine engine) {
        return engine.muted;
    }

    public static void resumeFromTask(DynamicWallpaperEngine engine) {
        engine.resumePlayback();
    }

    public static void updateVolumeFromTask(DynamicWallpaperEngine engine) {
        engine.updateVolume();
    }

    /**
     * Resumes playback and applies the volume; it is posted 700 ms after a play request. It holds
     * the engine weakly, so a pending post does not keep the engine alive, and once the engine is
     * collected or its player is gone the task does nothing.
     */
    public static class PlayWithVolumeTask implements Runnable {
        public final WeakReference<DynamicWallpaperEngine> ownerRef;

        public PlayWithVolumeTask(DynamicWallpaperEngine engine) {
            ownerRef = new WeakReference<>(engine);
        }

        @Override
        public void run() {
            KeyguardManager keyguardManager = (KeyguardManager) Utils.getApp()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            // Without a keyguard service the task returns before touching the player.
            if (keyguardManager == null) {
                return;
            }
            boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
            DynamicWallpaperEngine engine = ownerRef.get();
            if (engine == null || getPlayer(engine) == null) {
                return;
            }
            getPlayer(engine).play();
            // Sound is on only when the screen is unlocked and the engine is not muted: unlocked
            // and unmuted gives 1, locked gives 0 whatever the flag.
            getPlayer(engine).setVolume((!locked && !isMuted(engine)) ? 1f : 0f);
        }
    }

    /**
     * Delayed resume posted by scheduleDelayedPlay; it defers to resumePlayback, which also
     * requires playRequested.
     */
    public static class PlayTask implements Runnable {
        public final WeakReference<DynamicWallpaperEngine> ownerRef;

        public PlayTask(DynamicWallpaperEngine engine) {
            ownerRef = new WeakReference<>(engine);
        }

        @Override
        public void run() {
            DynamicWallpaperEngine engine = ownerRef.get();
            if (engine != null) {
                resumeFromTask(engine);
            }
        }
    }

    /**
     * Volume refresh posted at the end of applyPlayState when a player exists, so a lock or mute
     * change is applied at once.
     */
    public static class VolumeTask implements Runnable {
        public final WeakReference<DynamicWallpaperEngine> ownerRef;

        public VolumeTask(DynamicWallpaperEngine engine) {
            ownerRef = new WeakReference<>(engine);
        }

        @Override
        public void run() {
            DynamicWallpaperEngine engine = ownerRef.get();
            if (engine != null) {
                updateVolumeFromTask(engine);
            }
        }
    }

    /**
     * The listener always receives currentPath, which each start sets to the requested path.
     */
    public void notifyStatus(boolean success, String errMsg){
        if(listener != null){
            listener.onStatusChanged(success, currentPath, errMsg);
        }
    }

    // Scale of the video on the surface: crops to fill when preferCrop is set, otherwise fits inside.
    public final Pair<Float, Float> computeScaleFactors(int surfaceWidth, int surfaceHeight,
                                                   int videoWidth, int videoHeight, boolean preferCrop) {
        float scaleX = 1f;
        float scaleY = 1f;
        // A zero or negative size on either side leaves the video unscaled at 1, 1, which also
        // keeps the ratio divisions below from dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || surfaceHeight <= 0 || surfaceWidth <= 0) {
            return new Pair<>(scaleX, scaleY);
        }
        float videoRatio = videoWidth / (float) videoHeight;
        float surfaceRatio = surfaceWidth / (float) surfaceHeight;
        // Example: surface 1080x1920 (ratio 0.5625) and video 1920x1080 (ratio about 1.778).
        // Cropping stretches X by 1.778 / 0.5625, about 3.16, and keeps Y at 1; fitting shrinks Y
        // to 0.5625 / 1.778, about 0.32, and keeps X at 1. Only one axis changes in each case.
        if (preferCrop) {
            if (videoRatio < surfaceRatio) {
                scaleY = surfaceRatio / videoRatio;
            } else {
                scaleX = videoRatio / surfaceRatio;
            }
        } else {
            if (videoRatio > surfaceRatio) {
                scaleY = surfaceRatio / videoRatio;
            } else {
                scaleX = videoRatio / surfaceRatio;
            }
        }
        return new Pair<>(scaleX, scaleY);
    }

    /**
     * Starts a clip on the given holder's surface, replacing anything already playing;
     * resolvedWidth and resolvedHeight are the video size used for scaling, and fill chooses crop
     * over fit.
     */
    public void startPlayback(SurfaceHolder surfaceHolder, String videoPath, int resolvedWidth, int resolvedHeight, boolean fill) {
        // Set before the availability check so a failure notice carries the path that failed.
        this.currentPath = videoPath;
        if (!isVideoAvailable(videoPath)) {
            notifyStatus(false, "plugin video is not exist");
            return;
        }
        // Stored so restartPlayback can reuse the holder later.
        this.surfaceHolder = surfaceHolder;
        if (this.surfaceHolder == null) {
            Log.e("WallPaperPlayerEngine", "onRefresh surface holder is error");
            return;
        }

        Surface s = this.surfaceHolder.getSurface();
        // The surface frame gives the size used both for scaling and as the texture buffer size.
        Rect r = this.surfaceHolder.getSurfaceFrame();
        int height = r.height();
        int width = r.width();

        Pair<Float, Float> preScaleSize = computeScaleFactors(width, height, resolvedWidth, resolvedHeight, fill);

        // Old resources are freed before new ones are made: the player first, then the old Surface
        // unless it is the holder's current one, which the holder owns, then the texture manager
        // and its texture.
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }

        if (this.surface != null && this.surface != s) {
            this.surface.release();
            this.surface = null;
        }

        if (this.textureManager != null) {
            this.textureManager.release();
        }

        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }

        this.textureManager = new VideoSurfaceManager(s, null);

        this.textureManager.setScale(preScaleSize);
        this.textureManager.init();
        this.surfaceTexture = this.textureManager.getSurfaceTexture();

        // When the manager exposes a texture, the player renders into a new Surface over it, sized
        // to the frame; otherwise it draws straight onto the holder's surface.
        if (this.surfaceTexture != null) {
            this.surfaceTexture.setDefaultBufferSize(width, height);
            s = new Surface(this.surfaceTexture);
        }

        this.surface = s;
        Application application = Utils.getApp();
        // Built on the main looper, so later player calls here belong on the main thread, which
        // the handler and the async methods provide.
        this.player = (new SimpleExoPlayer.Builder(application)).setLooper(Looper.getMainLooper()).build();

        try {
            String version = Util.getUserAgent(application, "dynamicWallpaper");
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(application, version);
            this.player.setVideoSurface(s);

            MediaItem media;

            // Paths that DownloadUtils does not treat as file paths are parsed as URIs, unless
            // file URIs are preferred; every other path is wrapped with Uri.fromFile.
            if (!DownloadUtils.isFilePath(videoPath) && !DownloadUtils.preferFileUri()) {
                media = MediaItem.fromUri(Uri.parse(videoPath));
                ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(factory)).createMediaSource(media);
                this.player.setMediaSource(source);
            } else {
                File finalVideoFile = new File(videoPath);
                media = MediaItem.fromUri(Uri.fromFile(finalVideoFile));
                ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(factory)).createMediaSource(media);
                this.player.setMediaSource(source);
            }

            // Looping the single clip means the wallpaper never runs out of video.
            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
            // Volume follows the stored mute flag only; the lock check is left to the scheduled
            // tasks.
            this.player.setVolume(this.muted ? 0.0F : 1.0F);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            notifyStatus(false, "plugin onSurfaceCreated media play exception " + exception.getMessage());
        }
    }

    /**
     * Does the same rebuild as startPlayback, but on the holder kept from setSurfaceHolder or the
     * last start; it stops early with only a log line when none is stored.
     */
    public void restartPlayback(String videoPath, int resolvedWidth, int resolvedHeight, boolean fill) {
        this.currentPath = videoPath;
        if (!isVideoAvailable(videoPath)) {
            notifyStatus(false, "plugin onRefresh video is not exist");
            return;
        }
        if (this.surfaceHolder == null) {
            Log.e("WallPaperPlayerEngine", "onRefresh surface holder is error");
            return;
        }

        Surface s = this.surfaceHolder.getSurface();
        Rect r = this.surfaceHolder.getSurfaceFrame();
        int height = r.height();
        int width = r.width();

        Pair<Float, Float> preScaleSize = computeScaleFactors(width, height, resolvedWidth, resolvedHeight, fill);

        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }

        if (this.surface != null && this.surface != s) {
            this.surface.release();
            this.surface = null;
        }

        if (this.textureManager != null) {
            this.textureManager.release();
        }

        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }

        this.textureManager = new VideoSurfaceManager(s, null);

        this.textureManager.setScale(preScaleSize);
        this.textureManager.init();
        this.surfaceTexture = this.textureManager.getSurfaceTexture();

        if (this.surfaceTexture != null) {
            this.surfaceTexture.setDefaultBufferSize(width, height);
            s = new Surface(this.surfaceTexture);
        }

        this.surface = s;
        Application application = Utils.getApp();
        this.player = (new SimpleExoPlayer.Builder(application)).setLooper(Looper.getMainLooper()).build();

        try {
            String version = Util.getUserAgent(application, "dynamicWallpaper");
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(application, version);
            this.player.setVideoSurface(s);

            MediaItem media;

            if (!DownloadUtils.isFilePath(videoPath) && !DownloadUtils.preferFileUri()) {
                media = MediaItem.fromUri(Uri.parse(videoPath));
                ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(factory)).createMediaSource(media);
                this.player.setMediaSource(source);
            } else {
                File finalVideoFile = new File(videoPath);
                media = MediaItem.fromUri(Uri.fromFile(finalVideoFile));
                ProgressiveMediaSource source = (new ProgressiveMediaSource.Factory(factory)).createMediaSource(media);
                this.player.setMediaSource(source);
            }

            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);
            this.player.setVolume(this.muted ? 0.0F : 1.0F);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            notifyStatus(false, "plugin media play exception " + exception.getMessage());
        }
    }

    /**
     * The flag changes even without a player, so the next start uses it.
     */
    public void mute() {
        muted = true;
        try {
            if (player != null) {
                player.setVolume(0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets full volume right away, even while the device is locked; the lock is checked only by
     * the scheduled tasks and resumePlayback.
     */
    public void unmute() {
        muted = false;
        try {
            if (player != null) {
                player.setVolume(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending resumes are cancelled before pausing so a queued task cannot restart playback a
     * moment later. playRequested is left as it was, so a later scheduleDelayedPlay can still
     * resume.
     */
    public void pause() {
        handler.removeCallbacks(playWithVolumeTask);
        handler.removeCallbacks(playTask);
        if (this.player != null && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    /**
     * Asks for a resume 700 ms from now; it only plays if playRequested is still true by then.
     */
    public void scheduleDelayedPlay() {
        scheduleTasks(true);
    }

    /**
     * true posts a delayed resume; false cancels that pending resume and posts an immediate volume
     * refresh instead.
     */
    public void scheduleTasks(boolean delay) {
        if (delay) {
            handler.postDelayed(playTask, 700L);
        } else {
            handler.removeCallbacks(playTask);
            handler.post(volumeTask);
        }
    }

    /**
     * Recomputes the volume from the mute flag and the lock state: 0 if either is set, otherwise
     * 1. Any exception is printed and leaves the volume as it was.
     */
    public final void updateVolume() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) Utils.getApp()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
            if (player != null) {
                player.setVolume((muted || locked) ? 0f : 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays only if a player exists, is not already playing and playback is still requested, then
     * applies the same volume rule as updateVolume.
     */
    public final void resumePlayback() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) Utils.getApp()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
            if (player != null && !player.isPlaying() && playRequested) {
                player.play();
                player.setVolume((muted || locked) ? 0f : 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the requested state even without a player, so resumePlayback honours it later.
     * Playing is deferred 700 ms through playWithVolumeTask, with any earlier copy removed first
     * so repeated requests leave one pending task; stopping cancels both resume tasks and pauses
     * if needed. The closing immediate volume refresh runs only when a player exists.
     */
    private void applyPlayState(boolean shouldPlay) {
        playRequested = shouldPlay;
        if (player == null) {
            return;
        }
        if (shouldPlay) {
            if (!player.isPlaying()) {
                handler.removeCallbacks(playWithVolumeTask);
                handler.postDelayed(playWithVolumeTask, 700L);
            }
        } else {
            if (player.isPlaying()) {
                handler.removeCallbacks(playTask);
                handler.removeCallbacks(playWithVolumeTask);
                player.pause();
            } else {
                handler.removeCallbacks(playTask);
                handler.removeCallbacks(playWithVolumeTask);
            }
        }
        scheduleTasks(false);
    }

    /**
     * Frees the player, the stored Surface and the texture objects, and forgets the holder, so
     * restartPlayback stops early until setSurfaceHolder or startPlayback supplies a new one.
     */
    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (textureManager != null) {
            textureManager.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceHolder = null;
    }

    /**
     * Runs release on the main thread, where the player was built.
     */
    public void releaseAsync(SurfaceHolder holder) {
        ThreadUtils.runOnUiThread(() -> release());
    }

    /**
     * Entry point for play and pause from any thread; the state change itself runs on the main
     * thread.
     */
    public void setPlayStateAsync(boolean shouldPlay) {
        ThreadUtils.runOnUiThread(() -> applyPlayState(shouldPlay));
    }
}
