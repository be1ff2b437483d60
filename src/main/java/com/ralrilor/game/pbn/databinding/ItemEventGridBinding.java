/*
 * Binds the item_event_grid layout, with a ConstraintLayout root, to its progress rings, images
 * and labels. inflate builds the tree and hands it to bind. bind looks up seven children by id in
 * a fixed order and either builds the binding or throws naming the first missing id. Six of the
 * looked-up children are kept in public fields beside the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class ItemEventGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Separate from progressView: this holds the circle_progress view, while progressView holds
   * progress_view, though both are CircleProgress.
   */
  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView ivGridThumbnail;

  @NonNull
  public final TextView tvGridName;

  @NonNull
  public final CircleProgress progressView;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final BLTextView labelText;

  /**
   * The parameter order follows bind's lookups, not the field declarations: progressView,
   * badgeImage, imageView, labelText, tvGridName, ivGridThumbnail, circleProgress. Two
   * CircleProgress slots and two ImageFilterView slots share a type, so a swapped hand-built call
   * would still compile.
   */
  public ItemEventGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress progressView, @NonNull ImageFilterView badgeImage,
      @NonNull ImageFilterView imageView, @NonNull BLTextView labelText, @NonNull TextView tvGridName, @NonNull ImageView ivGridThumbnail, @NonNull CircleProgress circleProgress) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivGridThumbnail = ivGridThumbnail;
    this.tvGridName = tvGridName;
    this.progressView = progressView;
    this.imageView = imageView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_event_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventGridBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception below.
    int id;
    // The first null stops the search. Example: if label_text and circle_progress are both
    // missing, the message names label_text, fourth of seven.
    missingId: {
      id = R.id.progress_view;
      CircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // grid_badge_image must exist for bind to succeed, like every other id checked here.
      id = R.id.grid_badge_image;
      ImageFilterView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_text;
      BLTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_grid_name;
      TextView tvGridName = ViewBindings.findChildViewById(rootView, id);
      if (tvGridName == null) {
        break missingId;
      }

      id = R.id.iv_grid_thumbnail;
      ImageView ivGridThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivGridThumbnail == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // The root cast runs last; a root of another type throws ClassCastException after all
      // lookups have passed.
      return new ItemEventGridBinding((ConstraintLayout) rootView, progressView, badgeImage,
          imageView, labelText, tvGridName, ivGridThumbnail, circleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
