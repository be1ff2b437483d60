/*
 * Binds the daily_coloring_item layout to one public field per child view, 28 in all, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up every child ID in a
 * fixed order and throws naming the first absent one, so each field of an instance bind returns is
 * non-null. Two of the bound views are ConstraintLayout Groups, which control the visibility of
 * the views they reference rather than drawing content.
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
import com.ralrilor.game.pbn.widget.AutoGifView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

public final class DailyColoringItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group draws nothing; setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group authorLayout;

  @NonNull
  public final SuperEllipseView authorView;

  @NonNull
  public final BLView authorViewContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AutoGifView imageView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivTab;

  /**
   * ImageFilterView is an ImageView from the ConstraintLayout utils package that adds attributes
   * such as roundPercent, saturation and crossfade.
   */
  @NonNull
  public final ImageFilterView likeAvatar1IconView;

  @NonNull
  public final ImageFilterView likeAvatar2IconView;

  @NonNull
  public final ImageFilterView likeAvatar3IconView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final LeanTextView loveOrUseView;

  @NonNull
  public final BLTextView tvNum;

  /**
   * Another Group; its visibility is pushed to its referenced views, so toggling one of those
   * views directly can be overridden by the Group's own state.
   */
  @NonNull
  public final Group collectionGroup;

  @NonNull
  public final ImageView ivUnlockMode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageFilterView ivCanvas;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final FrameLayout flEvents;

  @NonNull
  public final ImageView ivEvents;

  @NonNull
  public final View avatarEllipse;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView label;

  /**
   * Arguments follow bind's lookup order and the field order; with many ImageView, TextView and
   * ImageFilterView parameters, swapping two of the same type compiles but wires the wrong views.
   */
  public DailyColoringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group authorLayout, @NonNull SuperEllipseView authorView,
      @NonNull BLView authorViewContainer, @NonNull FrameLayout contentContainer,
      @NonNull AutoGifView imageView, @NonNull ImageView ivLike, @NonNull ImageView ivPicture,
      @NonNull ImageView ivTab, @NonNull ImageFilterView likeAvatar1IconView,
      @NonNull ImageFilterView likeAvatar2IconView, @NonNull ImageFilterView likeAvatar3IconView,
      @NonNull TextView likeCountView, @NonNull LeanTextView loveOrUseView,
      @NonNull BLTextView tvNum,
      @NonNull Group collectionGroup,
      @NonNull ImageView ivUnlockMode,
      @NonNull TextView tvPrice,
      @NonNull ImageFilterView ivCanvas,
      @NonNull View overlayView,
      @NonNull ImageView thirdIcon,
      @NonNull TextView tvDay,
      @NonNull ImageView ivMusic,
      @NonNull FrameLayout flEvents,
      @NonNull ImageView ivEvents,
      @NonNull View avatarEllipse,
      @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.authorView = authorView;
    this.authorViewContainer = authorViewContainer;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.ivLike = ivLike;
    this.ivPicture = ivPicture;
    this.ivTab = ivTab;
    this.likeAvatar1IconView = likeAvatar1IconView;
    this.likeAvatar2IconView = likeAvatar2IconView;
    this.likeAvatar3IconView = likeAvatar3IconView;
    this.likeCountView = likeCountView;
    this.loveOrUseView = loveOrUseView;
    this.tvNum = tvNum;
    this.collectionGroup = collectionGroup;
    this.ivUnlockMode = ivUnlockMode;
    this.tvPrice = tvPrice;
    this.ivCanvas = ivCanvas;
    this.overlayView = overlayView;
    this.thirdIcon = thirdIcon;
    this.tvDay = tvDay;
    this.ivMusic = ivMusic;
    this.flEvents = flEvents;
    this.ivEvents = ivEvents;
    this.avatarEllipse = avatarEllipse;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyColoringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyColoringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, reaches bind; parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.daily_coloring_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyColoringItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and any null breaks out of this block to the throw, so when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.authorLayout;
      Group authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorView;
      SuperEllipseView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.authorViewContainer;
      BLView authorViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorViewContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic lookup casts on assignment: a view under imageView that is not an AutoGifView
      // fails with ClassCastException, not the missing-view error.
      AutoGifView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Field names do not always spell the ID: R.id.iv_like fills ivLike, and the snake_case IDs
      // below follow the same pattern.
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivTab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      // The three like-avatar lookups run in order 1, 2, 3, so a missing second avatar is reported
      // before the third is checked.
      id = R.id.likeAvatar1IconView;
      ImageFilterView likeAvatar1IconView = ViewBindings.findChildViewById(rootView, id);
      if (likeAvatar1IconView == null) {
        break missingId;
      }

      id = R.id.likeAvatar2IconView;
      ImageFilterView likeAvatar2IconView = ViewBindings.findChildViewById(rootView, id);
      if (likeAvatar2IconView == null) {
        break missingId;
      }

      id = R.id.likeAvatar3IconView;
      ImageFilterView likeAvatar3IconView = ViewBindings.findChildViewById(rootView, id);
      if (likeAvatar3IconView == null) {
        break missingId;
      }

      id = R.id.likeCountView;
      TextView likeCountView = ViewBindings.findChildViewById(rootView, id);
      if (likeCountView == null) {
        break missingId;
      }

      id = R.id.loveOrUseView;
      LeanTextView loveOrUseView = ViewBindings.findChildViewById(rootView, id);
      if (loveOrUseView == null) {
        break missingId;
      }

      // A literal int replaces the R constant here; it must equal the ID the layout gives tvNum,
      // and if it is not a valid resource at all, getResourceName on the failure path throws
      // Resources.NotFoundException.
      id = 2131364133;
      BLTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.collection_group;
      Group collectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectionGroup == null) {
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

      id = R.id.iv_canvas;
      ImageFilterView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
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

      id = R.id.avatar_ellipse;
      // Like overlayView, avatarEllipse is typed as View, so the lookup accepts any view class
      // under avatar_ellipse.
      View avatarEllipse = ViewBindings.findChildViewById(rootView, id);
      if (avatarEllipse == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The last lookup; reaching it means the 27 views above were all found.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root of another class fails here with
      // ClassCastException.
      return new DailyColoringItemBinding((ConstraintLayout) rootView, authorLayout, authorView,
          authorViewContainer, contentContainer, imageView, ivLike, ivPicture, ivTab,
          likeAvatar1IconView, likeAvatar2IconView, likeAvatar3IconView, likeCountView, loveOrUseView,
          tvNum, collectionGroup, ivUnlockMode, tvPrice, ivCanvas, overlayView, thirdIcon, tvDay, ivMusic, flEvents, ivEvents, avatarEllipse, firstIcon, secondIcon, label);
    }
    // For example, if iv_music is absent, id still holds R.id.iv_music, and getResourceName gives
    // its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces as NullPointerException with the message
    // prefix shown followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
