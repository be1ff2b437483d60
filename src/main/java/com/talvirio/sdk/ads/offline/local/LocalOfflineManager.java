/*
 * Drives the bundled offline ads for interstitial and banner placements. It plays a local video,
 * replaces it with a local image once the video ends, opens the store on click, and reports
 * impressions and clicks. Each placement gets an impression id and a bid id from prepareIds, and
 * these are substituted into the tracking URL templates. Tracking runs on a thread pool: when
 * online, the URL goes to a postback context; when offline, it is saved in TrackingStore,
 * impressions as a ';'-joined list and clicks as "url@count" entries. A pendingResume flag carries
 * a "connect" choice from the network dialog to the next activity resume, where the deferred click
 * is handled.
 */
package com.talvirio.sdk.ads.offline.local;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.IntentLauncher;
import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.talvirio.sdk.ads.offline.AdConstants;
import com.talvirio.sdk.ads.offline.OfflineNetworkTips;
import com.talvirio.sdk.ads.videoplay.media.VideoPlayView;
import com.talvirio.sdk.ads.videoplay.media.VideoPlayListener;
import com.talvirio.sdk.ads.web.PostBackContext;
import com.talvirio.sdk.ads.web.tracking.TrackingRecord;
import com.talvirio.sdk.ads.web.tracking.TrackingStore;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.json.ThreadPool;
import com.talvirio.sdk.json.NetworkUtils;
import com.talvirio.sdk.json.DimenUtils;
import com.talvirio.sdk.entity.OfflineAd;
import com.talvirio.sdk.export.entity.AdSize;
import com.talvirio.sdk.export.listener.OnBannerShowListener;
import com.talvirio.sdk.export.listener.OnInterstitialShowListener;
import com.talvirio.sdk.log.DebugLog;
import com.talvirio.sdk.other.FirebaseLog;
import com.talvirio.sdk.utils.DeviceUtils;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @Desc offline ad manager
 */
public class LocalOfflineManager {
    /**
     * Created lazily by getInstance on first use and returned unchanged afterwards.
     */
    public static LocalOfflineManager instance;


    /**
     * Impression id per placement id. Entries are overwritten whenever prepareIds runs for that
     * placement.
     */
    private Map<String, String> impIds = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Bid id per placement id, written together with the impression id by prepareIds.
     */
    private Map<String, String> bidIds = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * One flag shared by all placements: set when the user picks "connect" in the network dialog,
     * and cleared by handlePendingResume.
     */
    private boolean pendingResume =
            false;


    /**
     * At most one listener per placement; a later setInterstitialListener call replaces the
     * earlier one.
     */
    private Map<String, OnInterstitialShowListener> interstitialListeners = new HashMap<>();

    public static LocalOfflineManager getInstance() {
        if (instance == null) {
            instance = new LocalOfflineManager();
        }
        return instance;
    }

    /**
     * Lets the caller of showLocalAd add its own logging and listener events after the manager's
     * click handling.
     */
    public interface LocalAdClickCallback {
        void onAdClicked();
    }

    /**
     * display network tips dialog.
     */

    public void showNetworkTips(final Context context, String placementId) {
        // "Connect" defers the click until the next resume. "Continue" sends click tracking
        // without opening the store and restarts playback.
        OfflineNetworkTips.show(context, new OfflineNetworkTips.TipsCallback() {
            @Override
            public void onConnectClick() {
                DebugLog.debug("[LocalOfflineManager] ,network tips Connect network click");
                // Read by handlePendingResume, which LocalOfflineAdActivity.onResume calls, so the
                // deferred click is handled when the user returns.
                pendingResume = true;
            }

            @Override
            public void onContinueClick() {

                // Still offline at this point, so sendClickTracking's own network check stores the
                // click in TrackingStore instead of posting it.
                sendClickTracking(context, placementId);

                DebugLog.debug("[LocalOfflineManager] ,network tips continue click");
                // Calls the activity's onResume directly to resume the player and run
                // handlePendingResume. For a banner context that is not this activity, nothing is
                // resumed.
                if (context instanceof LocalOfflineAdActivity) {
                    ((LocalOfflineAdActivity) context).onResume();
                }
            }
        });
    }

    /**
     * The listener and fresh ids are stored before the activity starts, so its impression tracking
     * and listener lookups find them. Each show gets new ids.
     */
    public void showInterstitial(Context context, String placementId, OnInterstitialShowListener listener) {
        setInterstitialListener(placementId, listener);
        prepareIds(placementId);
        Intent i = new Intent(context, LocalOfflineAdActivity.class);
        i.putExtra("placementId", placementId);
        context.startActivity(i);
    }

    public void showLocalAd(AdConstants.AdType adType, final Context context, final String placementId, ViewGroup container
            , RelativeLayout.LayoutParams layoutParams, final LocalAdClickCallback callback) {
        ImageView imageView = new ImageView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the video tap: store when online, network dialog when offline.
                // The callback runs in both cases.
                if (NetworkUtils.isNetworkConnected(context)) {
                    onAdClick(context, placementId);
                } else {
                    showNetworkTips(context, placementId);
                }

                if (callback != null) {
                    callback.onAdClicked();
                }
            }
        });

        String url;
        // Any type other than BANNER gets the portrait image.
        if (adType == AdConstants.AdType.BANNER) {
            url = "file:///android_asset/local_ad/dog/local_banner_ad_img.jpg";
        } else {
            url = "file:///android_asset/local_ad/dog/local_ad_img_port.jpg";
        }

        // Drops whatever the container held, such as the finished video or banner wrapper, so only
        // the image remains.
        container.removeAllViews();
        container.addView(imageView, layoutParams);

        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Generates a random UUID and strips its dashes. For example,
     * "123e4567-e89b-12d3-a456-426614174000" becomes the 32-character
     * "123e4567e89b12d3a456426614174000". Synchronized so the two puts of one call are not
     * interleaved with another prepareIds call.
     */
    public synchronized void prepareIds(String placementId) {
        String impId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(impId)) {
            impId = impId.replace("-", "");
        }
        impIds.put(placementId, impId);
        String bidId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(bidId)) {
            bidId = bidId.replace("-", "");
        }
        bidIds.put(placementId, bidId);
    }

    public void showBanner(String placementId, int adSize, NoxBannerView container, OnBannerShowListener listener) {
        // When the size code is unknown (null entity), width and height stay WRAP_CONTENT;
        // otherwise the entity's dp size is converted to pixels.
        AdSize adSizeEntity = AdSize.getAdSize(adSize);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSizeEntity != null) {
            width = (int) DimenUtils.dpToPx(container.getContext(), adSizeEntity.getWidth());
            height = (int) DimenUtils.dpToPx(container.getContext(), adSizeEntity.getHeight());
        }
        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());

        // Centered params, reused for the wrapper, the video and later the image that replaces
        // them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        VideoPlayView videoView = new VideoPlayView(container.getContext());
        videoView.setOnVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onVideoStart() {
                // send local ad showing
                FirebaseLog.getInstance().trackLocalAdShow(placementId, "banner");


                // showBanner never calls prepareIds, so the first banner impression gets its ids
                // from the fallback inside sendImpressionTracking.
                sendImpressionTracking(container.getContext(), placementId);

                if (listener != null) {
                    listener.onBannerImpression();
                }

            }

            @Override
            public void onVideoPlaying() {

            }

            @Override
            public void onVideoPaused(String s, float v) {
            }

            @Override
            public void onVideoProgressChanged(float p0, float p1) {

            }

            @Override
            public void onVideoFinished(String s, float v, Bitmap bitmap) {
                // Clears the banner container, which removes the wrapper and video, and puts the
                // banner image in with the same params. Image taps then add the click log and the
                // listener's click event.
                showLocalAd(AdConstants.AdType.BANNER, container.getContext(), placementId, container
                        , layoutParams, new LocalAdClickCallback() {
                            @Override
                            public void onAdClicked() {
                                FirebaseLog.getInstance().trackLocalAdClick(placementId, "banner");
                                if (listener != null) {
                                    listener.onBannerClick();
                                }
                            }
                        });
            }

            // Unlike the interstitial, a banner playback error triggers nothing.
            @Override
            public void onVideoError(int errorCode, String errorMsg) {

            }


        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send click tracking
                FirebaseLog.getInstance()
                        .trackLocalAdClick(placementId, "banner");

                // Pauses playback before the store or network dialog takes focus.
                videoView.pause();
                if (NetworkUtils.isNetworkConnected(container.getContext())) {
                    onAdClick(container.getContext(), placementId);
                } else {
                    showNetworkTips(container.getContext(), placementId);
                }

                if (listener != null) {
                    listener.onBannerClick();
                }
            }
        });
        if (Noxmobi.getInstance()
                .getNoxmobiOptions()
                .isMuted()) {
            videoView.mute();
        }
        videoView.setupVideoView("file:///android_asset/local_ad/dog/local_banner_ad_video.mp4");


        relativeLayout.addView(videoView, layoutParams);
        // Nests the video in a wrapper and adds the wrapper without clearing the container first,
        // unlike showLocalAd.
        container.addView(relativeLayout, layoutParams);
    }


    public void setInterstitialListener(String placementId, OnInterstitialShowListener listener) {
        interstitialListeners.put(placementId, listener);
    }

    /**
     * Returns null both when nothing is stored for the placement and when null was stored.
     */
    public OnInterstitialShowListener getInterstitialListener(String placementId) {
        if (interstitialListeners.containsKey(placementId)) {
            return interstitialListeners.get(placementId);
        }
        return null;
    }

    public void handlePendingResume(Context context, String placementId) {
        // One-shot: the flag is cleared before acting, so later resumes do nothing until "connect"
        // is chosen again.
        if (pendingResume) {
            pendingResume = false;
            Log.e("[LocalOfflineManager] ", "onResume deal");
            // If the network is back, the deferred click opens the store and sends tracking;
            // otherwise only click tracking runs, which stores the click offline.
            if (NetworkUtils.isNetworkConnected(context)) {
                onAdClick(context, placementId);
            } else {
                sendClickTracking(context, placementId);
            }
        }
    }

    public void onAdClick(Context context, final String placementId) {
        String impId = impIds.get(placementId);
        String bidId = bidIds.get(placementId);

        // Makes sure the placement has ids before click tracking reads them, even if
        // showInterstitial never ran for it.
        if (TextUtils.isEmpty(impId) || TextUtils.isEmpty(bidId)) {
            prepareIds(placementId);
            impId = impIds.get(placementId);
            bidId = bidIds.get(placementId);
        }

        // Opens a fixed store listing through IntentLauncher, then queues click tracking.
        IntentLauncher.openStore(placementId, "https://play.google.com/store/apps/details?id=com.example.puzzlegame", context);


        sendClickTracking(context, placementId);
    }

    public void sendClickTracking(final Context context, final String placementId) {
        // Runs on the thread pool, so the device ids are read and the network is checked at run
        // time, not when the tap happened.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String impId = impIds.get(placementId);
                String bidId = bidIds.get(placementId);
                String macAddress = DeviceUtils.getMacAddress(context);
                String googleAAId = DeviceUtils.getGoogleAdvertisingID(context);
                String androidId = DeviceUtils.getAndroidId(context);

                // Same fallback as in onAdClick: if either id is missing, new ones are generated
                // and used.
                if (TextUtils.isEmpty(impId) || TextUtils.isEmpty(bidId)) {
                    prepareIds(placementId);
                    impId = impIds.get(placementId);
                    bidId = bidIds.get(placementId);
                }
                // Each {name} placeholder in the template is replaced literally with the matching
                // value: ids, placement id and device identifiers.
                String finalClickUrl = "https://tracking.example/dsp/ws/action/random/click?ad_id=10857&imp_id={imp_id}&data_center=3&media_source=noxmobi&p_id={p_id}&gaid={gaid}&android_id={android_id}&bid_id={bid_id}&mac={mac}&mobile_bid=1&s2s=1"
                        .replace("{imp_id}", impId)
                        .replace("{bid_id}", bidId)
                        .replace("{p_id}", placementId)
                        .replace("{gaid}", googleAAId)
                        .replace("{android_id}", androidId)
                        .replace("{mac}", macAddress);
                // Offline clicks are kept for later instead of being dropped.
                if (!NetworkUtils.isNetworkConnected(context)) {

                    recordClick(placementId, finalClickUrl);
                } else {
                    sendPostback(finalClickUrl);
                }


            }
        };
        ThreadPool.getExecutor().submit(runnable);
    }

    /**
     * Mirrors sendClickTracking with the impression template. It is called once per video start
     * from both the interstitial and the banner.
     */
    public void sendImpressionTracking(final Context context, final String placementId) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String impId = impIds.get(placementId);
                String bidId = bidIds.get(placementId);
                String macAddress = DeviceUtils.getMacAddress(context);
                String googleAAId = DeviceUtils.getGoogleAdvertisingID(context);
                String androidId = DeviceUtils.getAndroidId(context);

                if (TextUtils.isEmpty(impId) || TextUtils.isEmpty(bidId)) {
                    prepareIds(placementId);
                    impId = impIds.get(placementId);
                    bidId = bidIds.get(placementId);
                }
                String finalImpUrl = "https://tracking.example/dsp/ws/action/random/imp?ad_id=10857&imp_id={imp_id}&data_center=3&media_source=noxmobi&p_id={p_id}&gaid={gaid}&android_id={android_id}&bid_id={bid_id}&mac={mac}&mobile_bid=1&temptttype=2"
                        .replace("{imp_id}", impId)
                        .replace("{bid_id}", bidId)
                        .replace("{p_id}", placementId)
                        .replace("{gaid}", googleAAId)
                        .replace("{android_id}", androidId)
                        .replace("{mac}", macAddress);
                // Offline impressions are appended to the stored impression list instead of being
                // posted.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    recordImpression(placementId, finalImpUrl);
                } else {

                    sendPostback(finalImpUrl);
                }

            }
        };
        ThreadPool.getExecutor().submit(runnable);
    }

    private void sendPostback(String url) {
        // Looks up the postback handler registered under this key. If none is registered, the URL
        // is dropped silently; an empty URL is skipped as well.
        PostBackContext postBackContext = (PostBackContext) ContextProxy
                .getNoxContext("aiad_postback_context");
        if (postBackContext == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {

            postBackContext.postbackTracking(url);
        }
    }

    private void recordImpression(String placementId, String finalImpUrl) {
        // An empty placement id on the returned record is treated as no stored record yet, so a
        // new OfflineAd is saved.
        TrackingRecord trackingRecord = TrackingStore.getInstance()
                .getRecord(placementId);
        if (TextUtils.isEmpty(trackingRecord.getPlacementId())) {
            OfflineAd offlineAd = new OfflineAd();
            offlineAd.setPlacementId(placementId);
            offlineAd.setImpTrackLinks(finalImpUrl);
            TrackingStore.getInstance()
                    .saveRecord(placementId, offlineAd);
        } else {
            String impLinks = trackingRecord.getImpTrackLinks();

            String resultImpLinks = impLinks;

            if (!TextUtils.isEmpty(resultImpLinks)) {
                // Appends with ';', so impression URLs "u1" then "u2" are stored as "u1;u2".
                // Repeats are appended again rather than counted.
                resultImpLinks = resultImpLinks + ";" + finalImpUrl;
            } else {
                resultImpLinks = finalImpUrl;
            }
            TrackingStore.getInstance()
                    .updateImpLinks(placementId, resultImpLinks);
        }

    }

    /**
     * Stores offline click links as "url@count" entries joined by ";".
     */
    private void recordClick(String placementId, String finalClickUrl) {
        TrackingRecord trackingRecord = TrackingStore.getInstance()
                .getRecord(placementId);
        if (TextUtils.isEmpty(trackingRecord.getPlacementId())) {
            OfflineAd offlineAd = new OfflineAd();
            offlineAd.setPlacementId(placementId);
            offlineAd.setClickTrackLinks(finalClickUrl + "@1");
            TrackingStore.getInstance()
                    .saveRecord(placementId, offlineAd);
        } else {
            String clickLinks = trackingRecord.getClickTrackLinks();

            Log.e("[LocalOfflineManager] ", "to save click getLinks:" + clickLinks);
            final StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(clickLinks)) {
                // Ids stay fixed for a placement until prepareIds runs again, so repeat offline
                // taps within one show build the same URL and bump its count. For example, stored
                // "X@2;Y@1" plus click X gives "X@3;Y@1", while a new URL Z gives "X@2;Y@1;Z@1".
                if (clickLinks.contains(finalClickUrl)) {
                    String[] urls = clickLinks.split(";");
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i].contains(finalClickUrl)) {
                            // A ';' goes only before entries after the first, so the rebuilt
                            // string keeps the original separators.
                            if (i != 0) {
                                sb.append(";");
                            }
                            Log.e("[LocalOfflineManager] ", "to save click url:" + urls[i]);
                            // The count is the text after the first '@' of the stored entry. The
                            // entry is rewritten as the current URL plus the incremented count.
                            int currentCount = Integer.parseInt(urls[i].split("@")[1]);
                            sb.append(finalClickUrl)
                                    .append("@")
                                    .append(currentCount + 1);
                        } else {
                            if (i != 0) {
                                sb.append(";");
                            }
                            sb.append(urls[i]);
                        }
                    }
                } else {
                    sb.append(clickLinks).append(";").append(finalClickUrl)
                            .append("@")
                            .append(1);
                }
            } else {
                sb.append(finalClickUrl)
                        .append("@")
                        .append(1);
            }
            String resultClickLinks = sb.toString();
            // Overwrites the stored click list with the rebuilt string.
            TrackingStore.getInstance()
                    .updateClickLinks(placementId, resultClickLinks);
        }

    }
}
