/*
 * Binds a dialog layout with title, message, hint, confirm and cancel texts placed against a
 * guideline. inflate creates the layout detached, optionally adds it to a parent and passes its
 * root to bind. bind looks up the six children in order and builds the binding only if all are
 * present; otherwise it throws, naming the missing id. The root and four texts are exposed as
 * fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class DialogMatchgameFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  /**
   * The guideline and hint text are required by bind but not stored, so callers cannot reach them
   * through this binding.
   */
  public DialogMatchgameFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView messageText, @NonNull TextView confirmText,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchgameFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchgameFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind expects; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(2131558589, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchgameFailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // This id is read from a library R class rather than written as a literal, but the lookup
      // works the same way, searching the children of rootView.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131363827;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363854;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364174;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364291;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364304;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned views, which keeps every @NonNull
      // field non-null.
      return new DialogMatchgameFailBinding((ConstraintLayout) rootView, guideline, messageText,
          confirmText, titleText, hintText, cancelText);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields that
    // view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
