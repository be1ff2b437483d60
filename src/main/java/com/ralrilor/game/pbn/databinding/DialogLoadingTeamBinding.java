/*
 * Binds the team-loading dialog layout, a FrameLayout holding a Lottie animation view and a text
 * view. bind checks that both children exist before constructing the binding, but the object keeps
 * only the root, so that is the only view it exposes.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogLoadingTeamBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Accepts the two children found by bind and stores only rootView.
   */
  public DialogLoadingTeamBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView loadingText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558585, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingTeamBinding bind(@NonNull View rootView) {
    // Every lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Checks the animation view first, then the text view; id names whichever is missing first in
    // the thrown message.
    missingId: {
      id = 2131362711;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131363994;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout.
      return new DialogLoadingTeamBinding((FrameLayout) rootView, loadingAnimation, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
