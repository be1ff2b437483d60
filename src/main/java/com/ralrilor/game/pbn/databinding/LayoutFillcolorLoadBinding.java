/*
 * Binds the view tree of one fixed layout resource, with an image filter view, several images,
 * progress bars and text labels, to non-null final fields. Both inflate overloads end in bind,
 * which casts the root, then checks each required child in order before building the binding. A
 * missing child stops bind with an exception naming its resource, so the constructor only ever
 * sees found views.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class LayoutFillcolorLoadBinding implements ViewBinding {
  /**
   * Also the value of constraintLayout, since bind passes the same cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageFilterView ivFullArt;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ProgressBar pbMapLoading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvLoadingFrom;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ImageView ivLoadView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No checks run here, so direct callers must pass non-null views in bind's lookup order.
   */
  public LayoutFillcolorLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline,
      @NonNull ImageFilterView ivFullArt, @NonNull ImageView ivLoading,
      @NonNull ImageView ivWhiteLight, @NonNull ProgressBar pbMapLoading,
      @NonNull TextView tvProgress, @NonNull TextView tvTip,
      @NonNull ConstraintLayout clLoading,
      @NonNull TextView tvTipsContent,
      @NonNull TextView tvLoadingFrom,
      @NonNull ProgressBar pbLoading,
      @NonNull ImageView ivLoadingBack,
      @NonNull ImageView ivLoadView, @NonNull ImageView closeButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivFullArt = ivFullArt;
    this.ivLoading = ivLoading;
    this.pbMapLoading = pbMapLoading;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
    this.clLoading = clLoading;
    this.tvTipsContent = tvTipsContent;
    this.tvLoadingFrom = tvLoadingFrom;
    this.pbLoading = pbLoading;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadView = ivLoadView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFillcolorLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFillcolorLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root that bind needs; addView below
    // attaches it afterwards and throws when attachToParent is true and parent is null.
    View root = inflater.inflate(2131558770, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFillcolorLoadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this block with id set to that child, skipping the
    // constructor.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // Ids here mix literals with constants from an imported R class; findChildViewById sees only
      // the int and searches below the root, so the root's own id never matches.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362732;
      ImageFilterView ivFullArt = ViewBindings.findChildViewById(rootView, id);
      if (ivFullArt == null) {
        break missingId;
      }

      id = 2131362735;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = 2131362742;
      ImageView ivWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteLight == null) {
        break missingId;
      }

      id = 2131363474;
      ProgressBar pbMapLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMapLoading == null) {
        break missingId;
      }

      id = 2131364021;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = 2131364290;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Lookups stay in this order: if both the tip content and the loading progress bar are
      // missing, only the tip content's resource is named.
      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_from;
      TextView tvLoadingFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingFrom == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading_back;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.iv_load_view;
      ImageView ivLoadView = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutFillcolorLoadBinding((ConstraintLayout) rootView, constraintLayout, guideline,
          ivFullArt, ivLoading, ivWhiteLight, pbMapLoading, tvProgress, tvTip, (ConstraintLayout) rootView, tvTipsContent, tvLoadingFrom, pbLoading, ivLoadingBack, ivLoadView, closeButton, progressBar);
    }
    // getResourceName returns package:type/entry; an id with no resource throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix plus that name, e.g. the prefix followed by the
    // pb_loading entry when that bar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
