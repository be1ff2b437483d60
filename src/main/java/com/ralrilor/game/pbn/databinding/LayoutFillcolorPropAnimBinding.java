/*
 * Binds the view tree of one fixed layout resource, with an image and a text label, to non-null
 * final fields. Both inflate overloads end in bind, which casts the root, looks up a guideline,
 * the image and the label in that order and throws naming the first one missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class LayoutFillcolorPropAnimBinding implements ViewBinding {
  /**
   * bind passes the same cast root for this and constraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout clPropsAnimContainer;

  @NonNull
  public final TextView ivTip;

  @NonNull
  public final ImageView imageView;

  public LayoutFillcolorPropAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivImageView, @NonNull TextView tvTip,
      @NonNull ConstraintLayout clPropsAnimContainer,
      @NonNull TextView ivTip,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivImageView = ivImageView;
    this.tvTip = tvTip;
    this.clPropsAnimContainer = clPropsAnimContainer;
    this.ivTip = ivTip;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFillcolorPropAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFillcolorPropAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root that bind needs; addView attaches it and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(2131558772, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFillcolorPropAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // A non-ConstraintLayout root throws ClassCastException here, before any child is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      // If both the guideline and the image are missing, only the guideline's resource is named,
      // because lookups stop at the first failure.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutFillcolorPropAnimBinding((ConstraintLayout) rootView, constraintLayout,
          guideline, ivImageView, tvTip, (ConstraintLayout) rootView, tvTip, ivImageView);
    }
    // getResourceName gives package:type/entry, or throws Resources.NotFoundException for an id
    // with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
