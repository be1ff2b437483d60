/*
 * Builds and drives a full-screen VAST video ad. fillVast assembles a black RelativeLayout with a
 * loading spinner, the video view, an optional hidden end-card image and, depending on a flag, a
 * close button; the video view's callbacks then drive everything else. On start the spinner is
 * hidden, a countdown is added unless the close button is already shown, and start and impression
 * are reported. Progress fires each quartile event once, and finish or error reveals the end card
 * and replaces the countdown with a close button. playVast is a view-less path through
 * MediaPlayerController that reports through the same tracker and listener helpers.
 */
package com.talvirio.sdk.agreement.vast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvirio.sdk.agreement.AgreementManager;
import com.talvirio.sdk.agreement.AgreementShowListener;
import com.talvirio.sdk.agreement.utils.DensityUtils;
import com.talvirio.sdk.agreement.utils.GlideUtils;
import com.talvirio.sdk.agreement.utils.UrlHandler;
import com.talvirio.sdk.agreement.vast.media.MediaPlayerController;
import com.talvirio.sdk.agreement.vast.media.OnMediaPlayerListener;
import com.talvirio.sdk.agreement.vast.ui.CloseButton;
import com.talvirio.sdk.agreement.vast.ui.CycleProcessingView;
import com.talvirio.sdk.agreement.vast.ui.OnVideoPlayListener;
import com.talvirio.sdk.agreement.vast.ui.VastPlayerActivity;
import com.talvirio.sdk.agreement.vast.ui.VideoPlayView;
import com.talvirio.sdk.agreement.vast.ui.VideoTimeCountdownView;

import java.util.ArrayList;

/**
 * One instance serves one showing: the report flags below are never reset, so the impression and
 * each quartile are delivered at most once per instance. Every listener call goes through the
 * AgreementShowListener that AgreementManager returns for the entity's create id.
 */
public class VastPlayerController {

    private final static String TAG = "VastPlayerController";

    private final static String CLICK_FLAG_VIDEO = "click_video";
    private final static String CLICK_FLAG_ENDCARD = "click_endcard";

    /**
     * Created only by playMedia through playVast, and null on the fillVast path, which is why
     * pause and resume check it.
     */
    private MediaPlayerController mediaPlayerController = null;

    /**
     * Set by playVideo during fillVast; its parent is the body layout, which later callbacks use
     * to add the countdown and the close button.
     */
    private VideoPlayView videoPlayView = null;
    /**
     * Stays null when there is no first companion or its image URL is empty, so showEndCard then
     * does nothing.
     */
    private ImageView endCardImgView = null;

    private VideoTimeCountdownView videoTimeCountdownView;
    /**
     * Lets deliveryImpression notify the listener only once, even though both start callbacks call
     * it.
     */
    private boolean isImpression = false;
    /**
     * Quartile flags read and set by trackProcessEvent so that firstQuartile, midpoint and
     * thirdQuartile are each tracked once.
     */
    private boolean isFirstReport = false;
    private boolean isMidReport = false;
    private boolean isThirdReport = false;

    private VastEntity vastEntity;
    private CycleProcessingView loadingView;
    private CloseButton closeButton;
    /**
     * Read by fillVast and again in onVideoStart, so it must be set through setCloseBtnImmediately
     * before fillVast; true shows the close button at once and skips the countdown.
     */
    private boolean isCloseBtnImmediately;


    /**
     * Returns null if any step throws, so callers must handle null. Children are added as spinner,
     * video, end card, then close button, and RelativeLayout draws later children on top, so a
     * shown end card covers the video and the close button stays above both.
     */
    public View fillVast(Context context, VastEntity vastEntity) {
        try {
            this.vastEntity = vastEntity;

            RelativeLayout bodyLayout = new RelativeLayout(context);
            bodyLayout.setBackgroundColor(Color.BLACK);

            addLoading(context, bodyLayout);
            addVideoView(context, bodyLayout);
            addEndCard(context, bodyLayout);
            if (isCloseBtnImmediately) {
                addCloseBt(context, bodyLayout);
            }
            return bodyLayout;

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The spinner is centred and animates from the start; hideLoading stops and hides it when
     * onVideoStart arrives.
     */
    private void addLoading(final Context context, RelativeLayout bodyLayout) {
        loadingView = new CycleProcessingView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bodyLayout.addView(loadingView, layoutParams);
        loadingView.start();
    }

    /**
     * context must be an Activity, because the click handler casts it and finishes it. Each call
     * creates a new button and overwrites the closeButton field.
     */
    private void addCloseBt(final Context context, RelativeLayout bodyLayout) {
        closeButton = new CloseButton(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // This margin goes to setMargins as raw pixels, unlike the countdown radius, which is
        // converted from dp.
        int margin = 10;
        layoutParams.setMargins(margin, margin, margin, margin);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        bodyLayout.addView(closeButton, layoutParams);
    }

    /**
     * Sits in the same top-right spot as the close button, so the finish and error callbacks hide
     * it before adding that button. The radius is 19dp converted to pixels, and counting starts
     * from the whole seconds parsed in onVideoStart.
     */
    private void addCountDownBt(final Context context, RelativeLayout bodyLayout, long videoDurationSeconds) {
        videoTimeCountdownView = new VideoTimeCountdownView(context);
        int radius = (int) DensityUtils.dip2px(context, 19.0);
        videoTimeCountdownView.setRadius(radius);
        videoTimeCountdownView.setCountdownMode(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = 10;
        layoutParams.setMargins(margin, margin, margin, margin);
        bodyLayout.addView(videoTimeCountdownView, layoutParams);
        videoTimeCountdownView.startCountDownTime(videoDurationSeconds);
    }

    /**
     * Only the first companion ad is used. No end card is made when the list is null or empty, its
     * first entry is null, or the image URL is empty. The image starts GONE but loads through
     * Glide right away, so it is ready when showEndCard makes it visible.
     */
    private void addEndCard(final Context context, RelativeLayout bodyLayout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (vastEntity.getCompanionads() != null && vastEntity.getCompanionads().size() > 0 && vastEntity.getCompanionads().get(0) != null) {
            VideoAdCompanionAdEntity adCompanionAdEntity = vastEntity.getCompanionads().get(0);
            String imgUrl = adCompanionAdEntity.getImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            endCardImgView = new ImageView(context);
            endCardImgView.setVisibility(View.GONE);
            endCardImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "click end card");
                    openUrl(context);
                    deliveryClick(CLICK_FLAG_ENDCARD);
                }
            });

            GlideUtils.with(context).load(imgUrl).into(endCardImgView);
            bodyLayout.addView(endCardImgView, layoutParams);
        }
    }


    /**
     * The view fills the whole body, and playVideo begins setup with the media URL before the view
     * is attached.
     */
    private void addVideoView(Context context, RelativeLayout bodyLayout) {
        RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        VideoPlayView videoPlayView = playVideo(context);
        bodyLayout.addView(videoPlayView, videoLayoutParams);
    }


    /**
     * Takes effect only when called before fillVast, since both fillVast and onVideoStart read the
     * flag.
     */
    public void setCloseBtnImmediately(boolean closeBtnImmediately) {
        isCloseBtnImmediately = closeBtnImmediately;
    }

    /**
     * Plays through MediaPlayerController without building any view, and uses the same report
     * flags and listener helpers as the view path.
     */
    public void playVast(Context context, VastEntity vastEntity) {
        this.vastEntity = vastEntity;
        playMedia(context);
    }

    private void playMedia(Context context) {
        // getCurrentMediaFile must not be null here; its URL is handed to the player as is.
        String url = vastEntity.getCurrentMediaFile().getMediaFile();

        mediaPlayerController = new MediaPlayerController();
        mediaPlayerController.create(context, url, null);
        mediaPlayerController.setMediaPlayerListener(new OnMediaPlayerListener() {
            @Override
            public void onMediaFinished(String url, float duration) {
                // Here completion also delivers close, because this path has no end card or close
                // button to wait for.
                EventTracker.getInstance().trackTrackingEvent("complete", vastEntity);
                deliveryMediaFinish();
                deliveryClose();
            }

            @Override
            public void onMediaStart() {
                // The start event is tracked on every call, while the impression goes to the
                // listener only once through the isImpression guard.
                EventTracker.getInstance().trackTrackingEvent("start", vastEntity);
                EventTracker.getInstance().trackImpTracking(vastEntity);
                deliveryImpression();
            }

            @Override
            public void onMediaPaused(String url, float duration) {
                EventTracker.getInstance().trackTrackingEvent("pause", vastEntity);
            }

            @Override
            public void onMediaPlaying() {
            }

            @Override
            public void onMediaError(int code, String message) {
                deliveryShowError(code, message);

            }

            @Override
            public void onMediaProgressChanged(float current, float duration) {
                // Shares the quartile flags with the view path, so a quartile reported by one path
                // is not repeated by the other.
                trackProcessEvent(current, duration);
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {

            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

            }
        });

    }


    /*
     视频播放控制
    */
    private VideoPlayView playVideo(final Context context) {
        // setupVideoView at the end starts loading this URL only after both the click listener and
        // the play listener are attached.
        String url = vastEntity.getCurrentMediaFile().getMediaFile();

        videoPlayView = new VideoPlayView(context);
        videoPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "click video");
                openUrl(context);
                deliveryClick(CLICK_FLAG_VIDEO);
            }
        });
        //播放器对外部的开放接口回调
        videoPlayView.setOnVideoPlayListener(new OnVideoPlayListener() {
            @Override
            public void onVideoStart() {
                Log.e(TAG, "onVideoStart");
                hideLoading();

                if (!isCloseBtnImmediately) {
                    //计算视频的总时间秒数
                    String durationTime = vastEntity.getDuration();
                    // Duration must be "HH:MM:SS" with two-digit fields at fixed positions. For
                    // example, "00:01:30" gives 30 seconds, 1 minute and 0 hours, so 30 + 60 + 0 =
                    // 90 seconds. A shorter string throws StringIndexOutOfBoundsException, and
                    // non-digits throw NumberFormatException.
                    long seconds = Long.parseLong(durationTime.substring(6, 8));
                    long minutes = Long.parseLong(durationTime.substring(3, 5));
                    long hours = Long.parseLong(durationTime.substring(0, 2));

                    long videoDurationTime = seconds + minutes * 60 + hours * 60 * 60;
                    Log.e("jdoe", "判断线程：" + Thread.currentThread().getName());
                    // The video view's parent is the body layout built in fillVast, so the
                    // countdown lands in the same container.
                    RelativeLayout bodyLayout = (RelativeLayout) videoPlayView.getParent();
                    addCountDownBt(context, bodyLayout, videoDurationTime);
                }

                // The start event is tracked each time this fires; only the impression is limited
                // to once.
                EventTracker.getInstance().trackTrackingEvent("start", vastEntity);
                EventTracker.getInstance().trackImpTracking(vastEntity);
                deliveryImpression();

            }

            @Override
            public void onVideoFinished(String url, float duration, Bitmap bitmap) {
                Log.e(TAG, "onVideoFinished videoUrl:" + url + ",duration:" + duration);
                //当视频播放完的时候，这是事件的上报
                EventTracker.getInstance().trackTrackingEvent("complete", vastEntity);
                deliveryMediaFinish();
                // The end card becomes visible before the close button is added, so the button is
                // drawn above it.
                showEndCard();

                //只有当关闭的bt存在后 则不再添加
                if (null == closeButton || closeButton.getVisibility() != View.VISIBLE) {
                    // Reached when no close button exists yet or it is not visible. The countdown
                    // is hidden first because the close button takes its top-right spot.
                    RelativeLayout bodyLayout = (RelativeLayout) videoPlayView.getParent();
                    hideCountDownBt();
                    addCloseBt(context, bodyLayout);
                }
            }


            @Override
            public void onVideoProgressChanged(float current, float duration) {
                // Each progress tick is logged and passed straight to trackProcessEvent.
                Log.e(TAG, "onVideoProcessChanged position:" + current + ",duration:" + duration);
                //当视频播放过程中 25% ，50%，75%
                trackProcessEvent(current, duration);
            }


            @Override
            public void onVideoError(int code, String message) {
                Log.e(TAG, "onVideoError code:" + code + ",message:" + message);
                // On error the listener gets onShowError, the player view is released, and the ad
                // falls back to the end card and close button. Unlike normal finish, it reports
                // neither complete nor media finish.
                deliveryShowError(code, message);
                videoPlayView.releaseVideoView();
                showEndCard();
                if (null == closeButton || closeButton.getVisibility() != View.VISIBLE) {
                    RelativeLayout bodyLayout = (RelativeLayout) videoPlayView.getParent();
                    hideCountDownBt();
                    addCloseBt(context, bodyLayout);
                }

            }

            @Override
            public void onVideoSkip() {
                // Skip, playing, paused and close are only logged here; they track no events.
                Log.e(TAG, "onVideoSkip");
            }

            @Override
            public void onVideoPlaying() {
                Log.e(TAG, "onVideoPlaying");
            }

            @Override
            public void onVideoPaused(String url, float position) {
                Log.e(TAG, "onVideoPaused videoUrl:" + url + ",position:" + position);
            }

            @Override
            public void onVideoClose() {
                Log.e(TAG, "onVideoClose");
            }
        });
        videoPlayView.setupVideoView(url);
        return videoPlayView;

    }

    //展示支持页
    private void showEndCard() {
        // The end-card listener call happens only when an end card exists, so ads without a
        // companion image never report it.
        if (null != endCardImgView) {
            deliveryEndcardShow();
            endCardImgView.setVisibility(View.VISIBLE);
        }

    }

    //hide loading
    private void hideLoading() {
        // Stops the animation and hides the spinner; the view stays in the layout.
        if (loadingView != null) {
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }


    /*
    视频上报的跟踪
    */
    private void trackProcessEvent(float position, float duration) {
        // The ratio of position to duration, both in the same unit. Thresholds are strict: 30 of
        // 120 gives exactly 0.25 and fires nothing until a later tick passes it. A jump straight
        // to 0.8 fires all three events in one call, and zero over zero gives NaN, which fails
        // every comparison.
        double process = position / duration;

        if (process > 0.25 && !isFirstReport) {
            EventTracker.getInstance().trackTrackingEvent("firstQuartile", vastEntity);
            isFirstReport = true;
        }
        if (process > 0.5 && !isMidReport) {
            EventTracker.getInstance().trackTrackingEvent("midpoint", vastEntity);
            isMidReport = true;
        }
        if (process > 0.75 && !isThirdReport) {
            EventTracker.getInstance().trackTrackingEvent("thirdQuartile", vastEntity);
            isThirdReport = true;
        }
    }


    /**
     * Tracks close and notifies the listener through deliveryClose.
     */
    public void release() {
        Log.e(TAG, "release video player activity");
        deliveryClose();

    }

    /**
     * Each player is null-checked because fillVast creates only the view and playVast creates only
     * the controller.
     */
    public void pause() {

        if (videoPlayView != null) {
            videoPlayView.pauseVideo();
        }
        if (mediaPlayerController != null) {
            mediaPlayerController.pauseVideo();
        }

    }

    /**
     * Mirrors pause for whichever players exist.
     */
    public void resume() {
        if (videoPlayView != null) {
            videoPlayView.resumeVideo();
        }
        if (mediaPlayerController != null) {
            mediaPlayerController.resumeVideo();
        }

    }

    /*
    广告点击跳转处理
    */
    private void openUrl(Context context) {
        try {
            // The ad's own click-through URL wins; the first companion's click-through is used
            // only when that is empty.
            if (vastEntity == null) {
                return;
            }
            String clickThroughUrl = vastEntity.getClickThrough();
            if (TextUtils.isEmpty(clickThroughUrl)) {
                ArrayList<VideoAdCompanionAdEntity> companionadList = vastEntity.getCompanionads();
                if (companionadList != null && companionadList.size() > 0) {
                    VideoAdCompanionAdEntity companionAdEntity = companionadList.get(0);
                    clickThroughUrl = companionAdEntity.getCompanionClickThrough();
                }
            }

            if (TextUtils.isEmpty(clickThroughUrl)) {
                return;
            }
            // This value goes to UrlHandler.doOpenUrl as is; both of its callbacks only log the
            // outcome.
            int closeTime = 10;
            UrlHandler.doOpenUrl(context, new OnClickOpenListener() {
                @Override
                public void onOpenSuccess() {
                    //当广告的link点击成功后的回调，比如打开成功
                    Log.e(TAG, "do open url success");
                }

                @Override
                public void onOpenFailed(int i, String errorMessage) {
                    //当广告的link点击失败后的回调，比如打开失败
                    Log.e(TAG, "do open url failed code:" + i + ",message:" + errorMessage);
                }
            }, closeTime, clickThroughUrl);
        } catch (Exception ex) {
            // Exceptions here are printed and do not reach the click handler, which still calls
            // deliveryClick after openUrl returns.
            ex.printStackTrace();
        }

    }


    /**
     * Only sets the countdown to GONE; the view stays in the layout.
     */
    private void hideCountDownBt() {
        if (videoTimeCountdownView != null) {
            if (videoTimeCountdownView.getVisibility() == View.VISIBLE) {
                videoTimeCountdownView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 开启一个新的Activity来承载VAST播放功能
     */
    public void startPlayer(Context context, String createId) {
        // Launches VastPlayerActivity and passes the creative id under the extra key "createId".
        Intent i = new Intent(context, VastPlayerActivity.class);
        i.putExtra("createId", createId);
        context.startActivity(i);
    }


    /**
     * The flag is set before notifying, and only when the entity and create id are present, so a
     * missing id leaves it false and a later start can try again.
     */
    private void deliveryImpression() {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null || isImpression) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        isImpression = true;
        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onImpression();
        }
    }


    /**
     * code is one of the CLICK_FLAG constants, telling the listener whether the video or the end
     * card was tapped. Unlike the impression, every click is delivered.
     */
    private void deliveryClick(String code) {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onClick(code);
        }

    }


    /**
     * Nothing happens without a create id, not even the close tracking event. Each call tracks
     * close again, so finishing in playVast and then calling release reports it twice.
     */
    private void deliveryClose() {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        //关闭的eventtracker事件
        EventTracker.getInstance().trackTrackingEvent("close", vastEntity);

        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onClose();
        }
    }


    /**
     * Follows the same lookup as the other delivery helpers and passes the player's code and
     * message to the listener unchanged.
     */
    private void deliveryShowError(int code, String message) {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onShowError(code, message);
        }
    }


    /**
     * Called from both completion callbacks, so the listener hears media finish from whichever
     * path is playing.
     */
    private void deliveryMediaFinish() {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onMediaFinish();
        }
    }

    /**
     * Called only from showEndCard, once an end card actually exists.
     */
    private void deliveryEndcardShow() {
        VastEntity vastEntity = this.vastEntity;
        if (vastEntity == null) {
            return;
        }
        String createId = vastEntity.getCreateId();
        if (TextUtils.isEmpty(createId)) {
            return;
        }
        AgreementShowListener showListener = AgreementManager.getInstance().getShowListener(createId);
        if (showListener != null) {
            showListener.onEndCardShow();
        }
    }


}
