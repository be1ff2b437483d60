/*
 * Gives typed access to a collection item's views: a content image, a thumbnail, a circular
 * progress view, four level icons, several text labels and two extra image views with an overlay.
 * inflate builds the tree and passes it to bind, which looks up eighteen children in order. The
 * first ten use fixed numeric ids and the last eight use names from the app's R class. The
 * constructor assigns all eighteen to final fields, and getRoot returns the BLConstraintLayout at
 * the top.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * The top view is a BLConstraintLayout, so getRoot returns that type and bind casts to it.
 */
public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLView bgView;

  @NonNull
  public final BLImageView ivContent;

  @NonNull
  public final ImageFilterView ivLevelIcon1;

  @NonNull
  public final ImageFilterView ivLevelIcon2;

  @NonNull
  public final ImageFilterView ivLevelIcon3;

  @NonNull
  public final ImageFilterView ivLevelIcon4;

  @NonNull
  public final BLTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUV;

  /**
   * CircleProgress is the first child bind looks for, so a layout without it reports that id
   * before any other.
   */
  @NonNull
  public final CircleProgress viewProgress;

  /**
   * The fields from here down are looked up through R.id names, not literal numbers, but each one
   * is still required.
   */
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * overlayView is typed only as View, so any view class found under that id passes bind.
   */
  @NonNull
  public final View overlayView;

  /**
   * The parameter order differs from the field order: viewProgress comes first after the root, and
   * the views found by R.id name come last, to match the order in which bind passes them.
   */
  public ItemCollectionBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CircleProgress viewProgress, @NonNull BLImageView ivContent,
      @NonNull ImageFilterView ivLevelIcon1, @NonNull ImageFilterView ivLevelIcon2,
      @NonNull ImageFilterView ivLevelIcon3, @NonNull ImageFilterView ivLevelIcon4,
      @NonNull BLTextView tvName, @NonNull TextView tvTime, @NonNull TextView tvUV,
      @NonNull BLView bgView,
      @NonNull ImageView ivThumbnail, @NonNull TextView dateText, @NonNull TextView countText, @NonNull ImageView ivAvatar, @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull ImageView secondImageView, @NonNull View overlayView) {
    // Each parameter goes to the field with the same name, so the order of these assignments has
    // no effect.
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.dateText = dateText;
    this.countText = countText;
    this.ivAvatar = ivAvatar;
    this.titleText = titleText;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.overlayView = overlayView;
    this.viewProgress = viewProgress;
    this.ivContent = ivContent;
    this.ivLevelIcon1 = ivLevelIcon1;
    this.ivLevelIcon2 = ivLevelIcon2;
    this.ivLevelIcon3 = ivLevelIcon3;
    this.ivLevelIcon4 = ivLevelIcon4;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUV = tvUV;
    this.bgView = bgView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind receives the item itself and not
    // the parent.
    View root = inflater.inflate(2131558703, parent, false);
    // A true flag attaches the view after inflation and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The return inside is reached only after all eighteen lookups succeed, in the order written.
    missingId: {
      id = 2131362119;
      // findChildViewById is generic, so the variable's type sets the expected class; a view of
      // another class under this id throws ClassCastException here instead of returning null.
      CircleProgress viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = 2131362585;
      BLImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = 2131362599;
      ImageFilterView ivLevelIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon1 == null) {
        break missingId;
      }

      id = 2131362600;
      ImageFilterView ivLevelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon2 == null) {
        break missingId;
      }

      id = 2131362620;
      ImageFilterView ivLevelIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon3 == null) {
        break missingId;
      }

      id = 2131362920;
      ImageFilterView ivLevelIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon4 == null) {
        break missingId;
      }

      id = 2131363809;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364068;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131364143;
      TextView tvUV = ViewBindings.findChildViewById(rootView, id);
      if (tvUV == null) {
        break missingId;
      }

      id = 2131364442;
      BLView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // Both kinds of id end the same way: a child missing from the inflated layout breaks out to
      // the exception below.
      id = com.ralrilor.game.pbn.R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // A top view of any type other than BLConstraintLayout makes this cast throw.
      return new ItemCollectionBinding((BLConstraintLayout) rootView, viewProgress, ivContent,
          ivLevelIcon1, ivLevelIcon2, ivLevelIcon3, ivLevelIcon4, tvName, tvTime, tvUV, bgView, ivThumbnail, dateText, countText, ivAvatar, titleText, imageView, secondImageView, overlayView);
    }
    // For example, if every view except overlayView is present, id holds overlayView's id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
