/*
 * Wraps the activity_fill_heart_card_layout view tree, whose root is a LinearLayout. No children
 * are looked up, so bind only checks the root and casts it.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

public final class ActivityFillHeartCardLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityFillHeartCardLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityFillHeartCardLayoutBinding bind(@NonNull View rootView) {
        // The explicit check turns a null root into an error at bind time, instead of producing a
        // binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityFillHeartCardLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ActivityFillHeartCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFillHeartCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fill_heart_card_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this fails with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
