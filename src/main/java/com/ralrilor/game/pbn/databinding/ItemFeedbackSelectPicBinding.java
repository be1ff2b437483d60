/*
 * Binds a feedback picture-selection item: inflate creates the layout's view tree and bind looks
 * up three required children in a fixed order before building the holder. A missing child makes
 * bind throw a NullPointerException naming that child's resource; otherwise the holder exposes the
 * root and two image views.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrilor.game.pbn.R;

public final class ItemFeedbackSelectPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper image view found by bind's first search.
   */
  @NonNull
  public final ImageFilterView picture;

  @NonNull
  public final ImageView imPic;

  public ItemFeedbackSelectPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView picture, @NonNull ImageView imageView, @NonNull ImageView imPic) {
    this.rootView = rootView;
    this.picture = picture;
    this.imPic = imPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it after
   * inflating without attaching.
   */
  @NonNull
  public static ItemFeedbackSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558722, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelectPicBinding bind(@NonNull View rootView) {
    int id;
    // The three searches run in order and the first null ends the search. For example, if both
    // picture and imPic are missing, only picture's id is reported, because its search comes
    // first.
    missingId: {
      id = 2131362517;
      ImageFilterView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = 2131362531;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.im_pic;
      ImageView imPic = ViewBindings.findChildViewById(rootView, id);
      if (imPic == null) {
        break missingId;
      }

      // Reached only after all three searches succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFeedbackSelectPicBinding((ConstraintLayout) rootView, picture, imageView, imPic);
    }
    // id still holds the value from the search that returned null, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
