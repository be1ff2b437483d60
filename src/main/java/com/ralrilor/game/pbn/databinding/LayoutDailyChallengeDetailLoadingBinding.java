/*
 * Holds typed references to the daily challenge detail's loading layout: a back image, a Lottie
 * animation and a progress bar. inflate builds the tree and passes it to bind. bind finds the
 * three children by id in turn and throws, naming the first one absent, if any is missing. The
 * root ConstraintLayout is kept as both rootView and clLoading.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for layout_daily_challenge_detail_loading. clLoading is the root view itself, so it needs no lookup.
 */
public final class LayoutDailyChallengeDetailLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final ProgressBar pbLoading;

  private LayoutDailyChallengeDetailLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivBack, @NonNull LottieAnimationView loadingAnim, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivBack = ivBack;
    this.loadingAnim = loadingAnim;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only lends layout params. It is added to the
    // parent below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_daily_challenge_detail_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_back, loading_anim, pb_loading, and id is set before each. A
    // break leaves id on the view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException rather than with the missing-view exception.
      return new LayoutDailyChallengeDetailLoadingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBack, loadingAnim, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
