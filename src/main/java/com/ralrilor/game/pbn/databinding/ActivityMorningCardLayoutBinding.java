/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes only that root, with no child
 * lookups. Both inflate methods end in bind, which can also wrap a view the caller inflated
 * elsewhere.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityMorningCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityMorningCardLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorningCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorningCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // returns the new root rather than the parent, so bind gets the right view.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorningCardLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMorningCardLayoutBinding((LinearLayout) rootView);
  }
}
