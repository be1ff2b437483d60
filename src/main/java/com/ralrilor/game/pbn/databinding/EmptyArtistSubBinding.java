/*
 * Binds a layout rooted in a ConstraintLayout that must contain an ImageFilterView, a TextView and
 * a BLTextView. Both inflate overloads end in bind, which looks the three children up in order and
 * throws a NullPointerException naming the first id not found. Only the root is stored on the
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

public final class EmptyArtistSubBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyArtistSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView imageFilterView, @NonNull TextView textView, @NonNull BLTextView backgroundTextView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EmptyArtistSubBinding bind(@NonNull View view) {
        // These are the same three ids, in the same order, that EmptyNetworkErrorBinding and
        // EmptyThemeSubBinding check, so bind behaves identically for those layouts.
        int i = 2131362769;
        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
        if (imageFilterView != null) {
            i = 2131364089;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131364250;
                BLTextView backgroundTextView = (BLTextView) ViewBindings.findChildViewById(view, i);
                if (backgroundTextView != null) {
                    return new EmptyArtistSubBinding((ConstraintLayout) view, imageFilterView, textView, backgroundTextView);
                }
            }
        }
        // i holds the id whose lookup returned null. For example, if the image and text were found
        // but the BLTextView was not, the message names the third id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EmptyArtistSubBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyArtistSubBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a parent given, its layout params apply to the root even though attachment waits
        // for the addView below.
        View root = layoutInflater.inflate(2131558622, viewGroup, false);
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
