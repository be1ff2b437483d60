/*
 * Inflates a finished-item layout and binds its root after checking that two required image
 * children exist. bind searches for them in a fixed order and throws a NullPointerException naming
 * the first one that is missing. The holder exposes only the ConstraintLayout root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps the single root view that bind received.
 */
public final class ItemFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView photo,
      @NonNull ImageFilterView photo2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since attaching is done with addView on
   * it.
   */
  @NonNull
  public static ItemFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558725, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishedBinding bind(@NonNull View rootView) {
    int id;
    // The two searches run in order, so if both children are absent only the first one's id
    // appears in the message.
    missingId: {
      id = 2131362617;
      ImageFilterView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131362909;
      ImageFilterView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFinishedBinding((ConstraintLayout) rootView, photo, photo2);
    }
    // id keeps the value from the search that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
