/*
 * Binds the loading_new_year_top layout: twelve BLView children must be found under a
 * ConstraintLayout root before the binding is built. Both inflate overloads inflate without
 * attaching through the inflater and then defer to bind. bind checks the ids one by one, and the
 * first miss raises a NullPointerException naming that id. The constructor stores only the root.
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

public final class LoadingNewYearTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingNewYearTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView viewNyt1, @NonNull BLView viewNyt10,
      @NonNull BLView viewNyt11, @NonNull BLView viewNyt12, @NonNull BLView viewNyt2,
      @NonNull BLView viewNyt3, @NonNull BLView viewNyt4, @NonNull BLView viewNyt5,
      @NonNull BLView viewNyt6, @NonNull BLView viewNyt7, @NonNull BLView viewNyt8,
      @NonNull BLView viewNyt9) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNewYearTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingNewYearTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot ensures inflate returns the layout root itself, which is what
    // bind must cast and search.
    View root = inflater.inflate(R.layout.loading_new_year_top, parent, false);
    // Manual attachment needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNewYearTopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order is 1, 10, 11, 12, 2 through 9, so if viewNyt3 and viewNyt11 are both absent,
      // viewNyt11 is named. Several of these id values, such as 2131362031 and 2131362038, are
      // also looked up by LoadingNewYearSpecialBinding, so changing one of those ids affects both
      // layouts' bindings.
      id = 2131362031;
      BLView viewNyt1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt1 == null) {
        break missingId;
      }

      id = 2131362032;
      BLView viewNyt10 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt10 == null) {
        break missingId;
      }

      id = 2131362033;
      BLView viewNyt11 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt11 == null) {
        break missingId;
      }

      id = 2131362038;
      BLView viewNyt12 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt12 == null) {
        break missingId;
      }

      id = 2131362043;
      BLView viewNyt2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt2 == null) {
        break missingId;
      }

      id = 2131362048;
      BLView viewNyt3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt3 == null) {
        break missingId;
      }

      id = 2131362053;
      BLView viewNyt4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt4 == null) {
        break missingId;
      }

      id = 2131362054;
      BLView viewNyt5 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt5 == null) {
        break missingId;
      }

      id = 2131362055;
      BLView viewNyt6 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt6 == null) {
        break missingId;
      }

      id = 2131362056;
      BLView viewNyt7 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt7 == null) {
        break missingId;
      }

      id = 2131362057;
      BLView viewNyt8 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt8 == null) {
        break missingId;
      }

      id = 2131362058;
      BLView viewNyt9 = ViewBindings.findChildViewById(rootView, id);
      if (viewNyt9 == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LoadingNewYearTopBinding((ConstraintLayout) rootView, viewNyt1, viewNyt10,
          viewNyt11, viewNyt12, viewNyt2, viewNyt3, viewNyt4, viewNyt5, viewNyt6, viewNyt7,
          viewNyt8, viewNyt9);
    }
    // id still holds the lookup that failed, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
