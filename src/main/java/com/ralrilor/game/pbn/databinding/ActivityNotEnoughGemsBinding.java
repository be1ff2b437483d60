/*
 * Wraps the FrameLayout root of activity_not_enough_gems behind the ViewBinding interface; inflate
 * builds the tree and bind wraps its root, with no child lookups.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

import java.util.Objects;

public final class ActivityNotEnoughGemsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ActivityNotEnoughGemsBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNotEnoughGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotEnoughGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_not_enough_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotEnoughGemsBinding bind(@NonNull View rootView) {
    // The only check is that rootView is non-null; no children are required.
    Objects.requireNonNull(rootView, "rootView");

    // Throws a ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityNotEnoughGemsBinding((FrameLayout) rootView);
  }
}
