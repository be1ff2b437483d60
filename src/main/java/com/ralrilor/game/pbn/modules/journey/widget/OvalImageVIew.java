/*
 * An image view masked to the oval of its bounds; the outline is recomputed from the view's
 * current width and height whenever it is requested.
 */
package com.ralrilor.game.pbn.modules.journey.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to the oval of its bounds (the avatar of the journey screens).
 */
public class OvalImageVIew extends AppCompatImageView {
    public OvalImageVIew(Context context) {
        this(context, null);
    }

    public OvalImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the oval outline would only shape the shadow, and the image would
        // still draw as a full rectangle.
        setClipToOutline(true);
    }
}
