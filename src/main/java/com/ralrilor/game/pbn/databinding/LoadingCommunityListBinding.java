/*
 * Wraps the community list loading layout and exposes only its LinearLayout root. bind performs no
 * child lookups, so its only checks are that the root is non-null and is a LinearLayout.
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

public final class LoadingCommunityListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadingCommunityListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingCommunityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching as false and then calling addView keeps root as the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingCommunityListBinding bind(@NonNull View rootView) {
    // A null root is the one failure bind checks, thrown as a NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingCommunityListBinding((LinearLayout) rootView);
  }
}
