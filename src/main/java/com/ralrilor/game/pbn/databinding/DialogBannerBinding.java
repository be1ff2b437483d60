/*
 * Binds a small dialog layout whose root is a ConstraintLayout and checks that two child images
 * are present. inflate creates the tree and passes it to bind; bind then looks up the children in
 * order and throws naming the first one it cannot find.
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

import com.ironsource.sdk.mediation.R;

public final class DialogBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageView ivClose,
      @NonNull ImageView iconLeft) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params without being attached; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(2131558546, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    // iconContainer is the root itself rather than a lookup, so it can never be the view reported
    // as missing; a root of another type fails here with ClassCastException.
    ConstraintLayout iconContainer = (ConstraintLayout) rootView;

    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks out with id still holding the id just tried, so the error names exactly
    // the view that was absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is passed both as the root and as
      // iconContainer.
      return new DialogBannerBinding((ConstraintLayout) rootView, iconContainer, ivClose, iconLeft);
    }
    // The failing id becomes its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
