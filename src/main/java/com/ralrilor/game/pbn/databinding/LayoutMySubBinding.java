/*
 * Binds a ConstraintLayout-rooted layout holding an image, text fields, a placeholder View and two
 * ViewPager2 pagers. Either inflate overload produces the root and passes it to bind, which finds
 * nine required children in a fixed order and stops at the first absent one with a
 * NullPointerException naming its id. The root is cast only when the binding is constructed.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralrilor.game.pbn.R;

public final class LayoutMySubBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the child with id cover_image, not an id matching this field name.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Filled from the child with id sub_desc_text.
     */
    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View placeholderView;

    /**
     * Two separate ViewPager2 children, found under sub_viewpager and pager, so configuring one
     * does not affect the other.
     */
    @NonNull
    public final ViewPager2 subViewpager;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tvSubsTheme;

    @NonNull
    public final TextView tvSubsArtist;

    /**
     * Field assignment order differs from parameter order but changes nothing, since each final
     * field is set once from its own argument; the annotations do not block nulls.
     */
    public LayoutMySubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
            @NonNull TextView descText, @NonNull TextView nameText,
            @NonNull TextView emptyTextView, @NonNull View placeholderView,
            @NonNull ViewPager2 subViewpager, @NonNull ViewPager2 pager, @NonNull TextView tvSubsTheme, @NonNull TextView tvSubsArtist) {
        this.pager = pager;
        this.tvSubsTheme = tvSubsTheme;
        this.tvSubsArtist = tvSubsArtist;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.descText = descText;
        this.nameText = nameText;
        this.placeholderView = placeholderView;
        this.subViewpager = subViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMySubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMySubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's own root for bind; the parent only supplies layout
        // params, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_my_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMySubBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cover_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.sub_desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // emptyTextView must exist for binding to succeed; as the fourth lookup, its absence
            // is reported only if the first three were found.
            id = R.id.emptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.sub_viewpager;
            ViewPager2 subViewpager = ViewBindings.findChildViewById(rootView, id);
            if (subViewpager == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // tvSubsTheme and tvSubsArtist use camel-case ids matching their field names exactly.
            id = R.id.tvSubsTheme;
            TextView tvSubsTheme = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsTheme == null) {
                break missingId;
            }

            id = R.id.tvSubsArtist;
            TextView tvSubsArtist = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsArtist == null) {
                break missingId;
            }

            // All nine lookups succeeded; the cast to ConstraintLayout happens only here, so a
            // root of another type with every child present throws ClassCastException at this
            // point.
            return new LayoutMySubBinding((ConstraintLayout) rootView, avatarImage, descText,
                    nameText, emptyTextView, placeholderView, subViewpager, pager, tvSubsTheme, tvSubsArtist);
        }
        // The message names the id of the step that broke, such as name_text when the third lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
