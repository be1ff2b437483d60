/*
 * Fills the slots of a custom native ad view from a PAGNativeAd's data: title, description, icon,
 * button text, logo and media view. The public entry registers the show listener for the ad's
 * placement, then reports a template error with code -1 and stops if the ad, the view's child
 * layout or the ad data is missing. Only after those checks pass does it hand off to the private
 * filler. The filler writes each field only when both the ad value and its target view exist, then
 * makes the view visible.
 */
package com.talvirio.sdk.ads.adapters.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.sdk.Noxmobi;
import com.talvirio.sdk.ads.entity.NativeAd;
import com.talvirio.sdk.ads.nativead.custom.CustomNoxNativeView;
import com.talvirio.sdk.export.listener.OnNativeShowListener;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;

public class TikTokCustomNativeViewFiller {

    public static void fillIntoNoxCustomNativeView(final CustomNoxNativeView adView,
                                                   final NativeAd ad,
                                                   final PAGNativeAd mNativeAd,
                                                   final OnNativeShowListener nativeShowListener
    ) {
        final Context context = adView.getContext();

        String unitId = ad.getPlacementId();

        // The listener is registered before any check, so it stays bound to the placement even
        // when a later check returns early with an error.
        Noxmobi.getInstance().registerTemplateNativeStateListener(unitId, nativeShowListener);

        if (mNativeAd == null) {
            if (nativeShowListener != null) {
                nativeShowListener.onTemplateError(-1, "source error");
            }
            return;
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        ViewGroup.LayoutParams childViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Reports an error to the listener when the custom view has no child layout.
        if (adView.getNativeChildView() == null) {
            if (nativeShowListener != null) {
                nativeShowListener.onTemplateError(-1, "view error");
            }
            return;
        }
        // Checked here so the caller gets a "source error" callback; the filler repeats this check
        // but returns without any callback.
        if (mNativeAd.getNativeAdData() == null) {
            if (nativeShowListener != null) {
                nativeShowListener.onTemplateError(-1, "source error");
            }
            return;
        }
        realFillCustomNativeView(mNativeAd, adView);

    }

    /**
     * Head, body and call-to-action slots are cast to TextView, so those slots must hold TextViews
     * or a ClassCastException is thrown.
     */
    private static void realFillCustomNativeView(PAGNativeAd ad, CustomNoxNativeView childViewView) {
        PAGNativeAdData adData = ad.getNativeAdData();
        if (adData == null) {
            return;
        }

        if (adData.getTitle() != null && childViewView.getHeadView() != null) {
            ((TextView) childViewView.getHeadView()).setText(adData.getTitle());
        }

        if (adData.getDescription() != null && childViewView.getAdBodyView() != null) {
            ((TextView) childViewView.getAdBodyView()).setText(adData.getDescription());
        }

        PAGImageItem nativeIcon = adData.getIcon();
        // Glide loads the icon asynchronously into a new ImageView; addView appends it, so filling
        // the same view twice leaves two icons in the container.
        if (nativeIcon != null && nativeIcon.getImageUrl() != null && childViewView.getAdIconView() != null) {
            ImageView iv = new ImageView(childViewView.getContext());
            Glide.with(childViewView.getContext()).load(nativeIcon.getImageUrl()).into(iv);
            ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            childViewView.getAdIconView().addView(iv, iconParams);
        }

        if (childViewView.getCallToAction() != null) {
            TextView ctaText = ((TextView) childViewView.getCallToAction());
            // Null or empty button text sets the label to an empty string rather than leaving its
            // existing text in place.
            if (TextUtils.isEmpty(adData.getButtonText())) {
                ctaText.setText("");
            } else {
                ctaText.setText(adData.getButtonText());
            }
        }

        // Unlike the other fields, the logo is passed to the choices slot without first checking
        // that the custom view has a target for it.
        if (adData.getAdLogoView() != null) {
            childViewView.addChoicesView(adData.getAdLogoView());
        }

        if (adData.getMediaView() != null && childViewView.getAdMediaView() != null) {
            ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            childViewView.getAdMediaView().addView(adData.getMediaView(), contentParams);
        }

        // Runs even when some fields were skipped, so a partially filled view is still shown.
        childViewView.setVisibility(View.VISIBLE);

    }
}
