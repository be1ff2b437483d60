/*
 * Binds a ConstraintLayout-rooted layout made of an avatar, several icons, text fields and a plain
 * View. bind resolves twelve required children in a fixed order, stopping at the first absent one
 * with a NullPointerException naming its id, and casts the root only when constructing the
 * binding. The binding keeps the root and the last looked-up view as fields; inflate feeds bind
 * the freshly inflated root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.GradientTextView;

public final class LayoutMemoryShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the child with id view1; the constructor receives it as view_ and stores it here.
     */
    @NonNull
    public final View view;

    /**
     * Assigns rootView and view from view_; the NonNull annotations are not enforced, so nulls
     * passed directly are kept.
     */
    public LayoutMemoryShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage, @NonNull ImageView chatIcon,
            @NonNull ImageView diamondIcon, @NonNull GradientTextView diamondsTextView,
            @NonNull TextView dynamicDate, @NonNull TextView hintIcon,
            @NonNull TextView hintToBeUsedTextView, @NonNull TextView mistakesIcon,
            @NonNull TextView mistakesToBeAvoidedTextView, @NonNull TextView tvTime,
            @NonNull TextView userName, @NonNull View view_) {
        this.rootView = rootView;
        this.view = view_;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemoryShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemoryShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns this layout's root for bind; the parent, if any, only supplies
        // layout params, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.layout_memory_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemoryShareBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        // No cast happens until construction, so with a root that is not a ConstraintLayout a
        // missing child is still reported by id, and only a complete tree reaches the
        // ClassCastException.
        missingId: {
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.chat_icon;
            ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatIcon == null) {
                break missingId;
            }

            id = R.id.diamond_icon;
            ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
            if (diamondIcon == null) {
                break missingId;
            }

            // Expected to be the custom GradientTextView; a plain TextView at diamonds_textView
            // makes this assignment throw ClassCastException.
            id = R.id.diamonds_textView;
            GradientTextView diamondsTextView = ViewBindings.findChildViewById(rootView, id);
            if (diamondsTextView == null) {
                break missingId;
            }

            id = R.id.dynamic_date;
            TextView dynamicDate = ViewBindings.findChildViewById(rootView, id);
            if (dynamicDate == null) {
                break missingId;
            }

            // hint_icon and mistakes_icon are bound as TextViews, so a layout that puts image
            // views there fails binding with ClassCastException.
            id = R.id.hint_icon;
            TextView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = R.id.hint_to_be_used_textView;
            TextView hintToBeUsedTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintToBeUsedTextView == null) {
                break missingId;
            }

            id = R.id.mistakes_icon;
            TextView mistakesIcon = ViewBindings.findChildViewById(rootView, id);
            if (mistakesIcon == null) {
                break missingId;
            }

            id = R.id.mistakes_to_be_avoided_textView;
            TextView mistakesToBeAvoidedTextView = ViewBindings.findChildViewById(rootView, id);
            if (mistakesToBeAvoidedTextView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // userName is camel case in the resource id, unlike the snake-case ids around it, and
            // must match the layout exactly.
            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Any View type is accepted for view1, so only its absence can stop binding here.
            id = R.id.view1;
            View view_ = ViewBindings.findChildViewById(rootView, id);
            if (view_ == null) {
                break missingId;
            }

            return new LayoutMemoryShareBinding((ConstraintLayout) rootView, avatarImage, chatIcon,
                    diamondIcon, diamondsTextView, dynamicDate, hintIcon, hintToBeUsedTextView,
                    mistakesIcon, mistakesToBeAvoidedTextView, tvTime, userName, view_);
        }
        // Example: if dynamic_date is missing, four lookups succeed, the fifth breaks with id set
        // to R.id.dynamic_date, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
