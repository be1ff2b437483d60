/*
 * Binds the item_received_achievement layout, whose root is a single ImageView, with no child
 * lookups. bind wraps that root, and rootView, thumb and frame all end up as the same ImageView
 * object. A change made through one field therefore shows through the other two.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

import java.util.Objects;

public final class ItemReceivedAchievementBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;
    @NonNull
    public final ImageView thumb;
    @NonNull
    public final ImageView frame;

    public ItemReceivedAchievementBinding(@NonNull ImageView rootView, @NonNull ImageView thumb) {
        this.rootView = rootView;
        this.thumb = thumb;
        // The medal image of the other layout version: the same root ImageView.
        this.frame = thumb;
    }

    @NonNull
    public static ItemReceivedAchievementBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView, before the
        // cast is attempted.
        Objects.requireNonNull(view, "rootView");
        // The root view is itself the only bound view.
        ImageView imageView = (ImageView) view;
        // The same object goes in as both root and thumb, and the constructor also copies thumb
        // into frame.
        return new ItemReceivedAchievementBinding(imageView, imageView);
    }

    @NonNull
    public static ItemReceivedAchievementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemReceivedAchievementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflated root is the ImageView itself, so bind's cast succeeds only while the
        // layout's top element stays an ImageView.
        View root = layoutInflater.inflate(R.layout.item_received_achievement, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
