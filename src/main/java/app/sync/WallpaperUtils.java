/*
 * Static helpers for wallpapers. They load a bitmap at screen size and set it for the home screen,
 * the lock screen or both, depending on API level and on two Permissions checks. Other helpers
 * drive the VideoWallpaper service. It is chosen through the system live wallpaper picker, or
 * messaged directly when it is already the active live wallpaper. Helpers run in the background on
 * the IO pool and report the result through WallpaperCallback.
 */
package app.sync;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralrilor.game.pbn.common.imgloader.ScreenSizeTransformation;
import com.ralrilor.game.pbn.modules.fillcolor.dynamicwallpaper.VideoWallpaper;
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class WallpaperUtils {
    /**
     * Log tag, read through getTag by the share error log below.
     */
    public static final String TAG = "jd6";

    public WallpaperUtils() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * True only when both Permissions checks are false, which is the case where setWallpaperBitmap
     * writes through WallpaperManager itself.
     */
    public static boolean isSystemWallpaperSupported() {
        return !Permissions.useThemeManager() && !Permissions.useAttachDataChooser();
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * On API 28 and above it calls clearWallpaper(). On older versions it calls clear(), and any
     * exception is only printed.
     */
    public static void clearWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(com.blankj.utilcode.util.Utils.getApp());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearWallpaper();
        } else {
            try {
                manager.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns a bitmap sized to the real screen, or null on any failure. submit().get() blocks the
     * calling thread, so this runs off the main thread, as setWallpaperFromPath does.
     */
    public static <T> Bitmap loadScreenSizedBitmap(T source) {
        try {
            WindowManager windowManager = (WindowManager)com.blankj.utilcode.util.Utils.getApp().getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics includes areas covered by system bars, so the size is that of the
            // whole physical screen.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            // Integer.MIN_VALUE is Glide's "original size" marker. Memory and disk caches are
            // skipped, and ScreenSizeTransformation receives the screen width and height.
            return Glide.with(com.blankj.utilcode.util.Utils.getApp()).asBitmap().load(source).format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE, Integer.MIN_VALUE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new ScreenSizeTransformation(metrics.widthPixels, metrics.heightPixels))).submit(metrics.widthPixels, metrics.heightPixels).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when the current wallpaper is a live wallpaper whose service class name equals
     * serviceName. A failure counts as false.
     */
    public static boolean isLiveWallpaperActive(Context context, String serviceName) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context.getApplicationContext()).getWallpaperInfo();
            // getWallpaperInfo returns null for a static image wallpaper, so that case is false.
            if (info != null && info.getServiceName().equals(serviceName)) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isLegacyMiui() {
        return Permissions.useAttachDataChooser();
    }

    /** The screen came on or was unlocked: the live wallpaper resumes. */
    public static void onScreenOn(Context context) {
        sendScreenUnlockAction(context);
    }

    /**
     * Does nothing unless VideoWallpaper is the active live wallpaper, a check made inside
     * sendScreenOffAction.
     */
    public static void onScreenOff(Context context) {
        sendScreenOffAction(context);
    }

    /** A phone call pauses the live wallpaper's video; its end brings the sound back. */
    public static void onCallStarted(Context context) {
        sendPauseVideoAction(context);
    }

    public static void onCallEnded(Context context) {
        sendRecoverVolumeAction(context);
    }

    /** The video of the live wallpaper can't be played: the wallpaper is cleared. */
    public static void onInvalidVideo() {
        clearWallpaper();
    }

    /**
     * Each send method starts VideoWallpaper with its own "action" extra. It does so only while
     * that service is the active live wallpaper, so no service is started for a static wallpaper.
     */
    public static void sendScreenOffAction(Context context) {
        if (isLiveWallpaperActive(context, VideoWallpaper.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, VideoWallpaper.class);
            intent.putExtra("action", "actionScreenOff");
            context.startService(intent);
        }

    }

    public static void sendScreenUnlockAction(Context context) {
        if (isLiveWallpaperActive(context, VideoWallpaper.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, VideoWallpaper.class);
            intent.putExtra("action", "actionScreenUnlock");
            context.startService(intent);
        }

    }

    public static void sendPauseVideoAction(Context context) {
        if (isLiveWallpaperActive(context, VideoWallpaper.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, VideoWallpaper.class);
            intent.putExtra("action", "pauseVideo");
            context.startService(intent);
        }

    }

    public static void sendRecoverVolumeAction(Context context) {
        if (isLiveWallpaperActive(context, VideoWallpaper.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, VideoWallpaper.class);
            intent.putExtra("action", "recoverVolume");
            context.startService(intent);
        }

    }

    /**
     * An empty or null path shows an error toast. When VideoWallpaper is already active, the new
     * path goes straight to it; otherwise the system picker is opened.
     */
    public static void setVideoWallpaper(Context context, String path, WallpaperUtils.WallpaperCallback callback) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(2131952723);
        } else {
            if (isLiveWallpaperActive(context, VideoWallpaper.class.getName())) {
                startVideoWallpaperService(context, path, callback);
            } else {
                // The callback is not called on this branch; the result depends on what the user
                // does in the picker.
                startLiveWallpaperChooser(context, path);
            }

        }
    }

    /**
     * The path is saved under "currentPath" before the picker opens, because the intent names only
     * the wallpaper component and carries no path. If no activity handles the intent, the
     * exception is printed and nothing else happens.
     */
    public static void startLiveWallpaperChooser(Context context, String path) {
        Prefs.putString("currentPath", path);
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, VideoWallpaper.class));

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The callback must not be null. Success is reported as soon as the service start is
     * requested, before any playback.
     */
    public static void startVideoWallpaperService(Context context, String path, WallpaperUtils.WallpaperCallback callback) {
        Prefs.putString("currentPath", path);
        Intent intent = new Intent(context, VideoWallpaper.class);
        intent.putExtra("url", path);
        context.startService(intent);
        ToastUtils.showShort(2131952724);
        callback.onSuccess();
    }

    /**
     * Saves the bitmap as a JPEG on the IO pool, then opens the theme manager's wallpaper detail
     * screen for that file. If launching fails, the exception is swallowed.
     */
    public static void openInMiuiThemeManager(final Bitmap bitmap) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            public String doInBackground() throws Throwable {
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath());
                // The file name is the current time in milliseconds, so each call writes a new
                // file instead of overwriting one.
                String path = com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath() + File.separator + System.currentTimeMillis() + ".jpg";
                com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                return path;
            }

            public void onSuccess(String path) {
                try {
                    ComponentName component = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");
                    Uri uri = com.blankj.utilcode.util.UriUtils.file2Uri(new File(path));
                    Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.setComponent(component);
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    // The result comes back to FillColorActivity only when it is the live top
                    // activity. Otherwise the application context launches the screen, which needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && activity instanceof FillColorActivity) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivityForResult(intent, FillColorActivity.resultRequestCode);
                    } else {
                        // A non-activity context needs the new-task flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        com.blankj.utilcode.util.Utils.getApp().startActivity(intent);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Offers the bitmap through an ATTACH_DATA chooser. The intent's URI comes from inserting the
     * bitmap into MediaStore. The same top-activity test as above decides whether the chooser is
     * started for a result.
     */
    public static void shareBitmapAsImage(final Bitmap bitmap) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            public String doInBackground() throws Throwable {
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath());
                String path = com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath() + File.separator + System.currentTimeMillis() + ".jpg";
                com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                return path;
            }

            public void onSuccess(String path) {
                try {
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(com.blankj.utilcode.util.Utils.getApp().getContentResolver(), bitmap, (String)null, (String)null));
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setData(uri);
                    Intent chooser = Intent.createChooser(intent, com.blankj.utilcode.util.Utils.getApp().getResources().getString(2131951971));
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && activity instanceof FillColorActivity) {
                        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivityForResult(chooser, FillColorActivity.resultRequestCode);
                    } else {
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        com.blankj.utilcode.util.Utils.getApp().startActivity(chooser);
                    }
                } catch (Exception e) {
                    // Any failure is logged and not reported to the caller.
                    Log.e(WallpaperUtils.getTag(), "onNext: ", e);
                }

            }
        });
    }

    public static void applyWallpaper(Bitmap bitmap, int target) throws IOException {
        setWallpaperBitmap(bitmap, target);
    }

    /**
     * target 0 sets the home screen, 1 the lock screen, and 2 both; other values only suggest
     * dimensions. Flags 1 and 2 are WallpaperManager FLAG_SYSTEM and FLAG_LOCK. For target 1, the
     * two Permissions checks can route the bitmap to another app asynchronously, so the method
     * returns before the wallpaper changes.
     */
    public static void setWallpaperBitmap(Bitmap bitmap, int target) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(com.blankj.utilcode.util.Utils.getApp());
        // Suggests the bitmap's own size, so the launcher does not scale or crop it to another
        // desired size.
        manager.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
        if (target != 0) {
            if (target != 1) {
                if (target == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Flag 3 sets home and lock together, and the second call then writes the
                        // lock screen again. The full-bitmap rect means no cropping, and false
                        // means no backup.
                        manager.setBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), false, 3);
                        manager.setBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), false, 2);
                    } else {
                        // Before API 24 there is no target flag, so the bitmap is compressed to a
                        // JPEG at quality 100 in memory and passed as a stream.
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
                        manager.setStream(inputStream);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The theme manager route is tried first, then the ATTACH_DATA chooser, and only
                // then a direct FLAG_LOCK write.
                if (Permissions.useThemeManager()) {
                    openInMiuiThemeManager(bitmap);
                } else if (Permissions.useAttachDataChooser()) {
                    shareBitmapAsImage(bitmap);
                } else {
                    manager.setBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), false, 2);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.setBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), false, 1);
        } else {
            manager.setBitmap(bitmap);
        }

    }

    /**
     * Loads the file at screen size and applies it on the IO pool. The callback may be null.
     */
    public static void setWallpaperFromPath(final String path, final int target, final WallpaperUtils.WallpaperCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            public Boolean doInBackground() throws Throwable {
                boolean applied = false;

                try {
                    // If loading fails, the bitmap is null and setWallpaperBitmap throws. The
                    // catch below turns that into false.
                    Bitmap bitmap = loadScreenSizedBitmap(path);
                    applyWallpaper(bitmap, target);
                    applied = true;
                } catch (Exception e) {
                }

                return applied;
            }

            public void onFail(Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }

            }

            // false from the background step also ends in onFailed, so a caught failure is
            // reported the same way as onFail.
            public void onSuccess(Boolean result) {
                if (result != null && result && callback != null) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onFailed();
                }

            }
        });
    }

    public interface WallpaperCallback {
        void onSuccess();

        void onFailed();
    }
}
