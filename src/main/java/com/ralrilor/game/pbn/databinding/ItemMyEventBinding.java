/*
 * Binds the item_my_event layout: a ConstraintLayout root with one ImageView and one TextView.
 * Roots come from inflate or from the caller and go through bind. bind finds both children by ID
 * and throws with the missing ID's resource name if either lookup returns null.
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

import com.ralrilor.game.pbn.R;

/**
 * Binding for item_my_event.
 */
public final class ItemMyEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEventStampUrl;

  @NonNull
  public final TextView tvEventName;

  /**
   * Private, so a binding exists only after bind has found both views.
   */
  private ItemMyEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEventStampUrl, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.ivEventStampUrl = ivEventStampUrl;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed to the inflater, so layout params from the root's layout_ attributes are
    // not created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_event_stamp_url;
      ImageView ivEventStampUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStampUrl == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new ItemMyEventBinding((ConstraintLayout) rootView, ivEventStampUrl, tvEventName);
    }
    // Reached when iv_event_stamp_url or tv_event_name is missing; whichever of the two comes
    // first in lookup order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
