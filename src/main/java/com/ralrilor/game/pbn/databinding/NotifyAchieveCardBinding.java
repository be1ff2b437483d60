/*
 * Gives typed access to a notification card view built from one fixed layout resource. Both
 * inflate overloads end in bind, which checks in a fixed order that each required child view
 * exists under the root. Only then does it build the binding around the root RelativeLayout. A
 * missing child makes bind throw a NullPointerException that names that child's resource, so this
 * class and its layout must change together.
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

import com.ironsource.sdk.mediation.R;

/**
 * Instances come from bind, either directly or through inflate, and the constructor itself checks
 * nothing.
 */
public final class NotifyAchieveCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyAchieveCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconAchieveBottom, @NonNull ImageView iconAchieveTop,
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

  /**
   * With no parent, the view is created detached, and the layout attributes on its root element
   * get no parent to build layout params from.
   */
  @NonNull
  public static NotifyAchieveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyAchieveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done just below.
    View root = inflater.inflate(2131558936, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAchieveCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id on the first
    // view not found. Lookups after that one never run.
    missingId: {
      id = R.id.iv_close;
      ImageView iconAchieveBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconAchieveBottom == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView iconAchieveTop = ViewBindings.findChildViewById(rootView, id);
      if (iconAchieveTop == null) {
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

      // No lookup happens here: the root itself is used, so rootView must be a RelativeLayout or
      // the cast throws ClassCastException.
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

      // Reached only when all six lookups above returned a view. The root is cast again to fit the
      // constructor's RelativeLayout parameter.
      return new NotifyAchieveCardBinding((RelativeLayout) rootView, iconAchieveBottom,
          iconAchieveTop, layoutCardBottom, layoutCardTop, layoutOutsideCancel,
          tvAchieveDescription, tvAchieveName);
    }
    // For example, if the lookup for 2131362783 returns null, id still holds 2131362783, and
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
