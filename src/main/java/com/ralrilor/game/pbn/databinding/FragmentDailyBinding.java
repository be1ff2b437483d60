/*
 * Gives typed access to the views of the fragment_daily layout, so callers do not have to look
 * each one up. Both inflate overloads inflate the layout and pass its root to bind, and a caller
 * that already has the inflated root can call bind directly. bind finds every required view by id
 * under the root and wraps the two included layouts in their own binding classes. It then passes
 * everything to the private constructor, or throws if any view is absent, so a returned instance
 * never has a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.daily.ui.DailyRecommendView;
import com.ralrilor.game.pbn.modules.home.ui.HomeShapeView;

public final class FragmentDailyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(). It is the same object that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references in the layout XML, so those views cannot be expected to keep a different
   * visibility.
   */
  @NonNull
  public final Group groupCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLImageView ivBlur;

  @NonNull
  public final ImageFilterView ivReward2;

  @NonNull
  public final HomeShapeView ivShape;

  @NonNull
  public final DailyRecommendView ivToday;

  @NonNull
  public final ImageFilterView ivTodayProcess;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutSkeleton;

  @NonNull
  public final ConstraintLayout layoutToday;

  /**
   * Holds the binding of an included layout rather than a view. Its own getRoot() is the view
   * found under the loadingDaily id.
   */
  @NonNull
  public final LoadingDailyBinding loadingDaily;

  /**
   * Like loadingDaily, this is a nested binding for an included layout, not a view.
   */
  @NonNull
  public final LayoutNetworkErrorBinding loadingError;

  @NonNull
  public final RecyclerView rvDaily;

  /**
   * Although it shares the rv prefix with rvDaily, this is an ImageFilterView, not a RecyclerView.
   */
  @NonNull
  public final ImageFilterView rvReward;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final BLTextView tvCount2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final BLTextView tvPick;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSeparate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBarBg;

  @NonNull
  public final View viewBarShadow;

  /**
   * Private, so instances come only from bind, which has already checked every reference. The
   * constructor does no checking of its own and only stores what it is given.
   */
  private FragmentDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Group groupCount, @NonNull ImageView ivBack,
      @NonNull BLImageView ivBlur, @NonNull ImageFilterView ivReward2,
      @NonNull HomeShapeView ivShape, @NonNull DailyRecommendView ivToday,
      @NonNull ImageFilterView ivTodayProcess, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutSkeleton, @NonNull ConstraintLayout layoutToday,
      @NonNull LoadingDailyBinding loadingDaily, @NonNull LayoutNetworkErrorBinding loadingError,
      @NonNull RecyclerView rvDaily, @NonNull ImageFilterView rvReward, @NonNull Space space,
      @NonNull TextView tvAllCount, @NonNull TextView tvCompleteCount, @NonNull BLTextView tvCount,
      @NonNull BLTextView tvCount2, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull BLTextView tvPick, @NonNull TextView tvReward, @NonNull TextView tvSeparate,
      @NonNull TextView tvTitle, @NonNull View viewBarBg, @NonNull View viewBarShadow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.groupCount = groupCount;
    this.ivBack = ivBack;
    this.ivBlur = ivBlur;
    this.ivReward2 = ivReward2;
    this.ivShape = ivShape;
    this.ivToday = ivToday;
    this.ivTodayProcess = ivTodayProcess;
    this.layoutContent = layoutContent;
    this.layoutSkeleton = layoutSkeleton;
    this.layoutToday = layoutToday;
    this.loadingDaily = loadingDaily;
    this.loadingError = loadingError;
    this.rvDaily = rvDaily;
    this.rvReward = rvReward;
    this.space = space;
    this.tvAllCount = tvAllCount;
    this.tvCompleteCount = tvCompleteCount;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPick = tvPick;
    this.tvReward = tvReward;
    this.tvSeparate = tvSeparate;
    this.tvTitle = tvTitle;
    this.viewBarBg = viewBarBg;
    this.viewBarShadow = viewBarShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams of the
    // parent's type while keeping the view detached. As a result, bind receives the layout's own
    // root rather than the parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_daily, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Each lookup assigns id before it searches. When a break leaves this block, id therefore
    // still holds the id that was not found, and the code after the block turns it into the error
    // message. A successful bind returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The generic result is cast to the variable's type, so a view with the right id but the
      // wrong class fails with a ClassCastException instead of the missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.groupCount;
      Group groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      BLImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_reward2;
      ImageFilterView ivReward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReward2 == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      HomeShapeView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_today;
      DailyRecommendView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.iv_today_process;
      ImageFilterView ivTodayProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayProcess == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSkeleton;
      ConstraintLayout layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }

      id = R.id.layoutToday;
      ConstraintLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.loadingDaily;
      // Looked up as a plain View because only its presence matters here. The views inside the
      // include are checked by LoadingDailyBinding.bind, not by this method.
      View loadingDaily = ViewBindings.findChildViewById(rootView, id);
      if (loadingDaily == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so if a later view is missing
      // it is built and then discarded.
      LoadingDailyBinding binding_loadingDaily = LoadingDailyBinding.bind(loadingDaily);

      id = R.id.loadingError;
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // Same pattern as loadingDaily: this method checks only the include's id, and
      // LayoutNetworkErrorBinding.bind resolves its contents.
      LayoutNetworkErrorBinding binding_loadingError = LayoutNetworkErrorBinding.bind(loadingError);

      id = R.id.rvDaily;
      RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      ImageFilterView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvCompleteCount;
      TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCount2;
      BLTextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvPick;
      BLTextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvSeparate;
      TextView tvSeparate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBarBg;
      View viewBarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBarBg == null) {
        break missingId;
      }

      id = R.id.viewBarShadow;
      View viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The argument order must match the constructor's
      // parameters exactly. Several arguments share a type (three ImageFilterViews, many TextViews
      // and BLTextViews), so a swap would still compile but would bind the wrong views.
      return new FragmentDailyBinding((CoordinatorLayout) rootView, appBarLayout, groupCount, ivBack,
          ivBlur, ivReward2, ivShape, ivToday, ivTodayProcess, layoutContent, layoutSkeleton,
          layoutToday, binding_loadingDaily, binding_loadingError, rvDaily, rvReward, space,
          tvAllCount, tvCompleteCount, tvCount, tvCount2, tvDay, tvMonth, tvPick, tvReward,
          tvSeparate, tvTitle, viewBarBg, viewBarShadow);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing tvTitle
    // gives a name ending in id/tvTitle, which is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
