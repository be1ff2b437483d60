/*
 * Turns a card layout into a NotifyMorningCardBinding. inflate builds the tree and passes it to
 * bind. bind verifies an image, a close button, two LinearLayouts and two text views below the
 * root, in that order, and then wraps the root RelativeLayout. The first child that is absent
 * stops the checks and is named in a NullPointerException. getRoot returns the one stored view.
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

public final class NotifyMorningCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView becomes state. The child arguments are those bind confirmed to be non-null.
   */
  public NotifyMorningCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBanner, @NonNull LinearLayout llSplash,
      @NonNull RelativeLayout rlContain, @NonNull TextView tvCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no container, so the root is returned unattached and without parent-generated layout
   * params.
   */
  @NonNull
  public static NotifyMorningCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only to shape the root's layout params. The root is then added to parent
   * just when attachToParent is true, which needs parent to be non-null to avoid a
   * NullPointerException.
   */
  @NonNull
  public static NotifyMorningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558948, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMorningCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. When a break exits the block, it
    // identifies the view that was not found, and the checks after it never run.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363038;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      // Because findChildViewById skips rootView itself, the container is taken from the root by
      // casting. This requires the root to be a RelativeLayout.
      RelativeLayout rlContain = (RelativeLayout) rootView;

      id = 2131363912;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new NotifyMorningCardBinding((RelativeLayout) rootView, imageView, ivClose, llBanner,
          llSplash, rlContain, tvCount, tvTime);
    }
    // getResourceName turns the failing ID into package:type/entry form for the message. It throws
    // Resources.NotFoundException if no name exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
