/*
 * Binds the smaller form of a reward-style card that has three required children and a
 * RelativeLayout root. inflate inflates a fixed layout resource and delegates to bind. bind checks
 * the children in order and either returns a binding or throws a NullPointerException naming the
 * first child that is missing.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotifyDailyCardSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyDailyCardSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconDaily, @NonNull RelativeLayout layoutOutsideCancel,
      @NonNull TextView tvAchieveDescription, @NonNull TextView tvAchieveName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDailyCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDailyCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131558943, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDailyCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves id on the first view not found, which
    // the throw after the block reports.
    missingId: {
      id = 2131362783;
      ImageView iconDaily = ViewBindings.findChildViewById(rootView, id);
      if (iconDaily == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused, so rootView must be a RelativeLayout or the
      // cast throws.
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

      return new NotifyDailyCardSmallBinding((RelativeLayout) rootView, iconDaily,
          layoutOutsideCancel, tvAchieveDescription, tvAchieveName);
    }
    // For example, if the lookup for 2131364291 returns null, the first two lookups have already
    // passed, and the message names only that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
