/*
 * Binds a layout whose root is a FrameLayout, either by inflating it through inflate or by
 * wrapping an already inflated view through bind. Both inflate overloads end in bind, which
 * requires an ImageView and a TextView child and throws if either is missing. It then stores the
 * same root under two field names.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVerifySubsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;

    public DialogVerifySubsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static DialogVerifySubsBinding bind(@NonNull View view) {
        // The cast runs before any child lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view exception.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = 2131362734;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = 2131363882;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new DialogVerifySubsBinding(frameLayout, frameLayout, imageView, textView);
            }
        }
        // Reached when a lookup returns null. Because i still holds the id that failed, the
        // message names that view: for example, the second id if the ImageView was found but the
        // TextView was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogVerifySubsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogVerifySubsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params. Attaching is done by the explicit addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131558620, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
