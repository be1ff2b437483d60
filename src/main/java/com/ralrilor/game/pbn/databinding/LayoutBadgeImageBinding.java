/*
 * Binds the layout_badge_image layout, whose FrameLayout root must contain one ImageView found by
 * a literal id. The binding keeps only the root. A missing child throws a NullPointerException
 * naming the id before any binding is built.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutBadgeImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutBadgeImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_badge_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeImageBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; the same literal id is passed to both the
    // search and the error message.
    ImageView root = ViewBindings.findChildViewById(rootView, 2131362604);
    if (root == null) {
      String missingId = rootView.getResources().getResourceName(2131362604);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast follows the lookup, so a root that is not a FrameLayout throws ClassCastException
    // rather than the missing-view NullPointerException.
    return new LayoutBadgeImageBinding((FrameLayout) rootView, root);
  }
}
