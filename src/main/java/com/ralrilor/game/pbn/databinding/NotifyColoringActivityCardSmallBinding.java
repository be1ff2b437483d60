/*
 * Binds the smaller form of a card layout that has three required children and a RelativeLayout
 * root. inflate inflates a fixed layout resource and delegates to bind. bind runs the child
 * lookups in order and either returns a binding or throws a NullPointerException naming the first
 * child that is absent.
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

import com.talvirio.sdk.R;

public final class NotifyColoringActivityCardSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyColoringActivityCardSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout layoutOutsideCancel,
      @NonNull TextView tvAchieveDescription, @NonNull TextView tvAchieveName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyColoringActivityCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyColoringActivityCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. The separate addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558939, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyColoringActivityCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it pointing at the view that was not
    // found, which is what the message after the block reports.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself fills this slot, so a non-RelativeLayout root fails with
      // ClassCastException rather than the missing-view error.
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

      return new NotifyColoringActivityCardSmallBinding((RelativeLayout) rootView, imageView,
          layoutOutsideCancel, tvAchieveDescription, tvAchieveName);
    }
    // For example, if the R.id.image_view lookup fails, the break skips the remaining two lookups,
    // and the message names that image view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
