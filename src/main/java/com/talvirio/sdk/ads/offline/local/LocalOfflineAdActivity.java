/*
 * Runs a full-screen interstitial that plays a bundled video from the app assets and, when the
 * video ends, swaps it for a bundled still image in the same container. When playback starts, it
 * logs the show, sends impression tracking, notifies the placement's listener and reveals the
 * close button; a playback error also reveals the button. Taps go through the shared
 * LocalOfflineManager, which opens the store when online and shows a network dialog when offline.
 * The manager also holds the per-placement listener that receives click and close callbacks. The
 * placement id arrives as an intent extra and keys every manager call.
 */
package com.talvirio.sdk.ads.offline.local;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.R;
import com.talvirio.sdk.ads.offline.AdConstants;
import com.talvirio.sdk.ads.offline.OfflineAdController;
import com.talvirio.sdk.ads.videoplay.media.VideoPlayView;
import com.talvirio.sdk.ads.videoplay.media.VideoPlayListener;
import com.talvirio.sdk.json.NetworkUtils;
import com.talvirio.sdk.export.listener.OnInterstitialShowListener;
import com.talvirio.sdk.other.FirebaseLog;

/**
 * @Desc Offline Ad
 */
public class LocalOfflineAdActivity extends Activity {

    /**
     * Created in setupVideoView. After the video finishes, the container's children are replaced
     * by the image, but this field still points at the detached player, which onPause and onResume
     * keep pausing and resuming.
     */
    private VideoPlayView videoView;
    /**
     * Read from the "placementId" extra that LocalOfflineManager.showInterstitial puts on the
     * intent; null if the activity is started without it.
     */
    private String placementId;
    private RelativeLayout container;
    private ImageView closeButton;
    private boolean adShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_offline_ad);
        placementId = getIntent().getStringExtra("placementId");
        // initViews must run first, because setupVideoView adds the player to the container that
        // initViews looks up.
        initViews();
        setupVideoView();
    }

    private void setupVideoView() {
        videoView = new VideoPlayView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(videoView, layoutParams);

        videoView.setOnVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onVideoStart() {
                // send local ad showing
                FirebaseLog.getInstance()
                        .trackLocalAdShow(placementId, "interstitial");

                //tracking impression
                LocalOfflineManager.getInstance().sendImpressionTracking(LocalOfflineAdActivity.this, placementId);

                // The listener is whatever showInterstitial stored for this placement and may be
                // null.
                OnInterstitialShowListener listener = LocalOfflineManager.getInstance()
                        .getInterstitialListener(placementId);
                if (listener != null) {
                    listener.onInterstitialImpression();
                }

                // The close button is made visible only here and on a playback error, so the ad
                // cannot be dismissed with it before the video starts or fails.
                revealCloseButton(LocalOfflineAdActivity.this);
            }

            @Override
            public void onVideoPlaying() {
            }

            @Override
            public void onVideoPaused(String videoURL, float position) {
            }

            @Override
            public void onVideoProgressChanged(float p0, float p1) {

            }

            @Override
            public void onVideoFinished(String videoURL, float position, Bitmap coverBitmap) {
                // Ends the video phase; the image then replaces the player in the container.
                handleVideoFinished(LocalOfflineAdActivity.this);
            }

            @Override
            public void onVideoError(int errorCode, String errorMsg) {
                revealCloseButton(LocalOfflineAdActivity.this);
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send click tracking
                FirebaseLog.getInstance()
                        .trackLocalAdClick(placementId, "interstitial");

                // Pauses playback before the store or network dialog takes focus.
                LocalOfflineAdActivity.getVideoView(LocalOfflineAdActivity.this).pause();

                // Offline taps do not open the store here; the dialog's choice decides later
                // whether the store opens or only click tracking is sent.
                if (NetworkUtils.isNetworkConnected(LocalOfflineAdActivity.this)) {
                    LocalOfflineManager.getInstance().onAdClick(LocalOfflineAdActivity.this, placementId);
                } else {
                    LocalOfflineManager.getInstance().showNetworkTips(LocalOfflineAdActivity.this, placementId);
                }

                OnInterstitialShowListener listener = LocalOfflineManager.getInstance()
                        .getInterstitialListener(placementId);
                if (listener != null) {
                    listener.onInterstitialClick();
                }
            }
        });
        // The mute setting comes from the global SDK options, so it applies to every local ad.
        if (Noxmobi.getInstance().getNoxmobiOptions().isMuted()) {
            videoView.mute();
        }
        videoView.setupVideoView("file:///android_asset/local_ad/dog/local_ad_video_port.mp4");
    }


    public static String getPlacementId(LocalOfflineAdActivity localUnitedActivity) {
        return localUnitedActivity.placementId;
    }

    public static VideoPlayView getVideoView(LocalOfflineAdActivity localUnitedActivity) {
        return localUnitedActivity.videoView;
    }

    private void initViews() {
        closeButton = findViewById(R.id.nox_local_offline_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseLog.getInstance()
                        .trackLocalAdClose(placementId, "interstitial");
                // finish only requests the activity to close, so the listener call below still
                // runs in this callback.
                finish();
                OnInterstitialShowListener listener = LocalOfflineManager.getInstance()
                        .getInterstitialListener(placementId);
                if (listener != null) {
                    listener.onInterstitialClose();
                }
            }
        });
        container = findViewById(R.id.nox_local_offline_container);
    }

    private void showOfflineAd() {
        // Clears the container, including the finished video, and adds the portrait image. The
        // manager handles the network check and the store for image taps, and this callback adds
        // the click log and the listener's click event.
        LocalOfflineManager.getInstance().showLocalAd(AdConstants.AdType.INTERSTITIAL, this, placementId, container,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                new LocalOfflineManager.LocalAdClickCallback() {
                    @Override
                    public void onAdClicked() {
                        FirebaseLog.getInstance().trackLocalAdClick(placementId, "interstitial");

                        OnInterstitialShowListener listener = LocalOfflineManager.getInstance()
                                .getInterstitialListener(placementId);
                        if (listener != null) {
                            listener.onInterstitialClick();
                        }
                    }
                });
    }

    /**
     * Static entry point, taking the activity explicitly, that reaches the private showOfflineAd
     * from the anonymous player listener.
     */
    public static void handleVideoFinished(LocalOfflineAdActivity localOfflineAdActivity) {
        localOfflineAdActivity.showOfflineAd();
    }

    public static void revealCloseButton(LocalOfflineAdActivity localOfflineAdActivity) {
        localOfflineAdActivity.showCloseButton();
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the shared offline ad controller as destroyed once this screen goes away.
        OfflineAdController.getInstance()
                .setDestroyed(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to Activity's default handling. The close button is the exit this
        // code provides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player and then lets the manager act on a "connect" choice made earlier in
        // the network dialog.
        if (videoView != null) {
            videoView.resume();
        }
        LocalOfflineManager.getInstance().handlePendingResume(LocalOfflineAdActivity.this, placementId);
    }

}
