/*
 * Holds typed references to the views of the daily challenge detail's load-failure layout: the
 * back image and the retry text. inflate builds the tree from the layout and passes it to bind.
 * bind finds both children by id and throws an exception naming the first one that is absent. The
 * root ConstraintLayout fills both rootView and clLoadFail.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for layout_daily_challenge_detail_load_fail. clLoadFail is the root view itself, so it needs no lookup.
 */
public final class LayoutDailyChallengeDetailLoadFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadFail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRetry;

  private LayoutDailyChallengeDetailLoadFailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoadFail, @NonNull ImageView ivBack, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clLoadFail = clLoadFail;
    this.ivBack = ivBack;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here. The view is attached below only when
    // attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_daily_challenge_detail_load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyChallengeDetailLoadFailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, iv_back then tv_retry, and each sets id first. On a break, id holds
    // the missing view: a layout lacking tv_retry ends in an exception naming tv_retry.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LayoutDailyChallengeDetailLoadFailBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBack, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
