/*
 * Holds the six TextViews of the daily_month_item layout, found under a ConstraintLayout root.
 * inflate builds the tree from the resource and hands it to bind, which looks up each child by ID
 * in a fixed order and stops at the first one missing. Fields are final and the constructor is
 * private, so every instance comes from bind with all six views present.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for daily_month_item.
 */
public final class DailyMonthItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTotal;

  /**
   * Arguments must come in the order bind passes them; all six are TextViews, so a swap still
   * compiles but wires the wrong view to a field.
   */
  private DailyMonthItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView levelText, @NonNull TextView monthText, @NonNull TextView scoreText, @NonNull TextView tvComplete, @NonNull TextView tvMonth, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.monthText = monthText;
    this.scoreText = scoreText;
    this.tvComplete = tvComplete;
    this.tvMonth = tvMonth;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params taken from its own XML attributes;
    // whoever adds it to a parent later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // Reached only once level_text is found; if month_text is missing, id now holds it, so the
      // exception names month_text and not the first ID checked.
      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new DailyMonthItemBinding((ConstraintLayout) rootView, levelText, monthText, scoreText, tvComplete, tvMonth, tvTotal);
    }
    // getResourceName gives the full package:type/entry form of the ID, which the
    // NullPointerException message carries after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
