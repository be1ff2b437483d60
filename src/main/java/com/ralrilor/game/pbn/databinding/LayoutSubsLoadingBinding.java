/*
 * Wraps the subs loading layout, which exposes nothing but its LinearLayout root; bind checks only
 * that the root is non-null before casting it.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

public final class LayoutSubsLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutSubsLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view manually keeps root as the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subs_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubsLoadingBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the one failure checked, reported as a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutSubsLoadingBinding((LinearLayout) rootView);
  }
}
