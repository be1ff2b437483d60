/*
 * Inflates a feedback-form item layout and binds its root; bind requires one image child to be
 * present and throws a NullPointerException naming that child's resource when it is absent.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFeedbackAddPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemFeedbackAddPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView addPicture) {
    this.rootView = rootView;
  }

  /**
   * Returns the constraint-layout root that bind cast and passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the attach step calls addView on
   * it. Inflating with false first lets the parent supply layout parameters without adding the
   * view.
   */
  @NonNull
  public static ItemFeedbackAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558721, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAddPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child is checked before the holder is built, so inflate or bind fails
      // instead of returning a holder for a layout without it.
      id = 2131362534;
      ImageFilterView addPicture = ViewBindings.findChildViewById(rootView, id);
      if (addPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; that check comes
      // only after the child was found.
      return new ItemFeedbackAddPicBinding((ConstraintLayout) rootView, addPicture);
    }
    // Reached only through the break, with id still holding the value of the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
