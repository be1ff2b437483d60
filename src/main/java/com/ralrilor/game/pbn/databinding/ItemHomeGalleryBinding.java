/*
 * Binds the item_home_gallery layout to thirty-seven final fields. Thirty-four are children found
 * by id, and three are names for the ExposureConstraintLayout root: rootView, container and
 * exlRoot. Both inflate methods end in bind, which checks the ids in one fixed order and throws at
 * the first one missing, naming it by resource name. A returned binding therefore has every field
 * set. If the layout drops or changes the class of any of these views, every inflation of this
 * item fails until bind and the fields are changed to match.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;
import com.ralrilor.game.pbn.utils.exposure.ExposureConstraintLayout;
import com.ralrilor.game.pbn.widget.AutoGifView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

public final class ItemHomeGalleryBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. container and exlRoot hold this same object when the binding
   * is built through bind.
   */
  @NonNull
  public final ExposureConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility to all the views it references at once.
   * collectionGroup is a second such group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final SuperEllipseView ellipseView;

  @NonNull
  public final BLView backgroundView;

  /**
   * Not a separate child: bind sets it by casting the root, with no id lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final ExposureConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AutoGifView gifView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageFilterView filterImageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageFilterView filterImageTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageFilterView filterImageThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView badgeText;

  @NonNull
  public final LeanTextView leanTextOne;

  @NonNull
  public final LeanTextView leanTextTwo;

  @NonNull
  public final ImageView ivTagBg;

  @NonNull
  public final FrameLayout layoutTag;

  @NonNull
  public final FrameLayout layoutProcess;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageFilterView ivCanvas;

  @NonNull
  public final TextView tvSpecialTag;

  /**
   * A third reference to the root, cast again in bind, so it always matches rootView and container
   * in a binding built by bind.
   */
  @NonNull
  public final ExposureConstraintLayout exlRoot;

  @NonNull
  public final ImageView ivUnlockMode;

  @NonNull
  public final FrameLayout flPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final FrameLayout flEvents;

  @NonNull
  public final ImageView ivEvents;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Filled by the last lookup in bind, so it is the final view checked before the binding is
   * built.
   */
  @NonNull
  public final Group collectionGroup;

  /**
   * Assigns every field straight from its argument with no checks. The NonNull marks are
   * annotations only, so a caller other than bind must pass real views itself. The assignments are
   * not in parameter order, but each field gets the parameter of the same name.
   */
  public ItemHomeGalleryBinding(@NonNull ExposureConstraintLayout rootView, @NonNull Group group,
      @NonNull SuperEllipseView ellipseView, @NonNull BLView backgroundView,
      @NonNull ExposureConstraintLayout container, @NonNull FrameLayout frameLayout,
      @NonNull AutoGifView gifView, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageFilterView filterImageOne, @NonNull ImageView imageThree,
      @NonNull ImageFilterView filterImageTwo, @NonNull ImageView imageFour,
      @NonNull ImageView imageFive, @NonNull ImageFilterView filterImageThree,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull TextView titleText, @NonNull BLTextView badgeText,
      @NonNull LeanTextView leanTextOne, @NonNull LeanTextView leanTextTwo, @NonNull ImageView ivTagBg, @NonNull FrameLayout layoutTag, @NonNull FrameLayout layoutProcess, @NonNull TextView tvProgress, @NonNull ImageView ivTag, @NonNull ImageFilterView ivCanvas, @NonNull TextView tvSpecialTag, @NonNull ExposureConstraintLayout exlRoot, @NonNull ImageView ivUnlockMode, @NonNull FrameLayout flPrice, @NonNull TextView tvPrice, @NonNull ImageView ivMusic, @NonNull FrameLayout flEvents, @NonNull ImageView ivEvents, @NonNull ImageView ivFinish, @NonNull Group collectionGroup) {
    this.ivTagBg = ivTagBg;
    this.layoutTag = layoutTag;
    this.layoutProcess = layoutProcess;
    this.tvProgress = tvProgress;
    this.ivTag = ivTag;
    this.ivCanvas = ivCanvas;
    this.tvSpecialTag = tvSpecialTag;
    this.exlRoot = exlRoot;
    this.ivUnlockMode = ivUnlockMode;
    this.flPrice = flPrice;
    this.tvPrice = tvPrice;
    this.ivMusic = ivMusic;
    this.flEvents = flEvents;
    this.ivEvents = ivEvents;
    this.rootView = rootView;
    this.group = group;
    this.ellipseView = ellipseView;
    this.backgroundView = backgroundView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.gifView = gifView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.filterImageOne = filterImageOne;
    this.imageThree = imageThree;
    this.filterImageTwo = filterImageTwo;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.filterImageThree = filterImageThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.titleText = titleText;
    this.badgeText = badgeText;
    this.leanTextOne = leanTextOne;
    this.leanTextTwo = leanTextTwo;
    this.ivFinish = ivFinish;
    this.collectionGroup = collectionGroup;
  }

  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    // Returns the ExposureConstraintLayout root, the same view that container and exlRoot hold
    // when the binding comes from bind.
    return rootView;
  }

  @NonNull
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_width and layout_height are not applied until the
    // view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_home_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      // group is checked first. When several views are missing, the error names the earliest in
      // this sequence, which need not be the earliest in the layout file.
      id = R.id.group;
      // findChildViewById searches below the root, not the root itself, so none of these ids may
      // belong to the root view.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ep_view;
      SuperEllipseView ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      id = R.id.gallery_background;
      BLView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // container is the root cast to ExposureConstraintLayout, with no lookup. A root of another
      // class throws ClassCastException here, after the first three lookups have passed.
      ExposureConstraintLayout container = (ExposureConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gallery_gif;
      // findChildViewById returns its result under an unchecked generic type. A view with the
      // right id but another class therefore fails with ClassCastException at this assignment, not
      // with the missing-view message. The same holds for every typed lookup here.
      AutoGifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The filter images sit between plain images in the lookup order: image_one_filter follows
      // image_two, image_two_filter follows image_three, and image_three_filter follows
      // image_five.
      id = R.id.image_one_filter;
      ImageFilterView filterImageOne = ViewBindings.findChildViewById(rootView, id);
      if (filterImageOne == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two_filter;
      ImageFilterView filterImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (filterImageTwo == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_three_filter;
      ImageFilterView filterImageThree = ViewBindings.findChildViewById(rootView, id);
      if (filterImageThree == null) {
        break missingId;
      }

      // layout_one and layout_two must both be ConstraintLayouts for these assignments to pass.
      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // tv_badge must be a BLTextView; a plain TextView with this id fails the cast.
      id = R.id.tv_badge;
      BLTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // text_one and text_two must both be LeanTextView instances.
      id = R.id.text_one;
      LeanTextView leanTextOne = ViewBindings.findChildViewById(rootView, id);
      if (leanTextOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      LeanTextView leanTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (leanTextTwo == null) {
        break missingId;
      }

      // iv_tag_bg and iv_tag are checked as separate views, with layout_tag, layout_process and
      // tv_progress between them. An error naming iv_tag means the earlier twenty-three views were
      // found.
      id = R.id.iv_tag_bg;
      ImageView ivTagBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagBg == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      FrameLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layout_process;
      FrameLayout layoutProcess = ViewBindings.findChildViewById(rootView, id);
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
      ImageFilterView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.tv_special_tag;
      TextView tvSpecialTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTag == null) {
        break missingId;
      }

      // A second cast of the same root, so exlRoot equals container. It takes a place in the
      // sequence but has no id to check and cannot break.
      ExposureConstraintLayout exlRoot = (ExposureConstraintLayout) rootView;

      id = R.id.iv_unlock_mode;
      ImageView ivUnlockMode = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockMode == null) {
        break missingId;
      }

      // The price frame and the price text are two separate required views.
      id = R.id.fl_price;
      FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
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

      // fl_events and iv_events are checked as a pair, the frame before the image.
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

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // collection_group is the last check. Reaching the constructor means all thirty-four lookups
      // succeeded.
      id = R.id.collection_group;
      Group collectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectionGroup == null) {
        break missingId;
      }

      // The root is cast once more for rootView. The earlier casts for container and exlRoot have
      // already passed, so this one cannot fail.
      return new ItemHomeGalleryBinding((ExposureConstraintLayout) rootView, group, ellipseView,
          backgroundView, container, frameLayout, gifView, imageOne, imageTwo, filterImageOne,
          imageThree, filterImageTwo, imageFour, imageFive, filterImageThree, layoutOne, layoutTwo,
          titleText, badgeText, leanTextOne, leanTextTwo, ivTagBg, layoutTag, layoutProcess, tvProgress, ivTag, ivCanvas, tvSpecialTag, exlRoot, ivUnlockMode, flPrice, tvPrice, ivMusic, flEvents, ivEvents, ivFinish, collectionGroup);
    }
    // The message carries the full name, such as "com.ralrilor.game.pbn:id/tv_badge".
    String missingId = rootView.getResources().getResourceName(id);
    // Traced example: in a layout lacking only iv_music, twenty-nine lookups succeed. The
    // thirtieth breaks with id set to iv_music, and the message names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
