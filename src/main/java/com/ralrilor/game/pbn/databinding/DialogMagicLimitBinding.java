/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed view references. inflate creates
 * the layout and hands its root to bind. bind checks every required child id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. Only the root,
 * backgroundView and contentBg are kept as fields, so callers work with the dialog through these
 * three views.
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

public final class DialogMagicLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View contentBg;

  /**
   * The close, message, cancel, title and confirm views are accepted but not stored. bind still
   * requires them, so the layout must contain them even though the binding exposes none of them.
   */
  public DialogMagicLimitBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull ImageView closeIv, @NonNull TextView msgTv, @NonNull BLTextView cancelText,
      @NonNull TextView titleTv, @NonNull BLTextView confirmText, @NonNull View contentBg) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentBg = contentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMagicLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params. The root is then added by hand, so
    // bind always receives the dialog root.
    View root = inflater.inflate(2131558588, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicLimitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's value, so
    // each id assignment must stay before its findChildViewById call.
    missingId: {
      id = 2131362208;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = 2131362918;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = 2131363882;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = 2131363886;
      BLTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131364068;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = 2131364327;
      BLTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364457;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogMagicLimitBinding((ConstraintLayout) rootView, backgroundView, closeIv,
          msgTv, cancelText, titleTv, confirmText, contentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
