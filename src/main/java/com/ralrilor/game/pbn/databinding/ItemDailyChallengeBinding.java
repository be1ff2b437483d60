/*
 * Wraps the item_daily_challenge layout: a ConstraintLayout root with fourteen required children,
 * among them three reward icon and text pairs and a BLView. Views come either from inflate, which
 * creates the tree and passes its root to bind, or from a root the caller already holds. bind
 * fetches the children one by one in a fixed order and stops at the first that is missing,
 * throwing with that view's resource name. Otherwise it hands all fourteen to the private
 * constructor.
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

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for item_daily_challenge.
 */
public final class ItemDailyChallengeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as BLView, so the view under bl_view_fourth in this layout must be that class; the
   * assignment in bind casts the looked-up view to it.
   */
  @NonNull
  public final BLView blViewFourth;

  @NonNull
  public final TextView groupFirst;

  @NonNull
  public final TextView imageFilter;

  @NonNull
  public final ImageView ivColoring;

  @NonNull
  public final ImageView ivColoringStroke;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView rewardIcon1;

  @NonNull
  public final ImageView rewardIcon2;

  @NonNull
  public final ImageView rewardIcon3;

  @NonNull
  public final TextView rewardText1;

  @NonNull
  public final TextView rewardText2;

  @NonNull
  public final TextView rewardText3;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTargetDesc;

  /**
   * Seven parameters share the TextView type and six the ImageView type, so a swapped argument in
   * the call from bind still compiles but wires a field to the wrong view.
   */
  private ItemDailyChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull BLView blViewFourth, @NonNull TextView groupFirst, @NonNull TextView imageFilter, @NonNull ImageView ivColoring, @NonNull ImageView ivColoringStroke, @NonNull ImageView ivComplete, @NonNull ImageView rewardIcon1, @NonNull ImageView rewardIcon2, @NonNull ImageView rewardIcon3, @NonNull TextView rewardText1, @NonNull TextView rewardText2, @NonNull TextView rewardText3, @NonNull TextView tvTarget, @NonNull TextView tvTargetDesc) {
    this.rootView = rootView;
    this.blViewFourth = blViewFourth;
    this.groupFirst = groupFirst;
    this.imageFilter = imageFilter;
    this.ivColoring = ivColoring;
    this.ivColoringStroke = ivColoringStroke;
    this.ivComplete = ivComplete;
    this.rewardIcon1 = rewardIcon1;
    this.rewardIcon2 = rewardIcon2;
    this.rewardIcon3 = rewardIcon3;
    this.rewardText1 = rewardText1;
    this.rewardText2 = rewardText2;
    this.rewardText3 = rewardText3;
    this.tvTarget = tvTarget;
    this.tvTargetDesc = tvTargetDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent, so the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_daily_challenge, parent, false);
    if (attachToParent) {
      // Runs after inflating with attaching turned off, so the root is added exactly once; a null
      // parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyChallengeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bl_view_fourth;
      // findChildViewById is generic, so the match is cast to BLView on assignment; a view of
      // another class under this ID throws ClassCastException instead of breaking to the error
      // path.
      BLView blViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFourth == null) {
        break missingId;
      }

      id = R.id.group_first;
      TextView groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.image_filter;
      TextView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.iv_coloring;
      ImageView ivColoring = ViewBindings.findChildViewById(rootView, id);
      if (ivColoring == null) {
        break missingId;
      }

      id = R.id.iv_coloring_stroke;
      ImageView ivColoringStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivColoringStroke == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.reward_icon1;
      ImageView rewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon1 == null) {
        break missingId;
      }

      id = R.id.reward_icon2;
      ImageView rewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon2 == null) {
        break missingId;
      }

      id = R.id.reward_icon3;
      ImageView rewardIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon3 == null) {
        break missingId;
      }

      id = R.id.reward_text1;
      TextView rewardText1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardText1 == null) {
        break missingId;
      }

      id = R.id.reward_text2;
      TextView rewardText2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardText2 == null) {
        break missingId;
      }

      id = R.id.reward_text3;
      TextView rewardText3 = ViewBindings.findChildViewById(rootView, id);
      if (rewardText3 == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_desc;
      TextView tvTargetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, which is also the order of the
      // lookups above.
      return new ItemDailyChallengeBinding((ConstraintLayout) rootView, blViewFourth, groupFirst, imageFilter, ivColoring, ivColoringStroke, ivComplete, rewardIcon1, rewardIcon2, rewardIcon3, rewardText1, rewardText2, rewardText3, tvTarget, tvTargetDesc);
    }
    // id holds the first ID in lookup order that was not found; for example, if only reward_icon2
    // is absent, every lookup before it succeeds and the message names reward_icon2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
