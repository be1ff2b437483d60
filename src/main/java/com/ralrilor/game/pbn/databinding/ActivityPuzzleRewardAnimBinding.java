/*
 * Binds the views of one layout into final fields so callers use typed references. inflate creates
 * the tree from a layout resource and passes its root to bind, which looks up each required child
 * by id in a fixed order. A failed lookup stops the sequence and throws a NullPointerException
 * naming that id's resource; otherwise all found views go to the constructor in one call. Two
 * fields are PuzzleView and five are ImageFilterView, so the views under those ids must be of
 * those classes or subclasses.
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

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.modules.puzzle.widget.PuzzleView;

/**
 * Instances never change after construction and point at one specific inflated tree.
 */
public final class ActivityPuzzleRewardAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageFilterView ivAvatarContent;

  @NonNull
  public final ImageFilterView ivAvatarNum;

  @NonNull
  public final PuzzleView ivAvatarPuzzle;

  @NonNull
  public final ImageFilterView ivBadge;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final BLTextView tvUnlock;

  @NonNull
  public final PuzzleView ivPuzzle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView avatarFilterView;

  @NonNull
  public final ImageFilterView badgeFilterView;

  @NonNull
  public final ImageFilterView frameFilterView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView buttonText;

  /**
   * Fourteen views follow the root in a fixed order that the call in bind must match; neighbouring
   * arguments often share a type, so a swap compiles but wires the wrong view.
   */
  public ActivityPuzzleRewardAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarBg, @NonNull ImageFilterView ivAvatarContent,
      @NonNull ImageFilterView ivAvatarNum, @NonNull PuzzleView ivAvatarPuzzle,
      @NonNull ImageFilterView ivBadge, @NonNull TextView tvRewardCount,
      @NonNull BLTextView tvUnlock, @NonNull PuzzleView ivPuzzle, @NonNull ImageView ivBack, @NonNull ImageFilterView avatarFilterView, @NonNull ImageFilterView badgeFilterView, @NonNull ImageFilterView frameFilterView, @NonNull TextView rewardText, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarContent = ivAvatarContent;
    this.ivAvatarNum = ivAvatarNum;
    this.ivAvatarPuzzle = ivAvatarPuzzle;
    this.ivBadge = ivBadge;
    this.tvRewardCount = tvRewardCount;
    this.tvUnlock = tvUnlock;
    this.ivPuzzle = ivPuzzle;
    this.ivBack = ivBack;
    this.avatarFilterView = avatarFilterView;
    this.badgeFilterView = badgeFilterView;
    this.frameFilterView = frameFilterView;
    this.rewardText = rewardText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleRewardAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleRewardAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, and attaching happens afterwards by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached in the step above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleRewardAnimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this block, so on a break it still holds the lookup that returned
    // null, which the code after the block reports.
    missingId: {
      id = 2131362602;
      // Lookups search the root's descendants, not the root itself; the result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = 2131362608;
      ImageFilterView ivAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarContent == null) {
        break missingId;
      }

      id = 2131362635;
      ImageFilterView ivAvatarNum = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNum == null) {
        break missingId;
      }

      id = 2131362808;
      PuzzleView ivAvatarPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPuzzle == null) {
        break missingId;
      }

      id = 2131362809;
      ImageFilterView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131364073;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = 2131364164;
      BLTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Later lookups work the same way; only the first missing id in this order is reported.
      id = com.ralrilor.game.pbn.R.id.iv_puzzle;
      PuzzleView ivPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (ivPuzzle == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.avatar_filter_view;
      ImageFilterView avatarFilterView = ViewBindings.findChildViewById(rootView, id);
      if (avatarFilterView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.badge_filter_view;
      ImageFilterView badgeFilterView = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilterView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.frame_filter_view;
      ImageFilterView frameFilterView = ViewBindings.findChildViewById(rootView, id);
      if (frameFilterView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded; a root of another
      // type throws ClassCastException here.
      return new ActivityPuzzleRewardAnimBinding((ConstraintLayout) rootView, ivAvatarBg,
          ivAvatarContent, ivAvatarNum, ivAvatarPuzzle, ivBadge, tvRewardCount, tvUnlock, ivPuzzle, ivBack, avatarFilterView, badgeFilterView, frameFilterView, rewardText, buttonText);
    }
    // The numeric id is turned back into its resource name for the message, e.g. a missing
    // buttonText gives "Missing required view with ID: " followed by the package and
    // id/buttonText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
