/*
 * Binds the loading_new_daily layout by checking that eight BLView children exist and then
 * wrapping the root ConstraintLayout. Either inflate overload creates the root and hands it to
 * bind. bind looks the children up in a fixed order and throws a NullPointerException that names
 * the first absent id. The root object is passed to the constructor twice, as rootView and as
 * viewOwner.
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

public final class LoadingNewDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * viewOwner receives the same object as rootView; only rootView is stored.
   */
  public LoadingNewDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView viewDaily1, @NonNull BLView viewDaily2, @NonNull BLView viewDaily3,
      @NonNull BLView viewDaily4, @NonNull BLView viewNd1, @NonNull BLView viewNd2,
      @NonNull BLView viewNd3, @NonNull BLView viewNd4, @NonNull ConstraintLayout viewOwner) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNewDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingNewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root, which bind
    // expects, even when a parent is supplied.
    View root = inflater.inflate(R.layout.loading_new_daily, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNewDailyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order is daily1 through daily4, then nd1 through nd4. If viewDaily3 and viewNd2 are
      // both absent, viewDaily3's id is reported.
      id = 2131362010;
      BLView viewDaily1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDaily1 == null) {
        break missingId;
      }

      id = 2131362011;
      BLView viewDaily2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDaily2 == null) {
        break missingId;
      }

      id = 2131362012;
      BLView viewDaily3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDaily3 == null) {
        break missingId;
      }

      id = 2131362013;
      BLView viewDaily4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDaily4 == null) {
        break missingId;
      }

      id = 2131362014;
      BLView viewNd1 = ViewBindings.findChildViewById(rootView, id);
      if (viewNd1 == null) {
        break missingId;
      }

      id = 2131362015;
      BLView viewNd2 = ViewBindings.findChildViewById(rootView, id);
      if (viewNd2 == null) {
        break missingId;
      }

      id = 2131362061;
      BLView viewNd3 = ViewBindings.findChildViewById(rootView, id);
      if (viewNd3 == null) {
        break missingId;
      }

      id = 2131362062;
      BLView viewNd4 = ViewBindings.findChildViewById(rootView, id);
      if (viewNd4 == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is a ViewGroup but not a
      // ConstraintLayout therefore fails here with ClassCastException, while a non-ViewGroup root
      // finds no children and fails on the first lookup instead.
      ConstraintLayout viewOwner = (ConstraintLayout) rootView;
      return new LoadingNewDailyBinding(viewOwner, viewDaily1, viewDaily2,
          viewDaily3, viewDaily4, viewNd1, viewNd2, viewNd3, viewNd4, viewOwner);
    }
    // id holds the lookup that broke out of the block, and getResourceName supplies its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
