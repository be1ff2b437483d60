/*
 * Wraps the layout_event_reward_desc layout, a BLLinearLayout root, after checking that it carries
 * one required text view. bind is the single check shared by both inflate overloads.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.ralrilor.game.pbn.R;

public final class LayoutEventRewardDescBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  public LayoutEventRewardDescBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView rewardDesc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventRewardDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventRewardDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; addView runs when attachToParent is true
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_event_reward_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventRewardDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The reward text is looked up under R.id.tv_home_gems, the same id LayoutGemsBinding
      // requires, so a missing view is reported by that name.
      id = R.id.tv_home_gems;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      // A root that is not a BLLinearLayout throws ClassCastException here.
      return new LayoutEventRewardDescBinding((BLLinearLayout) rootView, rewardDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
