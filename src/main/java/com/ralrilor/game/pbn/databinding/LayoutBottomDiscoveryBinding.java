/*
 * Binds the layout_bottom_discovery layout. bind requires two text children, tv_guiding and then
 * tv_tips, and throws a NullPointerException naming the first one missing. The binding then
 * exposes only its ConstraintLayout root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutBottomDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both text views must be supplied, so a binding exists only after bind has found them, though
   * only the root is stored.
   */
  public LayoutBottomDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGuiding, @NonNull TextView tvTips) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind works on it directly. addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDiscoveryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // tv_guiding is searched first, so when both views are missing the message names tv_guiding
    // and tv_tips is never looked up.
    missingId: {
      id = R.id.tv_guiding;
      TextView tvGuiding = ViewBindings.findChildViewById(rootView, id);
      if (tvGuiding == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another class throws
      // ClassCastException here.
      return new LayoutBottomDiscoveryBinding((ConstraintLayout) rootView, tvGuiding, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
