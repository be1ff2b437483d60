/*
 * Binds a dialog layout with a ConstraintLayout root and requires five child views: two buttons, a
 * close image and two texts. inflate builds the view tree and hands it to bind, which looks the
 * children up by id in a fixed order and throws on the first one that is absent. The root is the
 * only view kept, and getRoot returns it.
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

import com.noober.background.view.BLTextView;

public final class DialogCacheClearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogCacheClearBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClear,
      @NonNull BLTextView btnNo, @NonNull ImageView ivClose, @NonNull TextView tvClearTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCacheClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCacheClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses parent for layout params; the root is
    // attached by hand below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCacheClearBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in order, and a null result breaks out with id still set, so if btnClear is
    // absent its id is reported and the later lookups never run.
    missingId: {
      id = 2131362007;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = 2131362009;
      // findChildViewById returns the view typed to the assigned variable, so a view under this id
      // that is not a BLTextView fails with ClassCastException instead of reaching the null check.
      BLTextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363912;
      TextView tvClearTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTips == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogCacheClearBinding((ConstraintLayout) rootView, btnClear, btnNo, ivClose,
          tvClearTips, tvTitle);
    }
    // Turns the failing id into a resource name for the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
