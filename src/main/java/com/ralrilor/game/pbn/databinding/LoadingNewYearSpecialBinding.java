/*
 * Binds the loading_new_year_special layout, requiring twenty BLView children under a
 * ConstraintLayout root. The inflate overloads create the root without attaching it through the
 * inflater and then call bind. bind walks the twenty ids in sequence and stops at the first one
 * that has no matching child, turning that id into the name shown in a NullPointerException. Only
 * when all twenty are found does it cast the root and build the binding, whose constructor keeps
 * just the root.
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

public final class LoadingNewYearSpecialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameter order matches the lookup order in bind, with viewNys20 last rather than after
   * viewNys2; callers must pass the children in this order.
   */
  public LoadingNewYearSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView viewNys1, @NonNull BLView viewNys10,
      @NonNull BLView viewNys11, @NonNull BLView viewNys12, @NonNull BLView viewNys13,
      @NonNull BLView viewNys14, @NonNull BLView viewNys15, @NonNull BLView viewNys16,
      @NonNull BLView viewNys17, @NonNull BLView viewNys18, @NonNull BLView viewNys19,
      @NonNull BLView viewNys2, @NonNull BLView viewNys3, @NonNull BLView viewNys4,
      @NonNull BLView viewNys5, @NonNull BLView viewNys6, @NonNull BLView viewNys7,
      @NonNull BLView viewNys8, @NonNull BLView viewNys9, @NonNull BLView viewNys20) {
    // Only the root is retained; the twenty child parameters serve solely as proof that bind found
    // them.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNewYearSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingNewYearSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the layout root instead of the
    // parent, so bind always receives the layout's top view.
    View root = inflater.inflate(R.layout.loading_new_year_special, parent, false);
    // Attaching is done after inflation, so a null parent with a true flag throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNewYearSpecialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The checks run 1, 10 through 19, 2 through 9, then 20. If viewNys2 and viewNys15 are both
      // missing, viewNys15 is reported because its check comes earlier.
      id = 2131362031;
      BLView viewNys1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys1 == null) {
        break missingId;
      }

      id = 2131362034;
      BLView viewNys10 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys10 == null) {
        break missingId;
      }

      id = 2131362035;
      BLView viewNys11 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys11 == null) {
        break missingId;
      }

      id = 2131362036;
      BLView viewNys12 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys12 == null) {
        break missingId;
      }

      id = 2131362037;
      BLView viewNys13 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys13 == null) {
        break missingId;
      }

      id = 2131362038;
      BLView viewNys14 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys14 == null) {
        break missingId;
      }

      id = 2131362039;
      BLView viewNys15 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys15 == null) {
        break missingId;
      }

      id = 2131362040;
      BLView viewNys16 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys16 == null) {
        break missingId;
      }

      id = 2131362041;
      BLView viewNys17 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys17 == null) {
        break missingId;
      }

      id = 2131362042;
      BLView viewNys18 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys18 == null) {
        break missingId;
      }

      id = 2131362043;
      BLView viewNys19 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys19 == null) {
        break missingId;
      }

      id = 2131362044;
      BLView viewNys2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys2 == null) {
        break missingId;
      }

      id = 2131362045;
      BLView viewNys3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys3 == null) {
        break missingId;
      }

      id = 2131362046;
      BLView viewNys4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys4 == null) {
        break missingId;
      }

      id = 2131362047;
      BLView viewNys5 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys5 == null) {
        break missingId;
      }

      id = 2131362048;
      BLView viewNys6 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys6 == null) {
        break missingId;
      }

      id = 2131362049;
      BLView viewNys7 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys7 == null) {
        break missingId;
      }

      id = 2131362050;
      BLView viewNys8 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys8 == null) {
        break missingId;
      }

      id = 2131362051;
      BLView viewNys9 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys9 == null) {
        break missingId;
      }

      id = 2131362052;
      BLView viewNys20 = ViewBindings.findChildViewById(rootView, id);
      if (viewNys20 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded; a root
      // of another ViewGroup type throws ClassCastException at this point.
      return new LoadingNewYearSpecialBinding((ConstraintLayout) rootView, viewNys1,
          viewNys10, viewNys11, viewNys12, viewNys13, viewNys14, viewNys15, viewNys16, viewNys17,
          viewNys18, viewNys19, viewNys2, viewNys3, viewNys4, viewNys5, viewNys6, viewNys7,
          viewNys8, viewNys9, viewNys20);
    }
    // Only a break reaches this line, leaving id set to the failed lookup; getResourceName
    // resolves it for the message, and an id with no resource would make that call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
