/*
 * Inflates the activity_privilege_tip_layout resource, or wraps a view already inflated from it,
 * and exposes its FrameLayout root; both inflate overloads end in bind, so a view built either way
 * gives the same holder.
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

/**
 * Binding for activity_privilege_tip_layout.
 */
public final class ActivityPrivilegeTipLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivityPrivilegeTipLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; adding happens below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privilege_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeTipLayoutBinding bind(@NonNull View rootView) {
    return new ActivityPrivilegeTipLayoutBinding((FrameLayout) rootView);
  }
}
