/*
 * Binds a card layout with six required children under a root RelativeLayout. inflate inflates the
 * fixed layout resource and passes the view to bind. bind looks up each child in a fixed order and
 * stops at the first one missing. Ids come both from an imported R class and from literal
 * integers, and findChildViewById compares them only as ints.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

/**
 * Built only through bind, directly or via inflate. The constructor trusts its arguments and does
 * no lookups of its own.
 */
public final class NotifyColoringActivityCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyColoringActivityCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutCardBottom, @NonNull LinearLayout layoutCardTop,
      @NonNull RelativeLayout layoutOutsideCancel, @NonNull TextView tvAchieveDescription,
      @NonNull TextView tvAchieveName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyColoringActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyColoringActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching happens below,
    // so the view is never added twice.
    View root = inflater.inflate(2131558938, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyColoringActivityCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup jumps past the return to the throw
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Fully qualified because the name R already refers to the imported class, which is used for
      // the lookup just above.
      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363038;
      LinearLayout layoutCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBottom == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout layoutCardTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTop == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so bind needs rootView to be a RelativeLayout or
      // this cast throws.
      RelativeLayout layoutOutsideCancel = (RelativeLayout) rootView;

      id = 2131363912;
      TextView tvAchieveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveDescription == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvAchieveName = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveName == null) {
        break missingId;
      }

      return new NotifyColoringActivityCardBinding((RelativeLayout) rootView, imageView, ivClose,
          layoutCardBottom, layoutCardTop, layoutOutsideCancel, tvAchieveDescription, tvAchieveName);
    }
    // For example, if the lookup for 2131363077 returns null, id stays 2131363077, and
    // getResourceName supplies the package:type/name text after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
