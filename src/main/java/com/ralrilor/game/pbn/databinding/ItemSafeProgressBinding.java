/*
 * Binds the item_safe_progress layout: a LinearLayout root holding a required ProgressBar and a
 * required TextView, both exposed as final fields. bind casts the root first, then looks up the
 * two children in order and throws naming the first one missing. The inflate overloads inflate the
 * layout and delegate to bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ItemSafeProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ProgressBar safeProgressBar;
    @NonNull
    public final TextView safeProgressTv;

    // container is the root view again and is not kept as a separate field.
    public ItemSafeProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar safeProgressBar, @NonNull TextView safeProgressTv) {
        this.rootView = rootView;
        this.safeProgressBar = safeProgressBar;
        this.safeProgressTv = safeProgressTv;
    }

    @NonNull
    public static ItemSafeProgressBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when both children exist.
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the lookup in progress, so the throw below names whichever child was missing
        // first.
        int id = 2131363646;
        ProgressBar safeProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363646);
        if (safeProgressBar != null) {
            id = 2131363647;
            TextView safeProgressTv = (TextView) ViewBindings.findChildViewById(view, 2131363647);
            if (safeProgressTv != null) {
                // The root is passed a second time in the container slot.
                return new ItemSafeProgressBinding(linearLayout, linearLayout, safeProgressBar, safeProgressTv);
            }
        }
        // Reached when either child is absent. If the progress bar is missing, the tracked id
        // still names it, even if the text view is also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSafeProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSafeProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's LinearLayout root.
        // Attaching, if requested, follows, and viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.item_safe_progress, viewGroup, false);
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
