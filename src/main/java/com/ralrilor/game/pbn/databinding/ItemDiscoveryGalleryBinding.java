/*
 * Binds the item_discovery_gallery layout to typed view references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up each required child by id, then either
 * returns a binding holding all of them or throws naming the first id it could not find. The root
 * must be an ExposureConstraintLayout, and it is stored three times, as rootView,
 * exposureContainer and exlRoot. Every field is public and final, so a binding's views stay fixed
 * after construction.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;
import com.ralrilor.game.pbn.utils.exposure.ExposureConstraintLayout;
import com.ralrilor.game.pbn.widget.ShapeAutoGifView;

public final class ItemDiscoveryGalleryBinding implements ViewBinding {
  /**
   * The inflated layout's root, which getRoot returns; bind makes this the same object as
   * exposureContainer and exlRoot.
   */
  @NonNull
  public final ExposureConstraintLayout rootView;

  /**
   * Not a separate child: bind puts the cast root itself into this slot, so anything set through
   * it changes rootView too.
   */
  @NonNull
  public final ExposureConstraintLayout exposureContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShapeAutoGifView autoGifView;

  @NonNull
  public final ImageFilterView topFilterImage;

  @NonNull
  public final ImageFilterView bottomFilterImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageFilterView cornerFilterImage;

  @NonNull
  public final BLTextView titleText;

  @NonNull
  public final LeanTextView primaryText;

  @NonNull
  public final LeanTextView secondaryText;

  /** The same view as rootView, under the name the discovery gallery reads. */
  @NonNull
  public final ExposureConstraintLayout exlRoot;

  /** The picture cell of the discovery gallery: its picture, progress, labels and badges. */
  @NonNull
  public final ImageView ivTagBg;

  @NonNull
  public final View layoutTag;

  @NonNull
  public final TextView tvSpecialTag;

  @NonNull
  public final View layoutProcess;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivCanvas;

  @NonNull
  public final ImageView ivUnlockMode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final FrameLayout flEvents;

  @NonNull
  public final ImageView ivEvents;

  /**
   * Takes the root, then the same root again as exposureContainer, then the 23 children in the
   * order bind finds them. exlRoot has no parameter of its own and is copied from rootView.
   * Arguments are stored as given with no checks, so a binding built by hand must keep this order.
   */
  public ItemDiscoveryGalleryBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull ExposureConstraintLayout exposureContainer, @NonNull FrameLayout frameContainer,
      @NonNull ShapeAutoGifView autoGifView, @NonNull ImageFilterView topFilterImage,
      @NonNull ImageFilterView bottomFilterImage, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageFilterView cornerFilterImage, @NonNull BLTextView titleText,
      @NonNull LeanTextView primaryText, @NonNull LeanTextView secondaryText,
      @NonNull ImageView ivTagBg, @NonNull View layoutTag, @NonNull TextView tvSpecialTag, @NonNull View layoutProcess, @NonNull TextView tvProgress, @NonNull ImageView ivTag, @NonNull ImageView ivCanvas, @NonNull ImageView ivUnlockMode, @NonNull TextView tvPrice, @NonNull ImageView ivMusic, @NonNull FrameLayout flEvents, @NonNull ImageView ivEvents) {
    this.rootView = rootView;
    this.exlRoot = rootView;
    this.ivTagBg = ivTagBg;
    this.layoutTag = layoutTag;
    this.tvSpecialTag = tvSpecialTag;
    this.layoutProcess = layoutProcess;
    this.tvProgress = tvProgress;
    this.ivTag = ivTag;
    this.ivCanvas = ivCanvas;
    this.ivUnlockMode = ivUnlockMode;
    this.tvPrice = tvPrice;
    this.ivMusic = ivMusic;
    this.flEvents = flEvents;
    this.ivEvents = ivEvents;
    this.exposureContainer = exposureContainer;
    this.frameContainer = frameContainer;
    this.autoGifView = autoGifView;
    this.topFilterImage = topFilterImage;
    this.bottomFilterImage = bottomFilterImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.cornerFilterImage = cornerFilterImage;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns the object stored in rootView, typed as ExposureConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root without
    // adding it, so the addView below attaches it only once.
    View root = inflater.inflate(R.layout.item_discovery_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so the same missing-view rule applies to every entry
    // point.
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryGalleryBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // This root cast runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception. No id lookup is made for
      // exposureContainer.
      ExposureConstraintLayout exposureContainer = (ExposureConstraintLayout) rootView;

      // Children are checked in a fixed order, and the first null stops the search. Example: if
      // both gif_view and tv_price are absent, the message names gif_view, which is checked
      // second, well before tv_price at twentieth.
      id = R.id.frame_container;
      // findChildViewById searches below the root, not the root itself. The result is cast to the
      // declared local type, so a child with the right id but a different view class throws
      // ClassCastException here.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.gif_view;
      ShapeAutoGifView autoGifView = ViewBindings.findChildViewById(rootView, id);
      if (autoGifView == null) {
        break missingId;
      }

      id = R.id.image_view_top_filter;
      ImageFilterView topFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (topFilterImage == null) {
        break missingId;
      }

      id = R.id.image_view_bottom_filter;
      ImageFilterView bottomFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomFilterImage == null) {
        break missingId;
      }

      id = R.id.image_view_first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_view_second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.image_view_third;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.image_view_corner_filter;
      ImageFilterView cornerFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (cornerFilterImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      BLTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_text;
      LeanTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      LeanTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The remaining twelve lookups, iv_tag_bg through iv_events, follow the same rule; all 23
      // must succeed before a binding exists.
      id = R.id.iv_tag_bg;
      ImageView ivTagBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagBg == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      View layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_special_tag;
      TextView tvSpecialTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTag == null) {
        break missingId;
      }

      id = R.id.layout_process;
      View layoutProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcess == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      ImageView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.iv_unlock_mode;
      ImageView ivUnlockMode = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockMode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.fl_events;
      FrameLayout flEvents = ViewBindings.findChildViewById(rootView, id);
      if (flEvents == null) {
        break missingId;
      }

      id = R.id.iv_events;
      ImageView ivEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivEvents == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view. The root is cast again for the rootView
      // slot, and the arguments follow the constructor's parameter order.
      return new ItemDiscoveryGalleryBinding((ExposureConstraintLayout) rootView, exposureContainer,
          frameContainer, autoGifView, topFilterImage, bottomFilterImage, firstImage, secondImage,
          thirdImage, cornerFilterImage, titleText, primaryText, secondaryText, ivTagBg, layoutTag, tvSpecialTag, layoutProcess, tvProgress, ivTag, ivCanvas, ivUnlockMode, tvPrice, ivMusic, flEvents, ivEvents);
    }
    // getResourceName gives the package:type/entry form, so the message shows the id's resource
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
