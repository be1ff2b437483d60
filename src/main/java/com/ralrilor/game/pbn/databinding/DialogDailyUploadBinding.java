/*
 * Binds a dialog layout whose four required children are checked by bind: inflate builds the tree
 * from a fixed layout resource, optionally attaches it to a parent, then hands the root to bind.
 * bind resolves each child in sequence and stops at the first one missing, throwing a
 * NullPointerException that names it; otherwise it casts the root to ConstraintLayout and builds
 * the binding, which retains only that root.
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

public final class DialogDailyUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Of its arguments only rootView is kept in a field.
   */
  public DialogDailyUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView continueX, @NonNull TextView content, @NonNull TextView giveUp,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root; attachment is left to the
    // addView call below.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyUploadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = 2131363843;
      BLTextView continueX = ViewBindings.findChildViewById(rootView, id);
      if (continueX == null) {
        break missingId;
      }

      id = 2131363882;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363940;
      TextView giveUp = ViewBindings.findChildViewById(rootView, id);
      if (giveUp == null) {
        break missingId;
      }

      id = 2131364068;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new DialogDailyUploadBinding((ConstraintLayout) rootView, continueX, content, giveUp,
          subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
