/*
 * Binds the item_event_detail layout, whose root is a BLFrameLayout, to seven required children.
 * These are a BloomView, three ImageFilterView images, a grain image, a background view and a
 * corner thumbnail. inflate builds the tree and hands it to bind. bind looks up each child by id
 * in a fixed order and returns a binding only when all are found; otherwise it throws naming the
 * missing id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.BloomView;

public final class ItemEventDetailBinding implements ViewBinding {
  @NonNull
  public final BLFrameLayout rootView;

  @NonNull
  public final BloomView bloomView;

  @NonNull
  public final ImageFilterView firstImage;

  @NonNull
  public final ImageFilterView secondImage;

  @NonNull
  public final ImageFilterView thirdImage;

  @NonNull
  public final ImageView ivGrain;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ImageView ivCornerThumb;

  /**
   * Parameters follow bind's lookup order, which differs from the order the fields are assigned.
   * Because three parameters share the ImageFilterView type, swapping them by hand would still
   * compile.
   */
  public ItemEventDetailBinding(@NonNull BLFrameLayout rootView, @NonNull BloomView bloomView,
      @NonNull ImageFilterView firstImage, @NonNull ImageFilterView secondImage,
      @NonNull ImageFilterView thirdImage,
      @NonNull ImageView ivGrain, @NonNull View viewBg, @NonNull ImageView ivCornerThumb) {
    this.rootView = rootView;
    this.ivGrain = ivGrain;
    this.viewBg = viewBg;
    this.ivCornerThumb = ivCornerThumb;
    this.bloomView = bloomView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the explicit addView then attaches it once, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDetailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception below.
    int id;
    // The first null stops the search. Example: with detail_image_second and view_bg both absent,
    // the message names detail_image_second, the third id checked.
    missingId: {
      id = R.id.bloom_view;
      BloomView bloomView = ViewBindings.findChildViewById(rootView, id);
      if (bloomView == null) {
        break missingId;
      }

      // Each lookup casts to the declared local type, so a view with the right id but another
      // class throws ClassCastException rather than the missing-view exception.
      id = R.id.detail_image_first;
      ImageFilterView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.detail_image_second;
      ImageFilterView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.detail_image_third;
      ImageFilterView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_grain;
      ImageView ivGrain = ViewBindings.findChildViewById(rootView, id);
      if (ivGrain == null) {
        break missingId;
      }

      // view_bg is typed only as View, so a view of any class with this id is accepted.
      id = com.ralrilor.game.pbn.R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_corner_thumb;
      ImageView ivCornerThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerThumb == null) {
        break missingId;
      }

      // The root cast runs after all seven lookups; a root that is not a BLFrameLayout throws
      // ClassCastException here.
      return new ItemEventDetailBinding((BLFrameLayout) rootView, bloomView, firstImage,
          secondImage, thirdImage, ivGrain, viewBg, ivCornerThumb);
    }
    // getResourceName turns the failed id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
