/*
 * Binds a layout rooted in a ConstraintLayout that must hold an ImageFilterView, a TextView and a
 * BLTextView. Either inflate overload inflates the layout and passes the root to bind, which
 * checks the three children in order and fails fast on the first absent one. The binding stores
 * only the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class EmptyNetworkErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyNetworkErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView imageFilterView, @NonNull TextView textView, @NonNull BLTextView backgroundTextView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyNetworkErrorBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so after a failed check it still holds the id that
        // was missing.
        int i = 2131362769;
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
        if (imageFilterView != null) {
            i = 2131364089;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131364250;
                BLTextView backgroundTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                if (backgroundTextView != null) {
                    return new EmptyNetworkErrorBinding((ConstraintLayout) view, imageFilterView, textView, backgroundTextView);
                }
            }
        }
        // The message uses the resource name for i: for example, the second id's name when the
        // ImageFilterView exists but the TextView does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EmptyNetworkErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyNetworkErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here. Attaching happens through
        // addView when attachToParent is true.
        View root = layoutInflater.inflate(2131558625, viewGroup, false);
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
