/*
 * Holds typed references to the views of the daily challenge detail's finished layout. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up the back image
 * by id and returns the binding, or throws when the image is absent. The root ConstraintLayout is
 * stored twice, as rootView and as clFinish.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for layout_daily_challenge_detail_finish. clFinish is the root view itself, so it needs no lookup.
 */
public final class LayoutDailyChallengeDetailFinishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFinish;

  @NonNull
  public final ImageView ivBack;

  private LayoutDailyChallengeDetailFinishBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFinish, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.clFinish = clFinish;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyChallengeDetailFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyChallengeDetailFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so the parent only supplies layout params.
    // When attaching is asked for, the view is added here, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_challenge_detail_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyChallengeDetailFinishBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block with id still naming the missing view,
    // so the message below can print that view's resource name.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new LayoutDailyChallengeDetailFinishBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
