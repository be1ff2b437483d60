/*
 * Binds a layout rooted in a ConstraintLayout with required ImageFilterView, TextView and
 * BLTextView children. Inflating goes through bind, which checks the children one id at a time and
 * throws a NullPointerException naming the first that is absent. Only the root survives on the
 * binding.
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

public final class EmptyThemeSubBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyThemeSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView imageFilterView, @NonNull TextView textView, @NonNull BLTextView backgroundTextView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyThemeSubBinding bind(@NonNull View view) {
        // The three ids match those in EmptyArtistSubBinding and EmptyNetworkErrorBinding; only
        // the inflated layout differs.
        int i = 2131362769;
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
        if (imageFilterView != null) {
            i = 2131364089;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131364250;
                BLTextView backgroundTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                if (backgroundTextView != null) {
                    return new EmptyThemeSubBinding((ConstraintLayout) view, imageFilterView, textView, backgroundTextView);
                }
            }
        }
        // If the ImageFilterView lookup fails, i is still the first id, so the message names that
        // view and the later ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EmptyThemeSubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyThemeSubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly; the explicit addView below does, so viewGroup must be
        // non-null whenever attachToParent is true.
        View root = layoutInflater.inflate(2131558626, viewGroup, false);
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
