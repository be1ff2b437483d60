/*
 * Resolves twelve named children of dialog_journey_play_stage into final fields: a
 * ConstraintLayout, five ImageViews, a RibbonTitleView and five TextViews. Both inflate overloads
 * funnel into bind, so every creation path runs the same checks. bind searches beneath the root in
 * field order and stops at the first id it cannot find, throwing NullPointerException with that
 * id's resource name. When all twelve are found it calls the private constructor, and getRoot
 * later hands back the top-level ConstraintLayout.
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

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

/**
 * Binding for dialog_journey_play_stage.
 */
public final class DialogJourneyPlayStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout to match the element the layout uses for this id. Only View and
   * ConstraintLayout methods are available on it, not Button ones.
   */
  @NonNull
  public final ConstraintLayout btnPlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpendHeart;

  /**
   * The three star views are separate fields with ids iv_star1 to iv_star3. Nothing here groups
   * them, so code changing them must address each one.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final RibbonTitleView rtvTitle;

  @NonNull
  public final TextView tvActionPoint;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpendHeart;

  @NonNull
  public final TextView tvPlayText;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogJourneyPlayStageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnPlay, @NonNull ImageView ivClose, @NonNull ImageView ivExpendHeart, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull RibbonTitleView rtvTitle, @NonNull TextView tvActionPoint, @NonNull TextView tvDesc, @NonNull TextView tvExpendHeart, @NonNull TextView tvPlayText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivClose = ivClose;
    this.ivExpendHeart = ivExpendHeart;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.rtvTitle = rtvTitle;
    this.tvActionPoint = tvActionPoint;
    this.tvDesc = tvDesc;
    this.tvExpendHeart = tvExpendHeart;
    this.tvPlayText = tvPlayText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyPlayStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyPlayStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attachment happens in
    // the next step, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_journey_play_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyPlayStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and id is reassigned before each one. A failure
      // therefore reports the earliest missing id: with btn_play present but iv_close absent, the
      // message names iv_close.
      id = R.id.btn_play;
      ConstraintLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_expend_heart;
      ImageView ivExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivExpendHeart == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      RibbonTitleView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_point;
      TextView tvActionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPoint == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expend_heart;
      TextView tvExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendHeart == null) {
        break missingId;
      }

      id = R.id.tv_play_text;
      TextView tvPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twelve lookups have succeeded.
      return new DialogJourneyPlayStageBinding((ConstraintLayout) rootView, btnPlay, ivClose, ivExpendHeart, ivStar1, ivStar2, ivStar3, rtvTitle, tvActionPoint, tvDesc, tvExpendHeart, tvPlayText, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced. Callers
    // catching a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
