/*
 * Binds the item_event_detail_header layout, with a ConstraintLayout root, after checking that
 * eleven children exist. These are a CircleProgress, badge, avatar, triangle, frame and cover
 * images, a share button and four text views. inflate builds the tree and passes it to bind, which
 * returns a binding or throws naming the first id it could not find. The binding exposes the root
 * through rootView and getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class ItemEventDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Arguments arrive in bind's lookup order. rootView is the only argument stored in a field, so
   * the children are reached through the root.
   */
  public ItemEventDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress progressView,
      @NonNull ImageView badgeImage, @NonNull ImageFilterView avatarImage,
      @NonNull ImageView triangleView, @NonNull ImageFilterView frameImage,
      @NonNull ImageFilterView imageCover, @NonNull BLImageView shareButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params here; when attachToParent is true it must also be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_event_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception below.
    int id;
    // Checks run from progress_view to count_text, and the first null ends the block. Example: if
    // share_button and time_text are both missing, the message names share_button, seventh of
    // eleven.
    missingId: {
      id = R.id.progress_view;
      // Lookups search below the root and cast to the declared local type, so a child with the
      // right id but a different class throws ClassCastException here.
      CircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.triangle_view;
      ImageView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageFilterView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageFilterView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.share_button;
      BLImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This layout's title id is header_title_text, not the title_text id the gallery item looks
      // up.
      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new ItemEventDetailHeaderBinding((ConstraintLayout) rootView, progressView,
          badgeImage, avatarImage, triangleView, frameImage, imageCover, shareButton, titleText,
          subtitleText, timeText, countText);
    }
    // getResourceName turns the failed id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
