/*
 * Binds a ConstraintLayout-rooted loading layout that uses a custom circular progress widget.
 * inflate creates the tree and passes its root to bind, which checks four required children in a
 * fixed order and then calls the constructor; the first absent child stops binding with a
 * NullPointerException naming its id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class LayoutMatchgameLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * A custom progress widget found under circle_progress; a view of a different type at that id
     * fails with ClassCastException during bind.
     */
    @NonNull
    public final CircleProgress progressView;

    /**
     * Found under status_textView; the id's mixed case must match the layout exactly.
     */
    @NonNull
    public final TextView statusTextView;

    /**
     * Assigns rootView, container, progressView and statusTextView unchecked; the NonNull
     * annotations do not stop nulls at run time.
     */
    public LayoutMatchgameLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull CircleProgress progressView,
            @NonNull TextView percentText, @NonNull TextView statusTextView,
            @NonNull TextView errorView) {
        this.rootView = rootView;
        this.container = container;
        this.progressView = progressView;
        this.statusTextView = statusTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMatchgameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMatchgameLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's own root for bind; a given parent only supplies layout
        // params, and attachToParent true needs that parent to be non-null.
        View root = inflater.inflate(R.layout.layout_matchgame_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMatchgameLoadingBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        missingId: {
            // Cast before the lookups, so a root of another type throws ClassCastException before
            // any missing child is reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.circle_progress;
            CircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.percent_text;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.status_textView;
            TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            // The error view is a TextView under loading_error_view and is the last requirement,
            // so a layout lacking only it fails after the other three lookups succeed.
            id = R.id.loading_error_view;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            return new LayoutMatchgameLoadingBinding((ConstraintLayout) rootView, container,
                    progressView, percentText, statusTextView, errorView);
        }
        // Builds the message from the id left by the step that broke, such as circle_progress when
        // the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
