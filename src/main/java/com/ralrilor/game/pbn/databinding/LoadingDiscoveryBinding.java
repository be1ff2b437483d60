/*
 * Wraps the discovery loading layout, whose ConstraintLayout root contains five BLView children.
 * bind requires those five in order and throws a NullPointerException that names the first missing
 * one. It then reuses the root as loadLayout. The binding keeps the root for callers.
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

public final class LoadingDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull BLView view1,
      @NonNull BLView view2, @NonNull BLView view3, @NonNull BLView view4, @NonNull BLView view5,
      @NonNull ConstraintLayout loadLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching as false and then calling addView keeps root as the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. If view3
    // is absent, view4 and view5 are not searched.
    missingId: {
      id = R.id.view1;
      BLView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      BLView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      BLView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      BLView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      BLView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root itself fills the loadLayout slot without a lookup. This cast and the one below
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout loadLayout = (ConstraintLayout) rootView;

      return new LoadingDiscoveryBinding((ConstraintLayout) rootView, view1, view2, view3, view4,
          view5, loadLayout);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
