/*
 * Wraps the root of activity_daily_card_layout, a FrameLayout, and binds no child views. bind
 * therefore does no id lookups and cannot fail with a missing-view error.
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
 * Binding for activity_daily_card_layout.
 */
public final class ActivityDailyCardLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivityDailyCardLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_card_layout, parent, false);
    // Attaching after inflation means bind works on the card's root and not on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyCardLayoutBinding bind(@NonNull View rootView) {
    // The only check left is the cast: a root that is not a FrameLayout throws ClassCastException.
    return new ActivityDailyCardLayoutBinding((FrameLayout) rootView);
  }
}
