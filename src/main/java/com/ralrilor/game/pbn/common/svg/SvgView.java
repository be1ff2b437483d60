package com.ralrilor.game.pbn.common.svg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the toolbars of the list screens show their artwork in.
 */
public class SvgView extends AppCompatImageView {
    public SvgView(Context context) {
        super(context);
    }

    public SvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
