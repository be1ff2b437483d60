/*
 * Inflates or wraps the loading_daily layout, a ConstraintLayout root with nine required BLView
 * children, and returns a binding whose getRoot is that root. Each inflate overload ends in bind.
 * bind checks the children in the constructor's parameter order and gives up at the first absent
 * one.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

public final class LoadingDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingDailyBinding(@NonNull ConstraintLayout rootView, @NonNull BLView v0,
      @NonNull BLView v1, @NonNull BLView v10, @NonNull BLView v11, @NonNull BLView v2,
      @NonNull BLView v3, @NonNull BLView v4, @NonNull BLView v5, @NonNull BLView v8,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation leaves the view detached; addView attaches it afterward and throws if attachToParent
   * is true while parent is null.
   */
  @NonNull
  public static LoadingDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in string order v0, v1, v10, v11, v2, v3, v4, v5, v8, so if both v2 and v10
   * are missing the error names v10.
   */
  @NonNull
  public static LoadingDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.v0;
      BLView v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      id = R.id.v1;
      BLView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v10;
      BLView v10 = ViewBindings.findChildViewById(rootView, id);
      if (v10 == null) {
        break missingId;
      }

      id = R.id.v11;
      BLView v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
        break missingId;
      }

      id = R.id.v2;
      BLView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      BLView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      BLView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      BLView v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v8;
      BLView v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      // The root layout is passed both as the root and as its own bound view.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new LoadingDailyBinding(layout, v0, v1, v10, v11, v2, v3, v4, v5, v8, layout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
