/*
 * Binds a dialog layout that has no required child views, so bind only validates and casts the
 * root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, is done next with addView and needs a non-null
    // parent.
    View root = inflater.inflate(2131558568, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast unchanged and produce a binding
    // whose getRoot returns null; throwing here reports the problem at bind time instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogEmptyBinding((ConstraintLayout) rootView);
  }
}
