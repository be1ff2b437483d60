/*
 * Wraps the activity_welfare_card_layout layout, exposing only its FrameLayout root; no children
 * are looked up, so binding cannot fail on a missing child view.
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

public final class ActivityWelfareCardLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityWelfareCardLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelfareCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelfareCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welfare_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelfareCardLayoutBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView before the cast, so this check is what turns a null root
    // into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityWelfareCardLayoutBinding((FrameLayout) rootView);
  }
}
