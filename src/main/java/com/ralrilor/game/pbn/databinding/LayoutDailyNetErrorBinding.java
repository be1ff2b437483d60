/*
 * Holds typed references to the daily list's network-error layout: the root ConstraintLayout and
 * the refresh RelativeLayout inside it. inflate builds the tree from the layout and passes it to
 * bind. bind finds rl_net_refresh by id and throws, naming that id, when it is missing.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for layout_daily_net_error.
 */
public final class LayoutDailyNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlNetRefresh;

  private LayoutDailyNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlNetRefresh) {
    this.rootView = rootView;
    this.rlNetRefresh = rlNetRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only lends layout params. It is added below
    // only when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyNetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_net_refresh;
      RelativeLayout rlNetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlNetRefresh == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a root of any other type fails on this cast
      // rather than with the missing-view message.
      return new LayoutDailyNetErrorBinding((ConstraintLayout) rootView, rlNetRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
