/*
 * Binds the item_daily_remove layout, a ConstraintLayout root holding two BLTextViews, three
 * LinearLayout reward containers and three TextViews. inflate builds the tree and passes the root
 * to bind, and bind can also take a root inflated elsewhere. bind resolves the eight children in a
 * fixed order and either returns the binding or throws naming the first ID it could not find.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for item_daily_remove.
 */
public final class ItemDailyRemoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLTextView blConstraintSecond;

  /**
   * Here bl_view_fourth is a BLTextView, while item_daily_challenge uses the same ID for a BLView,
   * so each binding casts to the class its own layout declares.
   */
  @NonNull
  public final BLTextView blViewFourth;

  @NonNull
  public final LinearLayout layoutFirstReward;

  @NonNull
  public final LinearLayout layoutSecondReward;

  @NonNull
  public final LinearLayout layoutThirdReward;

  @NonNull
  public final TextView tvFirstCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThirdCount;

  /**
   * Reached only from bind, after all eight lookups have returned non-null views.
   */
  private ItemDailyRemoveBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView blConstraintSecond, @NonNull BLTextView blViewFourth, @NonNull LinearLayout layoutFirstReward, @NonNull LinearLayout layoutSecondReward, @NonNull LinearLayout layoutThirdReward, @NonNull TextView tvFirstCount, @NonNull TextView tvStatus, @NonNull TextView tvThirdCount) {
    this.rootView = rootView;
    this.blConstraintSecond = blConstraintSecond;
    this.blViewFourth = blViewFourth;
    this.layoutFirstReward = layoutFirstReward;
    this.layoutSecondReward = layoutSecondReward;
    this.layoutThirdReward = layoutThirdReward;
    this.tvFirstCount = tvFirstCount;
    this.tvStatus = tvStatus;
    this.tvThirdCount = tvThirdCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params at this point; whether the root
    // is added to it is decided by attachToParent.
    View root = inflater.inflate(R.layout.item_daily_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bl_constraint_second;
      BLTextView blConstraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (blConstraintSecond == null) {
        break missingId;
      }

      id = R.id.bl_view_fourth;
      // The generic lookup result is cast to BLTextView on assignment, so a different class under
      // this ID fails with ClassCastException, not the missing-view error.
      BLTextView blViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFourth == null) {
        break missingId;
      }

      id = R.id.layout_first_reward;
      LinearLayout layoutFirstReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstReward == null) {
        break missingId;
      }

      id = R.id.layout_second_reward;
      LinearLayout layoutSecondReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondReward == null) {
        break missingId;
      }

      id = R.id.layout_third_reward;
      LinearLayout layoutThirdReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdReward == null) {
        break missingId;
      }

      id = R.id.tv_first_count;
      TextView tvFirstCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_third_count;
      TextView tvThirdCount = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdCount == null) {
        break missingId;
      }

      // If the root passed in is not a ConstraintLayout, this cast throws even though every child
      // was found.
      return new ItemDailyRemoveBinding((ConstraintLayout) rootView, blConstraintSecond, blViewFourth, layoutFirstReward, layoutSecondReward, layoutThirdReward, tvFirstCount, tvStatus, tvThirdCount);
    }
    // Resource name of the first missing ID; with tv_first_count and tv_status both missing, the
    // message names tv_first_count because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
