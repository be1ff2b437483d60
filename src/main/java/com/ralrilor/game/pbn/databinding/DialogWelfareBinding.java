/*
 * Binds a layout rooted in a ConstraintLayout, either by inflating it or by wrapping an inflated
 * view. bind requires four children in this order: a close ImageView, two ImageFilterViews and a
 * TextView. It throws naming the first id not found, and the binding keeps only the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogWelfareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DialogWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView, @NonNull ImageFilterView firstImageView, @NonNull ImageFilterView secondImageView, @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @NonNull
    public static DialogWelfareBinding bind(@NonNull View view) {
        // The first id comes from the imported R class rather than a numeric constant. i is
        // overwritten before each lookup so the exception below can report which one failed.
        int i = R.id.iv_close;
        ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (closeView != null) {
            i = 2131362656;
            ImageFilterView firstImageView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
            if (firstImageView != null) {
                i = 2131362947;
                ImageFilterView secondImageView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
                if (secondImageView != null) {
                    i = 2131364097;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The root is cast only after all four children were found, so a missing
                        // child is reported before a wrong root type would be.
                        return new DialogWelfareBinding((ConstraintLayout) view, closeView, firstImageView, secondImageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogWelfareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogWelfareBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so the parent only provides layout params for the root. The
        // addView below attaches it only when attachToParent is true, and then viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(2131558621, viewGroup, false);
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
