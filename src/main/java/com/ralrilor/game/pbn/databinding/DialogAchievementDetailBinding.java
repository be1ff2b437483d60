/*
 * Binds the dialog_achievement_detail layout: a ConstraintLayout root plus eight required
 * children, one BLView, one BLTextView, three ImageViews and three TextViews. inflate creates the
 * tree and forwards it to bind, which finds each child by ID and builds the holder only when all
 * eight exist. Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_achievement_detail.
 */
public final class DialogAchievementDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as BLTextView, not BLView; the assignment in bind casts to this type, so if the view
   * with ID bl_view_fifth is of another class, bind fails with ClassCastException.
   */
  @NonNull
  public final BLTextView blViewFifth;

  @NonNull
  public final BLView blViewFourth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView tvNextAchievement;

  @NonNull
  public final TextView tvNextAchievementDesc;

  /**
   * Parameter order must match the call in bind; three parameters are ImageViews and three are
   * TextViews, so a reorder among them compiles but binds fields to the wrong views.
   */
  private DialogAchievementDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView blViewFifth, @NonNull BLView blViewFourth, @NonNull ImageView ivClose, @NonNull ImageView ivMedal, @NonNull ImageView ivRotate, @NonNull TextView pageIndicator, @NonNull TextView tvNextAchievement, @NonNull TextView tvNextAchievementDesc) {
    this.rootView = rootView;
    this.blViewFifth = blViewFifth;
    this.blViewFourth = blViewFourth;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.ivRotate = ivRotate;
    this.pageIndicator = pageIndicator;
    this.tvNextAchievement = tvNextAchievement;
    this.tvNextAchievementDesc = tvNextAchievementDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that addView below does the attaching and one bind call serves
    // both cases; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_achievement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAchievementDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in declaration order and the first null ends the block with id still set.
      // Example: a layout lacking both iv_medal and page_indicator reports only iv_medal, since
      // the search stops there.
      id = R.id.bl_view_fifth;
      BLTextView blViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFifth == null) {
        break missingId;
      }

      id = R.id.bl_view_fourth;
      BLView blViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFourth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_next_achievement;
      TextView tvNextAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAchievement == null) {
        break missingId;
      }

      id = R.id.tv_next_achievement_desc;
      TextView tvNextAchievementDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAchievementDesc == null) {
        break missingId;
      }

      // bind expects the view it is given to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new DialogAchievementDetailBinding((ConstraintLayout) rootView, blViewFifth, blViewFourth, ivClose, ivMedal, ivRotate, pageIndicator, tvNextAchievement, tvNextAchievementDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
