/*
 * Wraps one inflated layout so callers reach its widgets through typed final fields instead of
 * repeated id lookups. Control runs from either inflate overload into bind, which resolves each
 * required child by id in a fixed order and then hands everything to the constructor. bind can
 * also be called directly on a root that was inflated elsewhere. The root must be a
 * ConstraintLayout, and the first required child that cannot be found stops binding with a
 * NullPointerException naming that child's resource id. Fields are set once and point into the
 * live view tree, so the binding holds no state of its own.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutJourneyFillcolorLoadBinding implements ViewBinding {
    /**
     * The layout's outermost view, returned by getRoot; when built by bind, container and
     * clLoading refer to this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind fills this with the root cast to ConstraintLayout, so it is the
     * same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSceneIcon;

    @NonNull
    public final TextView tvSceneTitle;

    @NonNull
    public final TextView tvSceneDesc;

    @NonNull
    public final TextView tvLoadingTip;

    /**
     * Also the root itself when built by bind, so changes made through clLoading, container or
     * rootView all reach one view.
     */
    @NonNull
    public final ConstraintLayout clLoading;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoadingPercent;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView sceneTitleText;

    @NonNull
    public final TextView sceneDescText;

    @NonNull
    public final TextView loadingText;

    /**
     * Copies each argument into its field without checking; the NonNull annotations are not
     * enforced at run time, so a direct caller passing null stores null.
     */
    public LayoutJourneyFillcolorLoadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView coverImage,
            @NonNull ImageView halfCoverImage, @NonNull ImageView frameImage,
            @NonNull ProgressBar progressView, @NonNull TextView progressText,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView descText,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivSceneIcon,
        @NonNull TextView tvSceneTitle,
        @NonNull TextView tvSceneDesc,
        @NonNull TextView tvLoadingTip,
        @NonNull ConstraintLayout clLoading,
        @NonNull ProgressBar pbLoading,
        @NonNull TextView tvLoadingPercent,
        @NonNull ImageView loadingImage,
        @NonNull ProgressBar progressBar,
        @NonNull TextView sceneTitleText,
        @NonNull TextView sceneDescText,
        @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.container = container;
        this.coverImage = coverImage;
        this.frameImage = frameImage;
        this.progressView = progressView;
        this.progressText = progressText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.ivBack = ivBack;
        this.ivSceneIcon = ivSceneIcon;
        this.tvSceneTitle = tvSceneTitle;
        this.tvSceneDesc = tvSceneDesc;
        this.tvLoadingTip = tvLoadingTip;
        this.clLoading = clLoading;
        this.pbLoading = pbLoading;
        this.tvLoadingPercent = tvLoadingPercent;
        this.loadingImage = loadingImage;
        this.progressBar = progressBar;
        this.sceneTitleText = sceneTitleText;
        this.sceneDescText = sceneDescText;
        this.loadingText = loadingText;
    }

    /**
     * Returns the same root object that inflate may have added to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere until the caller adds it.
     */
    @NonNull
    public static LayoutJourneyFillcolorLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJourneyFillcolorLoadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the inflater return the layout's own root rather than
        // the parent, which bind needs; a given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.layout_journey_fillcolor_load, parent, false);
        // Attaching is done by hand after inflation; attachToParent true with a null parent makes
        // addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
     * ClassCastException at once, before any missing-child check runs.
     */
    @NonNull
    public static LayoutJourneyFillcolorLoadBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Each step assigns id before the lookup, so after a break id still holds the id that
            // failed; for example, if frame_image is absent, the first two lookups succeed, the
            // third breaks, and the message names frame_image.
            id = R.id.cover_image;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches; a match of the wrong widget type fails with
            // ClassCastException at this assignment instead.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // A layout without half_cover_image cannot be bound, since this lookup breaks like the
            // others.
            id = R.id.half_cover_image;
            ImageView halfCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (halfCoverImage == null) {
                break missingId;
            }

            id = R.id.frame_image;
            ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
            if (frameImage == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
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

            id = R.id.desc_text;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // ivBack comes from the id back_text, so that layout id, not the field name, must stay
            // in step with the XML.
            id = R.id.back_text;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
              break missingId;
            }

            id = R.id.iv_scene_icon;
            ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneIcon == null) {
              break missingId;
            }

            id = R.id.tv_scene_title;
            TextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneTitle == null) {
              break missingId;
            }

            id = R.id.tv_scene_desc;
            TextView tvSceneDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneDesc == null) {
              break missingId;
            }

            id = R.id.tv_loading_tip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) {
              break missingId;
            }

            // The root is cast again here rather than looked up, so no id can be missing for
            // clLoading.
            ConstraintLayout clLoading = (ConstraintLayout) rootView;

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
              break missingId;
            }

            id = R.id.tv_loading_percent;
            TextView tvLoadingPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingPercent == null) {
              break missingId;
            }

            id = R.id.loading_image;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
              break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
              break missingId;
            }

            id = R.id.scene_title_text;
            TextView sceneTitleText = ViewBindings.findChildViewById(rootView, id);
            if (sceneTitleText == null) {
              break missingId;
            }

            id = R.id.scene_desc_text;
            TextView sceneDescText = ViewBindings.findChildViewById(rootView, id);
            if (sceneDescText == null) {
              break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
              break missingId;
            }

            // Reached only when all twenty lookups found a view; the argument order must match the
            // constructor's parameter order, since many neighbours share a type and a swap would
            // still compile.
            return new LayoutJourneyFillcolorLoadBinding((ConstraintLayout) rootView, container,
                    coverImage, halfCoverImage, frameImage, progressView, progressText, titleText,
                    subtitleText, descText, ivBack, ivSceneIcon, tvSceneTitle, tvSceneDesc, tvLoadingTip, clLoading, pbLoading, tvLoadingPercent, loadingImage, progressBar, sceneTitleText, sceneDescText, loadingText);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so it propagates through inflate to the caller
        // without being declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
