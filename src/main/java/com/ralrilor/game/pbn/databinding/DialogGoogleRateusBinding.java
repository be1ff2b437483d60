/*
 * Binds a ConstraintLayout-rooted dialog layout that has one required child view, exposed as
 * googleButtonView. inflate builds the layout and hands its root to bind. bind either returns a
 * binding holding both views or throws.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGoogleRateusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View googleButtonView;

  public DialogGoogleRateusBinding(@NonNull ConstraintLayout rootView,
      @NonNull View googleButtonView) {
    this.rootView = rootView;
    this.googleButtonView = googleButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoogleRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoogleRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558572, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoogleRateusBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup is checked directly instead of through a labeled
    // block. A null result throws a NullPointerException whose message includes the id's resource
    // name.
    View googleButtonView = ViewBindings.findChildViewById(rootView, 2131362608);
    if (googleButtonView == null) {
      String missingId = rootView.getResources().getResourceName(2131362608);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout.
    return new DialogGoogleRateusBinding((ConstraintLayout) rootView, googleButtonView);
  }
}
