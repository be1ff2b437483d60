/*
 * Wraps a layout whose root is a ConstraintLayout with no required children, exposing that root as
 * both rootView and rootLayout. bind only null-checks and casts the view, so unlike the
 * lookup-based bindings it never throws for a missing child.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class EmptyBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static EmptyBannerBinding bind(@NonNull View view) {
        // A null view fails here with the message rootView, before the cast is tried.
        Objects.requireNonNull(view, "rootView");
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new EmptyBannerBinding(constraintLayout, constraintLayout);
    }

    @NonNull
    public static EmptyBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a null parent the root's layout attributes are not turned into layout params.
        // Passing a parent with attachToRoot false lets them apply before the explicit addView.
        View root = layoutInflater.inflate(2131558623, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
