/*
 * Binds the activity_fillcolor layout, whose root is a FrameLayout. bind looks up ten children in
 * a fixed order and stops at the first missing one, reporting its resource name. Only after every
 * lookup succeeds is the binding built, so its fields are never null. inflate inflates the layout
 * and passes the root to bind. The two TopTipsConstraintLayout fields are separate views found
 * under different IDs.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.TopTipsConstraintLayout;

public final class ActivityFillcolorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * tipsLayout and topTipsComplete share a custom type but are two distinct views, looked up
     * under different IDs.
     */
    @NonNull
    public final TopTipsConstraintLayout tipsLayout;

    @NonNull
    public final TextView tvPaintName;

    @NonNull
    public final TextView tvPaintNumber;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TopTipsConstraintLayout topTipsComplete;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are positional and must stay in the order bind passes them. The fragment container
     * is required and checked by bind just like the views kept in fields.
     */
    public ActivityFillcolorBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull ProgressBar progressBar, @NonNull TopTipsConstraintLayout tipsLayout,
            @NonNull TextView tvPaintName, @NonNull TextView tvPaintNumber,
            @NonNull TextView tvProgress, @NonNull TopTipsConstraintLayout topTipsComplete,
            @NonNull TextView counterText, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tipsLayout = tipsLayout;
        this.tvPaintName = tvPaintName;
        this.tvPaintNumber = tvPaintNumber;
        this.tvProgress = tvProgress;
        this.topTipsComplete = topTipsComplete;
        this.counterText = counterText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ActivityFillcolorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId: {
            // The fragment container is looked up first, so if it and later views are all missing,
            // the error names the container.
            id = 2131363364;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = 2131363449;
            // A lookup returns null when no view beneath the root has the ID. A view of another
            // class under the ID throws ClassCastException on assignment instead.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363751;
            TopTipsConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = 2131363822;
            TextView tvPaintName = ViewBindings.findChildViewById(rootView, id);
            if (tvPaintName == null) {
                break missingId;
            }

            id = 2131363875;
            TextView tvPaintNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPaintNumber == null) {
                break missingId;
            }

            id = 2131363877;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The last four IDs use R.id constants. They pass through the same null check, and a
            // missing one is reported by its resource name.
            id = R.id.top_tips_complete;
            TopTipsConstraintLayout topTipsComplete = ViewBindings.findChildViewById(rootView, id);
            if (topTipsComplete == null) {
                break missingId;
            }
            id = R.id.counter_text;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The FrameLayout cast throws ClassCastException if the layout's root is of another
            // type.
            return new ActivityFillcolorBinding((FrameLayout) rootView, fragmentContainerView,
                    progressBar, tipsLayout, tvPaintName, tvPaintNumber, tvProgress, topTipsComplete,
                    counterText, titleText, subtitleText);
        }
        // id still holds the ID whose lookup returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFillcolorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root bind needs. Passing
        // parent still gives that root matching layout params.
        View root = inflater.inflate(R.layout.activity_fillcolor, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
