/*
 * Binds a dialog layout whose root is a FrameLayout and keeps typed references to six of its
 * views. inflate builds the tree and hands it to bind, which checks eight child ids in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. The constructor
 * stores the found views in final fields, so a binding holds non-null views as long as it was
 * built through bind. getRoot returns the FrameLayout that bind was given.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class DialogChallengeAgainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout found by id under the root, set once by the constructor.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes the views here in the same order it looked them up, with the root already cast to
   * FrameLayout; clLayout and textView are required by bind but not kept.
   */
  public DialogChallengeAgainBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull ImageView ivHeader,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(2131558549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeAgainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks out with id left at the failing value; if the first six are found
    // but tvMessage is not, tvMessage's id is reported and the last two lookups are skipped.
    missingId: {
      id = 2131362137;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = 2131362163;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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

      id = 2131362825;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = 2131363912;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131364184;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last required lookup; a view under this id must exist even though the binding keeps no
      // field for it.
      id = 2131364291;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new DialogChallengeAgainBinding((FrameLayout) rootView, clLayout, contentContainer,
          imageView, ivClose, ivHeader, tvMessage, tvTitle, textView);
    }
    // getResourceName converts the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
