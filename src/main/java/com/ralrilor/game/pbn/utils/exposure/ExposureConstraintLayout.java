package com.ralrilor.game.pbn.utils.exposure;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root of a gallery item that carries the data it shows, so that exposure tracking can tell
 * which item a visible view stands for.
 */
public class ExposureConstraintLayout extends ConstraintLayout {
    @Nullable
    private Object exposureBindData;

    public ExposureConstraintLayout(Context context) {
        super(context);
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExposureBindData(@Nullable Object data) {
        exposureBindData = data;
    }

    @Nullable
    public Object getExposureBindData() {
        return exposureBindData;
    }
}
