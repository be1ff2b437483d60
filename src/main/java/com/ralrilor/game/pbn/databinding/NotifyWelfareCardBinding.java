/*
 * Wraps the notify_welfare_card layout, whose top view is a RelativeLayout, so callers can inflate
 * it and get that root back through getRoot. Both inflate overloads lead into bind, which checks
 * by ID that eight required child views exist before building the binding. If one is absent it
 * throws a NullPointerException naming the first one it cannot find, and only the root is kept on
 * the instance.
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

import com.ralrilor.game.pbn.R;

public final class NotifyWelfareCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyWelfareCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnJoin,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull ImageView ivJoinMade,
      @NonNull LinearLayout llJoin, @NonNull LinearLayout llSubmit, @NonNull RelativeLayout root,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyWelfareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyWelfareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters for the
    // root and attaching happens separately below.
    View root = inflater.inflate(R.layout.notify_welfare_card, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyWelfareCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and drops to the error path with id still holding the ID of the
    // lookup that failed. The lookups run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_join;
      ImageView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362684;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_join_made;
      ImageView ivJoinMade = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinMade == null) {
        break missingId;
      }

      id = R.id.ll_join;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView must be a RelativeLayout or this
      // throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotifyWelfareCardBinding((RelativeLayout) rootView, btnJoin, ivClose, ivImage,
          ivJoinMade, llJoin, llSubmit, root, tvContent, tvTitle);
    }
    // For example, if iv_close is absent, id still equals R.id.iv_close here and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
