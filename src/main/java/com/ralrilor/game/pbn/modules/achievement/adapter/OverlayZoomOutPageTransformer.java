/*
 * Scales and fades each banner page by its distance from the centre page and shifts it half a page
 * width back toward the centre so that neighbouring pages overlap. The scale never drops below the
 * minimum scale, and alpha rises linearly from the minimum alpha to 1 as the scale goes from the
 * minimum to 1.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter;

import android.view.View;

import com.youth.banner.transformer.BasePageTransformer;

public class OverlayZoomOutPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = .85f;
    private static final float DEFAULT_MIN_ALPHA = .5f;

    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public OverlayZoomOutPageTransformer() {
        
    }

    public OverlayZoomOutPageTransformer(float minScale, float minAlpha) {
        mMinScale = minScale;
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View view, float position) {
        //仅仅做缩放和渐隐处理
        int pageWidth = view.getWidth();

        float scaleFactor = Math.max(mMinScale, 1 - Math.abs(position));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setTranslationX(-pageWidth / 2 * position);
        // With the defaults, position 0.1 gives scale 0.9, so alpha = 0.5 + 0.05 / 0.15 * 0.5 ≈
        // 0.667.
        view.setAlpha(mMinAlpha + (scaleFactor - mMinScale) / (1 - mMinScale) * (1 - mMinAlpha));
    }
}
