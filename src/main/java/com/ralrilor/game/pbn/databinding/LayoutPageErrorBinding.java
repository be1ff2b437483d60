/*
 * Wraps the page-error layout, whose LinearLayout root holds an error icon, an error message and a
 * reload control. bind confirms that the icon, the reload view and the error text are present, in
 * that order. It throws a NullPointerException naming the first missing id. The binding exposes
 * the root, errorText and reLoadBtn to callers.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutPageErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView reLoadBtn;

  public LayoutPageErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon,
      @NonNull LinearLayout layoutRoot, @NonNull TextView reLoadBtn,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.reLoadBtn = reLoadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view manually keeps root as the layout
    // root, so bind searches inside it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_page_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The root itself fills the layoutRoot slot, so it needs no child lookup and cannot be
      // missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.reLoadBtn;
      TextView reLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reLoadBtn == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The argument order puts reLoadBtn before errorText, matching the constructor's parameter
      // list rather than the field order.
      return new LayoutPageErrorBinding((LinearLayout) rootView, errorIcon, layoutRoot, reLoadBtn,
          errorText);
    }
    // Reached only through a break, with id holding whichever of the icon, reload or text ids
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
