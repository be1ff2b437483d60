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

/**
 * Binding for R.layout.daily_coloring_item. Unlike the daily bonus bindings, every required child
 * is kept as a field, so callers never need to search getRoot().
 */
public final class DailyColoringItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references.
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
   * Exactly three like avatars exist; showing more would need another view in the layout and
   * another field here.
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

  public DailyColoringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group authorLayout, @NonNull SuperEllipseView authorView,
      @NonNull BLView authorViewContainer, @NonNull FrameLayout contentContainer,
      @NonNull AutoGifView imageView, @NonNull ImageView ivLike, @NonNull ImageView ivPicture,
      @NonNull ImageView ivTab, @NonNull ImageFilterView likeAvatar1IconView,
      @NonNull ImageFilterView likeAvatar2IconView, @NonNull ImageFilterView likeAvatar3IconView,
      @NonNull TextView likeCountView, @NonNull LeanTextView loveOrUseView,
      @NonNull BLTextView tvNum) {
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
    // The inflater never attaches, so bind always receives the inflated root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.daily_coloring_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyColoringItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // All fourteen children are required. The first missing one ends the lookups, so reordering
    // these blocks changes which id is reported.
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
      AutoGifView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The id is R.id.iv_like while the field is ivLike.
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

      // tvNum is found by an integer literal rather than an R.id field; the lookup fails unless it
      // matches a view id in the inflated layout.
      id = 2131364133;
      BLTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new DailyColoringItemBinding((ConstraintLayout) rootView, authorLayout, authorView,
          authorViewContainer, contentContainer, imageView, ivLike, ivPicture, ivTab,
          likeAvatar1IconView, likeAvatar2IconView, likeAvatar3IconView, likeCountView, loveOrUseView,
          tvNum);
    }
    // Reports the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
