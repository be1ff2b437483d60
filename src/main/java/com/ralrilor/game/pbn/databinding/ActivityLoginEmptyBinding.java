/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. inflate creates it from a
 * fixed resource id, and bind wraps the root without looking up any children.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityLoginEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLoginEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new layout rather than the parent; with
    // attachToParent true a null parent throws below.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmptyBinding bind(@NonNull View rootView) {
    // A null root fails here with rootView in the message; a non-null root of another type fails
    // the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityLoginEmptyBinding((ConstraintLayout) rootView);
  }
}
