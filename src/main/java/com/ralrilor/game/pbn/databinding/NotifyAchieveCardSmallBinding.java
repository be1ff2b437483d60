/*
 * Binds a smaller card layout that has three required children plus its root RelativeLayout.
 * inflate inflates the fixed layout resource and hands the result to bind. bind checks the
 * children in order and builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException that names the first missing one.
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

public final class NotifyAchieveCardSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyAchieveCardSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconAchieve, @NonNull RelativeLayout layoutOutsideCancel,
      @NonNull TextView tvAchieveDescription, @NonNull TextView tvAchieveName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyAchieveCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyAchieveCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Adding the view happens on the next lines,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558937, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAchieveCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, breaking out leaves it on the view that was
    // missing. That value is used after the block to build the error message.
    missingId: {
      id = 2131362783;
      ImageView iconAchieve = ViewBindings.findChildViewById(rootView, id);
      if (iconAchieve == null) {
        break missingId;
      }

      // Not looked up: the root is cast and reused as this view, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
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

      return new NotifyAchieveCardSmallBinding((RelativeLayout) rootView, iconAchieve,
          layoutOutsideCancel, tvAchieveDescription, tvAchieveName);
    }
    // For example, if the lookup for 2131363912 fails, the message ends with that id's resource
    // name, and the later lookup for 2131364291 never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
