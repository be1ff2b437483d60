/*
 * Binds a ConstraintLayout-rooted network error layout with an image, several text views and four
 * retry-style text views. inflate builds the tree and passes its root to bind, which resolves
 * eight required children in order and then constructs the binding; the first absent child stops
 * binding with a NullPointerException naming its id.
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

import com.ralrilor.game.pbn.R;

public final class LayoutNetworkErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the child with id error_title_text.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final TextView networkErrorRetryButton;

    @NonNull
    public final TextView tvRetry;

    /**
     * Filled from the child with id background_text_view, not an id matching its field name.
     */
    @NonNull
    public final TextView btnRetry;

    /**
     * Assigns rootView and the six TextView fields without checks; the annotations are not
     * enforced at run time.
     */
    public LayoutNetworkErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView avatarImage, @NonNull TextView errorText,
            @NonNull TextView titleText, @NonNull TextView tvStart, @NonNull TextView retryButton, @NonNull TextView networkErrorRetryButton, @NonNull TextView tvRetry, @NonNull TextView btnRetry) {
        this.tvStart = tvStart;
        this.rootView = rootView;
        this.titleText = titleText;
        this.retryButton = retryButton;
        this.networkErrorRetryButton = networkErrorRetryButton;
        this.tvRetry = tvRetry;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns this layout's root for bind; the parent only lends layout params,
        // and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.layout_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        missingId: {
            // The first lookup expects the constraintlayout library's ImageFilterView; a view of
            // another type under network_error_image throws ClassCastException here.
            id = R.id.network_error_image;
            ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.error_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // retryButton, networkErrorRetryButton, tvRetry and btnRetry are four separate
            // required TextViews from four ids; a layout missing any one of them cannot be bound.
            id = R.id.retry_button;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
              break missingId;
            }

            id = R.id.networkErrorRetryButton;
            TextView networkErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorRetryButton == null) {
              break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
              break missingId;
            }

            id = R.id.background_text_view;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
              break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after all eight lookups succeed.
            return new LayoutNetworkErrorBinding((ConstraintLayout) rootView, avatarImage,
                    errorText, titleText, tvStart, retryButton, networkErrorRetryButton, tvRetry, btnRetry);
        }
        // The message names the id of the step that broke; for example, a missing tv_start leaves
        // id at R.id.tv_start.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
