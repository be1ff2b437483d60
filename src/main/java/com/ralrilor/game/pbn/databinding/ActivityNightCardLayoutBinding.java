/*
 * Wraps the LinearLayout root of activity_night_card_layout behind the ViewBinding interface;
 * inflate builds the tree and bind wraps its root, with no child lookups.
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

import java.util.Objects;

public final class ActivityNightCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ActivityNightCardLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNightCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_night_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightCardLayoutBinding bind(@NonNull View rootView) {
    // This null check is the only validation; no child views are looked up.
    Objects.requireNonNull(rootView, "rootView");

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new ActivityNightCardLayoutBinding((LinearLayout) rootView);
  }
}
