/*
 * Binds the magic-limit dialog layout to a typed object that holds the root ConstraintLayout, the
 * overlay view, the close button and the message text. inflate creates the view tree and passes it
 * to bind. bind checks that each required child exists in a fixed order and throws a
 * NullPointerException naming the first id that is missing. When all the children are found, it
 * casts the root and builds the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

/**
 * Its fields are set once in the constructor and are final, so a binding keeps pointing at the
 * views it was built with even if the tree changes later.
 */
public final class DialogJourneyMagicLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View magicLimitOverlay;

  @NonNull
  public final ImageView magicLimitClose;

  @NonNull
  public final TextView magicLimitMessage;

  /**
   * Stores four of its arguments as fields with no checks; the guidelines, icon, ribbon title and
   * other texts are only required to exist by bind.
   */
  public DialogJourneyMagicLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View magicLimitOverlay, @NonNull Guideline magicLimitStart,
      @NonNull Guideline magicLimitTop, @NonNull Guideline magicLimitEnd,
      @NonNull ImageView magicLimitClose, @NonNull ImageView magicLimitContentIcon,
      @NonNull RibbonTitleView magicLimitContentTitle, @NonNull TextView magicLimitUsedNum,
      @NonNull TextView magicLimitRelaxTitle, @NonNull TextView magicLimitMessage) {
    this.rootView = rootView;
    this.magicLimitOverlay = magicLimitOverlay;
    this.magicLimitClose = magicLimitClose;
    this.magicLimitMessage = magicLimitMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static DialogJourneyMagicLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because it is used without a
   * check.
   */
  @NonNull
  public static DialogJourneyMagicLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the layout's own root; attaching, if
    // requested, follows separately.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step looks up one id beneath rootView and breaks out on null, so a successful return
   * means all of them were present.
   */
  @NonNull
  public static DialogJourneyMagicLimitBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception below reports exactly the id that failed.
    int id;
    missingId: {
      id = 2131361976;
      View magicLimitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitOverlay == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline magicLimitStart = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitStart == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline magicLimitTop = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitTop == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline magicLimitEnd = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitEnd == null) {
        break missingId;
      }

      // The close button's id is an R constant, not a literal, and like the others it must be
      // present.
      id = R.id.iv_close;
      ImageView magicLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitClose == null) {
        break missingId;
      }

      id = 2131362925;
      ImageView magicLimitContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitContentIcon == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView magicLimitContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitContentTitle == null) {
        break missingId;
      }

      id = 2131363882;
      TextView magicLimitUsedNum = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitUsedNum == null) {
        break missingId;
      }

      id = 2131364291;
      TextView magicLimitRelaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitRelaxTitle == null) {
        break missingId;
      }

      id = 2131364311;
      TextView magicLimitMessage = ViewBindings.findChildViewById(rootView, id);
      if (magicLimitMessage == null) {
        break missingId;
      }

      // The cast runs only after all the lookups, so a root of the wrong type raises
      // ClassCastException rather than the missing-view exception.
      return new DialogJourneyMagicLimitBinding((ConstraintLayout) rootView, magicLimitOverlay,
          magicLimitStart, magicLimitTop, magicLimitEnd, magicLimitClose, magicLimitContentIcon,
          magicLimitContentTitle, magicLimitUsedNum, magicLimitRelaxTitle, magicLimitMessage);
    }
    // Produces a package:type/name string for the message; Resources.NotFoundException is thrown
    // instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
