/*
 * Wraps a layout whose root is a single FragmentContainerView and exposes only that root. inflate
 * builds the view, and bind casts it without any child lookups.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityPuzzleFillColorBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * When bind calls this, containerView is the same object as rootView, and only rootView is kept.
   */
  public ActivityPuzzleFillColorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView containerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPuzzleFillColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPuzzleFillColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558474, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPuzzleFillColorBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying "rootView"; a root of another
    // class fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    FragmentContainerView containerView = (FragmentContainerView) rootView;
    return new ActivityPuzzleFillColorBinding(containerView, containerView);
  }
}
