/*
 * Binds a dialog layout whose root is a ConstraintLayout, checking that a Space and three text
 * views are present. inflate creates the tree and passes it to bind; bind looks each child up by
 * id in order and throws on the first one it cannot find. Only the root is kept, and getRoot
 * returns it.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCancelSubsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogCancelSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull Space dummyView,
      @NonNull TextView tvContentMsg, @NonNull TextView tvContentTitle,
      @NonNull TextView tvContentTitle2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached by hand below, and only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(2131558548, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSubsBinding bind(@NonNull View rootView) {
    // The root doubles as rootLayout, so it is cast once here, and a non-ConstraintLayout root
    // fails with ClassCastException before any lookup runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks out with id still holding the id just tried, so for example an absent
    // Space reports dummyView's id and skips the text lookups.
    missingId: {
      id = 2131363634;
      Space dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = 2131363843;
      TextView tvContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMsg == null) {
        break missingId;
      }

      id = 2131363886;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the same root object fills both the root and
      // the rootLayout argument.
      return new DialogCancelSubsBinding(rootLayout, rootLayout, dummyView, tvContentMsg,
          tvContentTitle, tvContentTitle2);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
