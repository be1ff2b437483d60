/*
 * Gives typed access to the thirty views of activity_daily_challenge_detail. These are a
 * CornersImageView, two ConstraintLayout sections, six images, two LinearLayouts, fourteen
 * TextViews, two plain Views, and three included layouts held as their own bindings. Callers use
 * inflate, which passes the inflated root to bind, or call bind on a root that is already
 * inflated. bind resolves the ids one by one in alphabetical order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.activity.daily.widget.CornersImageView;

/**
 * Binding for activity_daily_challenge_detail.
 */
public final class ActivityDailyChallengeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CornersImageView. If the view found under civ_top_image is another class, the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CornersImageView civTopImage;

  @NonNull
  public final ConstraintLayout clRewards;

  @NonNull
  public final ConstraintLayout clStats;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCanvas;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivStatus;

  /**
   * These three fields are bindings, not views. Each wraps the root of the layout included under
   * layout_finish, layout_loadfail or layout_loading, and that layout's views are reached through
   * it.
   */
  @NonNull
  public final LayoutDailyChallengeDetailFinishBinding layoutFinish;

  @NonNull
  public final LayoutDailyChallengeDetailLoadFailBinding layoutLoadfail;

  @NonNull
  public final LayoutDailyChallengeDetailLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final TextView tvChallengeCount;

  @NonNull
  public final TextView tvColorStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinishedCount;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvMagic;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayTimes;

  @NonNull
  public final TextView tvProps;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinTimes;

  /**
   * Typed only as View, so any view class under view_content_bg is accepted with no cast check.
   */
  @NonNull
  public final View viewContentBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Called only from bind, which passes the views in the order it looked them up.
   */
  private ActivityDailyChallengeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CornersImageView civTopImage, @NonNull ConstraintLayout clRewards, @NonNull ConstraintLayout clStats, @NonNull ImageView ivBack, @NonNull ImageView ivCanvas, @NonNull ImageView ivGems, @NonNull ImageView ivMagic, @NonNull ImageView ivProps, @NonNull ImageView ivStatus, @NonNull LayoutDailyChallengeDetailFinishBinding layoutFinish, @NonNull LayoutDailyChallengeDetailLoadFailBinding layoutLoadfail, @NonNull LayoutDailyChallengeDetailLoadingBinding layoutLoading, @NonNull LinearLayout llPlay, @NonNull LinearLayout llRule, @NonNull TextView tvChallengeCount, @NonNull TextView tvColorStatus, @NonNull TextView tvDate, @NonNull TextView tvEndTime, @NonNull TextView tvFinishedCount, @NonNull TextView tvGems, @NonNull TextView tvLimitTime, @NonNull TextView tvMagic, @NonNull TextView tvPlay, @NonNull TextView tvPlayTimes, @NonNull TextView tvProps, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvWinTimes, @NonNull View viewContentBg, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.civTopImage = civTopImage;
    this.clRewards = clRewards;
    this.clStats = clStats;
    this.ivBack = ivBack;
    this.ivCanvas = ivCanvas;
    this.ivGems = ivGems;
    this.ivMagic = ivMagic;
    this.ivProps = ivProps;
    this.ivStatus = ivStatus;
    this.layoutFinish = layoutFinish;
    this.layoutLoadfail = layoutLoadfail;
    this.layoutLoading = layoutLoading;
    this.llPlay = llPlay;
    this.llRule = llRule;
    this.tvChallengeCount = tvChallengeCount;
    this.tvColorStatus = tvColorStatus;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvFinishedCount = tvFinishedCount;
    this.tvGems = tvGems;
    this.tvLimitTime = tvLimitTime;
    this.tvMagic = tvMagic;
    this.tvPlay = tvPlay;
    this.tvPlayTimes = tvPlayTimes;
    this.tvProps = tvProps;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWinTimes = tvWinTimes;
    this.viewContentBg = viewContentBg;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent as its last child after inflation.
    // The method still returns a binding over the root, not over parent.
    View root = inflater.inflate(R.layout.activity_daily_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyChallengeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id and then searches. A null result breaks straight to the throw below
    // with id still holding that step's id, so no later lookup runs.
    missingId: {
      id = R.id.civ_top_image;
      // findChildViewById looks only among rootView's descendants, so an id carried by rootView
      // itself would not be found.
      CornersImageView civTopImage = ViewBindings.findChildViewById(rootView, id);
      if (civTopImage == null) {
        break missingId;
      }

      id = R.id.cl_rewards;
      ConstraintLayout clRewards = ViewBindings.findChildViewById(rootView, id);
      if (clRewards == null) {
        break missingId;
      }

      id = R.id.cl_stats;
      ConstraintLayout clStats = ViewBindings.findChildViewById(rootView, id);
      if (clStats == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      ImageView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.iv_gems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_props;
      ImageView ivProps = ViewBindings.findChildViewById(rootView, id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      // The include is found as a plain View before being wrapped. Its id is the one given on the
      // include, which replaces the id of the included layout's root.
      View layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }
      // If layout_finish is absent, this nested bind never runs and the error names layout_finish
      // instead.
      LayoutDailyChallengeDetailFinishBinding binding_layoutFinish = LayoutDailyChallengeDetailFinishBinding.bind(layoutFinish);

      id = R.id.layout_loadfail;
      View layoutLoadfail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadfail == null) {
        break missingId;
      }
      LayoutDailyChallengeDetailLoadFailBinding binding_layoutLoadfail = LayoutDailyChallengeDetailLoadFailBinding.bind(layoutLoadfail);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutDailyChallengeDetailLoadingBinding binding_layoutLoading = LayoutDailyChallengeDetailLoadingBinding.bind(layoutLoading);

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.tv_challenge_count;
      TextView tvChallengeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeCount == null) {
        break missingId;
      }

      id = R.id.tv_color_status;
      TextView tvColorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvColorStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_finished_count;
      TextView tvFinishedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedCount == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      TextView tvMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagic == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_times;
      TextView tvPlayTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimes == null) {
        break missingId;
      }

      id = R.id.tv_props;
      TextView tvProps = ViewBindings.findChildViewById(rootView, id);
      if (tvProps == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_times;
      TextView tvWinTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvWinTimes == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      // Background views are kept as plain View, so only their presence is checked.
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // The last lookup. Passing it means every field of the binding has a view.
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached once all thirty lookups have found a view. The root cast is the final check and
      // fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDailyChallengeDetailBinding((ConstraintLayout) rootView, civTopImage, clRewards, clStats, ivBack, ivCanvas, ivGems, ivMagic, ivProps, ivStatus, binding_layoutFinish, binding_layoutLoadfail, binding_layoutLoading, llPlay, llRule, tvChallengeCount, tvColorStatus, tvDate, tvEndTime, tvFinishedCount, tvGems, tvLimitTime, tvMagic, tvPlay, tvPlayTimes, tvProps, tvStatus, tvTitle, tvWinTimes, viewContentBg, viewTopBg);
    }
    // Converts the int id into its resource name so the message points to the layout entry, for
    // example a name ending in id/tv_win_times when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
