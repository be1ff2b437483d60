/*
 * Wraps the layout_collected_stamp layout, whose root is itself a TextView. bind therefore needs
 * no child lookups: it checks for null, casts, and passes the same view as both root arguments.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

public final class LayoutCollectedStampBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LayoutCollectedStampBinding(@NonNull TextView rootView, @NonNull TextView root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectedStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectedStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collected_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectedStampBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and be stored, so the failure would
    // surface only later, where getRoot's result is used.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any view other than a TextView.
    TextView root = (TextView) rootView;

    return new LayoutCollectedStampBinding((TextView) rootView, root);
  }
}
