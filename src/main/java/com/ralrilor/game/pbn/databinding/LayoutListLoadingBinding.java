/*
 * Binds a layout whose root is a LinearLayout and exposes no child references; inflate creates the
 * tree and bind only wraps the root.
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

public final class LayoutListLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutListLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs no child lookups, so the only failures are a null root or a root that is not a
     * LinearLayout.
     */
    @NonNull
    public static LayoutListLoadingBinding bind(@NonNull View rootView) {
        // Checked explicitly because the NonNull annotation is not enforced; the exception message
        // is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new LayoutListLoadingBinding((LinearLayout) rootView);
    }
}
