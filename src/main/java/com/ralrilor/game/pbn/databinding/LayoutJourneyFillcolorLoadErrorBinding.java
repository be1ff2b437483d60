/*
 * Binds a FrameLayout-rooted error layout to typed fields: inflate builds the view tree and passes
 * its root to bind, which resolves required children in order and then calls the constructor. Two
 * fields are the root itself rather than children, and any required child that is absent stops
 * binding with a NullPointerException naming its id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class LayoutJourneyFillcolorLoadErrorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final PageStateView errorView;

    /**
     * Set by bind to the root cast to FrameLayout, so it is the same object as rootView and
     * flLoadError.
     */
    @NonNull
    public final FrameLayout retryButton;

    @NonNull
    public final ImageView retryIcon;

    /**
     * Filled from the child with id back_image.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final PageStateView loadStateView;

    @NonNull
    public final FrameLayout flLoadError;

    /**
     * Filled from the child with id error_retry, not an id matching this field's name.
     */
    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final PageStateView pageStateView;

    /**
     * Assigns every argument to its field unchecked; the NonNull annotations are not enforced at
     * run time.
     */
    public LayoutJourneyFillcolorLoadErrorBinding(@NonNull FrameLayout rootView,
            @NonNull PageStateView errorView, @NonNull FrameLayout retryButton,
            @NonNull ImageView retryIcon,
        @NonNull ImageView ivBack,
        @NonNull PageStateView loadStateView,
        @NonNull FrameLayout flLoadError,
        @NonNull ImageView errorImage,
        @NonNull PageStateView pageStateView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.retryIcon = retryIcon;
        this.ivBack = ivBack;
        this.loadStateView = loadStateView;
        this.flLoadError = flLoadError;
        this.errorImage = errorImage;
        this.pageStateView = pageStateView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutJourneyFillcolorLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJourneyFillcolorLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflater returning this layout's root, which bind requires; the
        // parent only lends layout params, and attachment follows by hand, needing a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_journey_fillcolor_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutJourneyFillcolorLoadErrorBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        // The first lookup runs before any cast, so a missing error_view is reported even if the
        // root is not a FrameLayout; for such a root the cast at retryButton then throws
        // ClassCastException.
        missingId: {
            id = R.id.error_view;
            PageStateView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            FrameLayout retryButton = (FrameLayout) rootView;

            id = R.id.retry_icon;
            ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
            if (retryIcon == null) {
                break missingId;
            }

            id = R.id.back_image;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
              break missingId;
            }

            id = R.id.load_state_view;
            PageStateView loadStateView = ViewBindings.findChildViewById(rootView, id);
            if (loadStateView == null) {
              break missingId;
            }

            FrameLayout flLoadError = (FrameLayout) rootView;

            id = R.id.error_retry;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
              break missingId;
            }

            id = R.id.page_state_view;
            PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
            if (pageStateView == null) {
              break missingId;
            }

            return new LayoutJourneyFillcolorLoadErrorBinding((FrameLayout) rootView, errorView,
                    retryButton, retryIcon, ivBack, loadStateView, flLoadError, errorImage, pageStateView);
        }
        // Only reached via a break, with id holding the failed lookup; for example, a missing
        // retry_icon leaves id at R.id.retry_icon and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
