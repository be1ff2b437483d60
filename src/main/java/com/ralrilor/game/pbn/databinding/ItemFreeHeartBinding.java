/*
 * Inflates a free-heart item layout and binds its root after checking five required children in a
 * fixed order. The first child that is missing stops the search and makes bind throw a
 * NullPointerException naming its resource. The holder exposes the root and three text views.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps the single ConstraintLayout root that bind received, with final fields set
 * once.
 */
public final class ItemFreeHeartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView tvAdd;

  public ItemFreeHeartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView countText, @NonNull TextView extraText, @NonNull TextView labelText, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.countText = countText;
    this.labelText = labelText;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching uses addView on it
   * after inflating with false.
   */
  @NonNull
  public static ItemFreeHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558727, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeHeartBinding bind(@NonNull View rootView) {
    int id;
    // The five searches run in order, and id is overwritten before each one. If, say, both the
    // count text and tv_add are missing, only the count text's id is reported, because its search
    // comes first.
    missingId: {
      id = 2131362708;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363818;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363912;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131364083;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = com.ralrilor.game.pbn.R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }


      // Reached only after all five searches succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFreeHeartBinding((ConstraintLayout) rootView, iconView, countText, extraText,
          labelText, tvAdd);
    }
    // id holds the value from the search that returned null, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
