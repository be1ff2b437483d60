/*
 * Wraps one dialog layout for view binding: the inflate overloads build the view tree from a fixed
 * layout resource and pass its root to bind, which checks that four required child views exist
 * before constructing the binding. Lookups run in a fixed order, and the first absent view ends
 * the check with a NullPointerException carrying that view's resource name. Only the root
 * ConstraintLayout is kept as a field, so getRoot is the single handle the binding exposes.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class DialogDailyQuitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the root plus every child that bind has confirmed; only rootView is assigned here.
   */
  public DialogDailyQuitBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView cancel,
      @NonNull TextView content, @NonNull TextView quit, @NonNull TextView subTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root, which bind needs; with
    // true the inflater would hand back the parent instead.
    View root = inflater.inflate(2131558563, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyQuitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = 2131363843;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131363882;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363940;
      TextView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = 2131364068;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new DialogDailyQuitBinding((ConstraintLayout) rootView, cancel, content, quit,
          subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
