/*
 * Binds the smaller form of a progress-style card that has five required children and a
 * RelativeLayout root. inflate inflates the fixed layout resource and delegates to bind. bind
 * checks the children in order and builds the binding only if all of them are found; otherwise it
 * throws a NullPointerException naming the first one missing.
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

import com.ironsource.sdk.mediation.R;

public final class NotifyContinueCardSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyContinueCardSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView progress, @NonNull RelativeLayout rootViewContent,
      @NonNull TextView tvAchieveName, @NonNull TextView tvProgressMax,
      @NonNull TextView tvProgressMin) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyContinueCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless shortcut gives a detached view whose root layout attributes have no parent to
    // turn into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyContinueCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyContinueCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it on the view that was
    // missing, and the throw below reports that view.
    missingId: {
      id = 2131362783;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is reused without a lookup, so bind requires rootView to be a RelativeLayout or
      // this cast throws.
      RelativeLayout rootViewContent = (RelativeLayout) rootView;

      id = 2131363912;
      TextView tvAchieveName = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveName == null) {
        break missingId;
      }

      id = 2131364140;
      TextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvProgressMin = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMin == null) {
        break missingId;
      }

      return new NotifyContinueCardSmallBinding((RelativeLayout) rootView, icon, progress,
          rootViewContent, tvAchieveName, tvProgressMax, tvProgressMin);
    }
    // For example, if the R.id.progress_bar lookup returns null, id still holds that value, the
    // three text lookups are skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
