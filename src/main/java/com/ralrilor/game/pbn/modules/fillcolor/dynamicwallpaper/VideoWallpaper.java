/*
 * Live wallpaper service that plays a video on each wallpaper engine. The service keeps a list of
 * live engines and the current video path, which is read from and saved to Prefs under
 * currentPath. onStartCommand either sends a control action (volume, pause, screen off or on) to
 * every engine, or takes a new url and makes each engine reread the video size and restart
 * playback. Each engine reads width and height on an IO thread with MediaMetadataRetriever and
 * hands them to its DynamicWallpaperEngine; if the read fails, the path is checked, and an
 * unsupported format triggers a toast and WallpaperUtils.onInvalidVideo. A registered receiver
 * forwards screen, unlock and phone-call changes to WallpaperUtils.
 */
package com.ralrilor.game.pbn.modules.fillcolor.dynamicwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import app.sync.StorageHelper;
import com.ralrilor.game.pbn.R;

import java.util.ArrayList;
import java.util.List;

import app.sync.FileUtils;
import app.sync.Logger;
import app.sync.Prefs;
import app.sync.WallpaperUtils;

public class VideoWallpaper extends WallpaperService implements DynamicWallpaperEngine.StatusListener {
    /**
     * Engines currently alive. onCreateEngine and each engine's onCreate add to this list,
     * onDestroy removes from it, and onStartCommand loops over it to send actions.
     */
    public List<WallpaperEngine> engines = new ArrayList<>();
    /**
     * Path or content URI of the video to play. It stays empty until it is set from Prefs or from
     * an incoming url.
     */
    public String videoPath = "";
    public int videoWidth;
    public int videoHeight;

    /**
     * One wallpaper instance. It owns a DynamicWallpaperEngine that does the playback, and passes
     * visibility, surface and control calls on to it.
     */
    public class WallpaperEngine extends Engine {
        public DynamicWallpaperEngine player;
        public boolean isVisible;
        /**
         * These shadow the service's fields of the same name. readVideoMetadata writes these
         * fields, and the playback calls read them.
         */
        private int videoWidth;
        private int videoHeight;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Keeps the engine from being listed twice, since onCreateEngine has already added it.
            if (!engines.contains(this)) {
                engines.add(this);
            }
            // The player only exists from here on, so every later callback relies on onCreate
            // having run first.
            player = new DynamicWallpaperEngine(VideoWallpaper.this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            engines.remove(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // isVisible is stored so the screen off and screen on handlers only act on a wallpaper
            // that is showing.
            isVisible = visible;
            player.setPlayStateAsync(visible);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The saved path is read on each surface creation. videoPath is filled from it only
            // when empty, but it is the saved value that gets played below.
            String path = Prefs.getString("currentPath", "");
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = path;
            }

            player.onVisibilityChanged(false);
            // With no saved video, the surface is handed to the player and nothing is started.
            if (TextUtils.isEmpty(path)) {
                player.setSurfaceHolder(holder);
                return;
            }

            // Reading metadata may block on file or content access, so it runs on an IO thread.
            // Playback then starts with the size just read; if the read failed, the path is
            // checked and the surface is still given to the player.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {

                @Override
                public Boolean doInBackground() throws Throwable {
                    return readVideoMetadata(path);
                }

                @Override
                public void onSuccess(final Boolean ret) {
                    if (ret != null && ret) {
                        player.startPlayback(holder, path, videoWidth, videoHeight, true);
                    } else {
                        applyVideoPath(path);
                        player.setSurfaceHolder(holder);
                    }
                }
            });
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player is released asynchronously with the holder that is being destroyed.
            player.releaseAsync(holder);
        }

        /**
         * The muteVolume action calls this method, which forwards to the player's mute.
         */
        public void unmute() {
            player.mute();
        }

        /**
         * The openVolume action calls this method, which forwards to the player's unmute.
         */
        public void mute() {
            player.unmute();
        }

        public void pausePlayback() {
            player.pause();
        }

        public void resumePlayback() {
            // The recoverVolume action calls this method. Playback resumes through the player's
            // delayed-play scheduling rather than at once.
            player.scheduleDelayedPlay();
        }

        public void onScreenOff() {
            // A hidden engine is skipped, since onVisibilityChanged has already sent
            // setPlayStateAsync(false) to its player.
            if (isVisible) {
                player.setPlayStateAsync(false);
            }
        }

        public void onScreenOn() {
            // Only visible engines resume, so turning the screen on does not start a wallpaper
            // that is not showing.
            if (isVisible) {
                player.setPlayStateAsync(true);
            }
        }

        // The argument is not used; the player always gets true.
        public final void forceRefresh(boolean muteAudio) {
            player.onVisibilityChanged(true);
        }

        public final void loadMetadataAsync() {
            // The path is captured now, so a later change to videoPath does not change which file
            // this read and restart use.
            final String path = videoPath;
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    return readVideoMetadata(path);
                }

                @Override
                public void onSuccess(final Boolean ret) {
                    // Playback restarts only when the read succeeded; otherwise the path is
                    // checked so an unsupported format is reported.
                    if (ret != null && ret) {
                        player.restartPlayback(path, videoWidth, videoHeight, true);
                    } else {
                        applyVideoPath(path);
                    }
                }
            });
        }

        /**
         * Returns true after storing the display width and height in this engine's fields. It
         * returns false if opening the source fails or a dimension is missing, because
         * Integer.parseInt(null) throws. For a rotation of 90 or 270 the values swap: a 1920x1080
         * clip rotated 90 becomes 1080 wide and 1920 high.
         */
        public final Boolean readVideoMetadata(String videoPath) {
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                // A restricted path is opened as a Uri through the app context; any other path is
                // opened as a plain file path.
                if (isGivenPathRestricted(videoPath)) {
                    mmr.setDataSource(Utils.getApp(), Uri.parse(videoPath));
                } else {
                    mmr.setDataSource(videoPath);
                }
                String widthMetadata = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightMetadata = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotationMetadata = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (TextUtils.equals(rotationMetadata, "90") || TextUtils.equals(rotationMetadata, "270")) {
                    videoWidth = Integer.parseInt(heightMetadata);
                    videoHeight = Integer.parseInt(widthMetadata);
                } else {
                    videoWidth = Integer.parseInt(widthMetadata);
                    videoHeight = Integer.parseInt(heightMetadata);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block releases the retriever after both success and failure, and
                // ignores any error from release.
                if (mmr != null) {
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            return false;
        }

        public WallpaperEngine() {
            super();
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return super.bindService(intent, conn, flags);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public final boolean isCurrentPathRestricted() {
        // A path counts as restricted when storage is not legacy and the path is not owned by this
        // app's package. isGivenPathRestricted applies the same test to any path passed in.
        return !StorageHelper.isLegacyStorage() && !StorageHelper.isAppOwnedPath(videoPath, Utils.getApp().getPackageName());
    }

    public boolean isGivenPathRestricted(String path) {
        return !StorageHelper.isAppOwnedPath(path, Utils.getApp().getPackageName()) && !StorageHelper.isLegacyStorage();
    }

    /**
     * Reports an unsupported video with a toast and WallpaperUtils.onInvalidVideo. A content URI
     * is first resolved to a file path. A restricted path that is not a content URI is not
     * checked. Any other path is checked directly with FileUtils.isSupported. An empty path does
     * nothing.
     */
    public final void applyVideoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("content") || isGivenPathRestricted(path)) {
                if (path.startsWith("content")) {
                    checkContentUriPath(path);
                }
            } else {
                //文件路径检查
                if (!FileUtils.isSupported(path)) {
                    ToastUtils.showShort(R.string.format_not_supported);
                    WallpaperUtils.onInvalidVideo();
                }
            }
        }
    }

    /**
     * Queries the DATA column for the URI. An empty result counts as unsupported. A null cursor or
     * a missing DATA column reports nothing. Query errors are printed and swallowed, and the
     * cursor is always closed.
     */
    public final void checkContentUriPath(String path) {
        Cursor cursor = null;
        try {
            cursor = Utils.getApp().getContentResolver().query(Uri.parse(path), new String[]{ MediaStore.MediaColumns.DATA }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (columnIndex >= 0) {
                        String realPath = cursor.getString(columnIndex);
                        if (!FileUtils.isSupported(realPath)) {
                            ToastUtils.showShort(R.string.format_not_supported);
                            WallpaperUtils.onInvalidVideo();
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.format_not_supported);
                    WallpaperUtils.onInvalidVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Registered in onCreate for screen, unlock and phone-state broadcasts. It remembers the last
     * call state so it can work out which call transition happened.
     */
    public BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        // Last call state seen. It starts at 0, which equals CALL_STATE_IDLE, so a first IDLE
        // broadcast is ignored.
        public int lastState;
        // Whether the current call began by ringing. On IDLE this decides which end handler runs.
        public boolean incomingCall;

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            //电话
            if (TextUtils.equals(action, TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // -1 marks a state string that matches none of the three, and such a broadcast is
                // dropped.
                int callState = -1;
                if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE)) {
                    callState = TelephonyManager.CALL_STATE_IDLE;
                } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    callState = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING)) {
                    callState = TelephonyManager.CALL_STATE_RINGING;
                }

                if (callState != -1) {
                    onCallStateChanged(context, callState);
                }
            }
            // Screen and unlock actions are checked separately from the phone branch.
            // USER_PRESENT, USER_UNLOCKED and SCREEN_ON all lead to onScreenOn.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                WallpaperUtils.onScreenOn(context);
            } else if (Intent.ACTION_USER_UNLOCKED.equals(intent.getAction())) {
                WallpaperUtils.onScreenOn(context);
            }

            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                WallpaperUtils.onScreenOff(context);
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                WallpaperUtils.onScreenOn(context);
            }
        }

        // Works from transitions. In IDLE, RINGING, OFFHOOK, IDLE, the RINGING step marks the call
        // incoming and starts it, OFFHOOK right after RINGING does nothing, and the final IDLE
        // ends the incoming call. RINGING followed by IDLE is a missed call, and IDLE followed by
        // OFFHOOK starts an outgoing call.
        public void onCallStateChanged(Context context, int state) {
            // A repeated broadcast of the same state is ignored.
            if (lastState == state) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    incomingCall = true;
                    onIncomingCallStarted(context);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        incomingCall = false;
                        onOutgoingCallStarted(context);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        onMissedCall(context);
                    } else {
                        if (!incomingCall) {
                            onOutgoingCallEnded(context);
                        } else {
                            onIncomingCallEnded(context);
                        }
                    }
                    break;
            }
            // lastState is updated only after the switch, because the cases compare against the
            // previous state.
            lastState = state;
        }

        // Each start and end handler logs the event and forwards it to WallpaperUtils. A missed
        // call is handled as a call end.
        public final void onIncomingCallStarted(final Context context) {
            Logger.d("onIncomingCallStarted: ");
            WallpaperUtils.onCallStarted(context);
        }

        public final void onOutgoingCallStarted(final Context context) {
            Logger.d("onOutgoingCallStarted: \t\t");
            WallpaperUtils.onCallStarted(context);
        }

        public final void onIncomingCallEnded(final Context context) {
            Logger.d("onIncomingCallEnded: ");
            WallpaperUtils.onCallEnded(context);
        }

        public final void onOutgoingCallEnded(final Context context) {
            Logger.d("onOutgoingCallEnded: ");
            WallpaperUtils.onCallEnded(context);
        }

        public final void onMissedCall(final Context caller) {
            Logger.d("onMissedCall: ");
            WallpaperUtils.onCallEnded(caller);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // ACTION_USER_UNLOCKED exists only from API 24 (N), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            filter.addAction(Intent.ACTION_USER_UNLOCKED);
        }

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(phoneStateReceiver, filter);

        if (TextUtils.isEmpty(videoPath)) {
            videoPath = Prefs.getString("currentPath", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current path is saved so the next service start and each new surface can read it
        // back.
        if (!TextUtils.isEmpty(videoPath)) {
            Prefs.putString("currentPath", videoPath);
        }
        unregisterReceiver(phoneStateReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        // An action extra selects a control command for every engine. Without it, the intent is
        // handled as a request for a new video.
        if (intent.hasExtra("action")) {
            String action = intent.getStringExtra("action");
            if (TextUtils.equals(action, "recoverVolume")) {
                //恢复音量
                for (WallpaperEngine engine : engines) {
                    engine.resumePlayback();
                }
            } else if (TextUtils.equals(action, "muteVolume")) {
                for (WallpaperEngine engine : engines) {
                    // Each engine's unmute forwards to the player's mute, and the player is then
                    // told it is visible.
                    engine.unmute();
                    engine.forceRefresh(true);
                }
            } else if (TextUtils.equals(action, "openVolume")) {
                for (WallpaperEngine engine : engines) {
                    engine.mute();
                    engine.forceRefresh(false);
                }
            } else if (TextUtils.equals(action, "pauseVideo")) {
                for (WallpaperEngine engine : engines) {
                    engine.pausePlayback();
                }
            } else if (TextUtils.equals(action, "actionScreenOff")) {
                //息屏处理
                for (WallpaperEngine engine : engines) {
                    engine.onScreenOff();
                }
            } else if (TextUtils.equals(action, "actionScreenUnlock")) {
                //亮屏处理
                for (WallpaperEngine engine : engines) {
                    engine.onScreenOn();
                }
            }
        } else {
            // The url extra replaces the path. A missing or empty url falls back to the saved
            // path.
            String videoPath = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(videoPath)) {
                this.videoPath = videoPath;
            } else {
                this.videoPath = Prefs.getString("currentPath", "");
            }
            // loadMetadataAsync only schedules the work, so this catch sees only errors thrown
            // while scheduling. Read failures are handled in each engine's onSuccess.
            try {
                for (WallpaperEngine engine : engines) {
                    engine.loadMetadataAsync();
                }
            } catch (Exception e) {
                applyVideoPath(this.videoPath);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public Engine onCreateEngine() {
        // The new engine is added here, and its onCreate checks the list before adding it again.
        WallpaperEngine engine = new WallpaperEngine();
        if (!engines.contains(engine)) {
            engines.add(engine);
        }
        return engine;
    }

    @Override
    public void onStatusChanged(boolean engineVisibility, String key, String message) {

    }

}
