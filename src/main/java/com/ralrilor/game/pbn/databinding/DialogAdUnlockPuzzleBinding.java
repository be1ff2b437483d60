/*
 * Wraps one inflated dialog layout whose root is a ConstraintLayout and gives typed access to a
 * few of its views. Callers go through inflate, which builds the view tree and passes it to bind.
 * bind looks up each required child by id in a fixed order and calls the constructor only after
 * every lookup succeeds, so it never builds a binding while a required view is absent. The fields
 * are final and set once, and getRoot hands back the same root that bind received.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;

public final class DialogAdUnlockPuzzleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideline4;

  @NonNull
  public final ImageView ivClose;

  /** The close icon (iv_close), as the dialog names it. */
  @NonNull
  public final ImageView iconImage;

  /** The watch-an-ad button (watch_ad). */
  @NonNull
  public final View overlayView;

  /**
   * bind calls this with the views in the order it looked them up, and the root already cast;
   * clAdBt is the view found under the watch_ad id.
   */
  public DialogAdUnlockPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clAdBt, @NonNull View guideline4, @NonNull ImageView icon,
      @NonNull ImageView ivClose, @NonNull TextView numDesc, @NonNull AppCompatTextView titleDesc,
      @NonNull TextView unlockTitle) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.ivClose = ivClose;
    this.iconImage = ivClose;
    this.overlayView = clAdBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdUnlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdUnlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params from parent
    // without attaching the root; attaching is done by hand just below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(2131558544, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdUnlockPuzzleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the search stops at the first absent view and only that one is reported. For example, if
    // watch_ad is found but guideline4's id is not, the message names guideline4's resource.
    missingId: {
      id = R.id.watch_ad;
      BLConstraintLayout clAdBt = ViewBindings.findChildViewById(rootView, id);
      if (clAdBt == null) {
        break missingId;
      }

      id = 2131362295;
      View guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363912;
      TextView numDesc = ViewBindings.findChildViewById(rootView, id);
      if (numDesc == null) {
        break missingId;
      }

      id = 2131363939;
      AppCompatTextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = 2131364291;
      TextView unlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new DialogAdUnlockPuzzleBinding((ConstraintLayout) rootView, clAdBt, guideline4, icon,
          ivClose, numDesc, titleDesc, unlockTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception says
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
