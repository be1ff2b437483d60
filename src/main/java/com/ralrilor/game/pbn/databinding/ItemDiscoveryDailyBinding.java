/*
 * Gives typed access to the views of the item_discovery_daily layout, whose root is a
 * ConstraintLayout, through public final fields. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves 13 child views by id and either returns a fully populated
 * instance or throws naming the first id it could not find. Unlike FragmentDailyBinding, this
 * layout has no included layouts, so every field is a plain view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.daily.ui.DailyRecommendView;
import com.ralrilor.game.pbn.modules.home.ui.HomeShapeView;

public final class ItemDiscoveryDailyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(). It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivBlur;

  @NonNull
  public final ImageFilterView ivReward;

  @NonNull
  public final HomeShapeView ivShape;

  @NonNull
  public final DailyRecommendView ivToday;

  @NonNull
  public final ImageFilterView ivTodayProcess;

  @NonNull
  public final ConstraintLayout layoutToday;

  @NonNull
  public final Space space;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final BLTextView tvPick;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSeeAll;

  /**
   * Private, so only bind can build an instance, and only after every view has been found.
   */
  private ItemDiscoveryDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivBlur, @NonNull ImageFilterView ivReward, @NonNull HomeShapeView ivShape,
      @NonNull DailyRecommendView ivToday, @NonNull ImageFilterView ivTodayProcess,
      @NonNull ConstraintLayout layoutToday, @NonNull Space space, @NonNull BLTextView tvCount,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull BLTextView tvPick,
      @NonNull TextView tvReward, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.ivReward = ivReward;
    this.ivShape = ivShape;
    this.ivToday = ivToday;
    this.ivTodayProcess = ivTodayProcess;
    this.layoutToday = layoutToday;
    this.space = space;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPick = tvPick;
    this.tvReward = tvReward;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout's own root, which bind
    // requires, while still using the parent to build LayoutParams.
    View root = inflater.inflate(R.layout.item_discovery_daily, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryDailyBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // id is assigned before each lookup, so a break out of this labeled block leaves id holding
    // the view that was missing. The code after the block reports it.
    missingId: {
      id = R.id.iv_blur;
      BLImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      // Returns null when no descendant has this id. A descendant with the id but of a different
      // class fails the inferred cast with a ClassCastException.
      ImageFilterView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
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

      id = R.id.layoutToday;
      ConstraintLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCount;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The argument order must match the constructor. ivReward and ivTodayProcess are both
      // ImageFilterViews, and tvCount and tvPick are both BLTextViews, so swapping either pair
      // would compile without error.
      return new ItemDiscoveryDailyBinding((ConstraintLayout) rootView, ivBlur, ivReward, ivShape,
          ivToday, ivTodayProcess, layoutToday, space, tvCount, tvDay, tvMonth, tvPick, tvReward,
          tvSeeAll);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
