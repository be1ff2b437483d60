package com.ralrilor.game.pbn.modules.journey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title drawn on the ribbon at the top of the journey dialogs: a centred single line.
 */
public class RibbonTitleView extends AppCompatTextView {
    public RibbonTitleView(Context context) {
        this(context, null);
    }

    public RibbonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
