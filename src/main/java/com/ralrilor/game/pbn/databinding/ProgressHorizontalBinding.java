/*
 * Wraps progress_horizontal, whose root is a ProgressBar, so bind does no ID lookups and cannot
 * report a missing view; it only checks the root and casts it.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

public final class ProgressHorizontalBinding implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  public ProgressHorizontalBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressHorizontal) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.progress_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressHorizontalBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would reach the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the progress bar, so the same object is passed as both constructor
    // arguments.
    ProgressBar progressHorizontal = (ProgressBar) rootView;

    return new ProgressHorizontalBinding((ProgressBar) rootView, progressHorizontal);
  }
}
