/*
 * Wraps a layout rooted in a LinearLayout with no required children. bind null-checks and casts
 * the given view, and getRoot returns that same view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class EmptyEventListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyEventListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyEventListBinding bind(@NonNull View view) {
        // Throws with the message rootView on null. A root that is not a LinearLayout fails at the
        // next line's cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        LinearLayout linearLayout = (LinearLayout) view;
        return new EmptyEventListBinding(linearLayout, linearLayout);
    }

    @NonNull
    public static EmptyEventListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyEventListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true needs a non-null viewGroup, since the view is added to it explicitly
        // after inflation.
        View root = layoutInflater.inflate(2131558624, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
