/*
 * Binds the logout dialog layout, rooted in a ConstraintLayout. bind confirms that eight required
 * children exist, in a fixed order, and either builds a binding that retains only the root or
 * throws naming the first missing id. inflate is the usual entry and always routes through bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The eight child arguments are accepted to match bind's lookups but are not stored, so getRoot
   * is the only access to the layout.
   */
  public DialogLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView icon, @NonNull ImageFilterView iconSecond,
      @NonNull TextView firstText, @NonNull BLTextView votes, @NonNull BLTextView votesResult,
      @NonNull TextView votesMessage, @NonNull TextView ratingUs, @NonNull BLTextView thanks) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a requested attach is done with addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(2131558587, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Every lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A null at any step breaks out with id naming that view, so later lookups and the constructor
    // are skipped.
    missingId: {
      // These two ids match the first two looked up in DialogLoginBinding, where they are bound as
      // ImageView; here the cast needs ImageFilterView, so each layout declares its own view class
      // under the shared id.
      id = 2131362677;
      ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362703;
      ImageFilterView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131363801;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363829;
      BLTextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      id = 2131363830;
      BLTextView votesResult = ViewBindings.findChildViewById(rootView, id);
      if (votesResult == null) {
        break missingId;
      }

      id = 2131363946;
      TextView votesMessage = ViewBindings.findChildViewById(rootView, id);
      if (votesMessage == null) {
        break missingId;
      }

      id = 2131363980;
      TextView ratingUs = ViewBindings.findChildViewById(rootView, id);
      if (ratingUs == null) {
        break missingId;
      }

      id = 2131364035;
      BLTextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new DialogLogoutBinding((ConstraintLayout) rootView, icon, iconSecond, firstText,
          votes, votesResult, votesMessage, ratingUs, thanks);
    }
    // Resolves the absent id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
