/*
 * Holds typed references to the children of the activity_cache_clear layout, built either by
 * inflate, which inflates the layout and forwards its root, or directly by bind. bind requires
 * twelve children by id and throws a NullPointerException naming the first absent one. Five
 * TextViews are only checked for presence: the constructor receives them but stores just eight
 * views, including the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

/**
 * Class representing a strongly-typed bindings of the layout.
 */
public final class ActivityCacheClearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BLTextView clearButton;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final TextView hintText;

  /**
   * Of the thirteen parameters, the five spareText views are dropped on entry; once the holder is
   * built, they can only be reached again by searching the root.
   */
  public ActivityCacheClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ImageView icon,
      @NonNull BLTextView clearButton, @NonNull TextView spareText1, @NonNull TextView sizeText,
      @NonNull TextView spareText2, @NonNull TextView spareText3, @NonNull BLTextView cancelButton,
      @NonNull TextView spareText4, @NonNull TextView hintText, @NonNull TextView spareText5) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.icon = icon;
    this.clearButton = clearButton;
    this.sizeText = sizeText;
    this.cancelButton = cancelButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to use
   * @param parent   the view group to add the bindings to
   * @param attachToParent whether to add the bindings to the parent view group
   * @return the bindings
   */
  @NonNull
  public static ActivityCacheClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so that bind receives the inflated layout's root, not the
    // parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_cache_clear, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to inflate the bindings for
   * @return the inflated bindings
   */
  @NonNull
  public static ActivityCacheClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given view to the bindings of this layout.
   *
   * @param rootView the view to bind
   * @return the bound bindings
   * @throws NullPointerException if the view is null
   */
  @NonNull
  public static ActivityCacheClearBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error code with id left at the failed lookup.
    // Lookups run in order, so when several views are missing only the first is reported.
    missingId: {
      id = 2131362257;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131362258;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362530;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363839;
      BLTextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131363840;
      // Required although never stored: a layout lacking this view fails to bind with its id in
      // the message, just like a missing stored view.
      TextView spareText1 = ViewBindings.findChildViewById(rootView, id);
      if (spareText1 == null) {
        break missingId;
      }

      id = 2131363841;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131363842;
      TextView spareText2 = ViewBindings.findChildViewById(rootView, id);
      if (spareText2 == null) {
        break missingId;
      }

      id = 2131364222;
      TextView spareText3 = ViewBindings.findChildViewById(rootView, id);
      if (spareText3 == null) {
        break missingId;
      }

      id = 2131364235;
      BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131364236;
      TextView spareText4 = ViewBindings.findChildViewById(rootView, id);
      if (spareText4 == null) {
        break missingId;
      }

      id = 2131364237;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364238;
      TextView spareText5 = ViewBindings.findChildViewById(rootView, id);
      if (spareText5 == null) {
        break missingId;
      }

      // All twelve views exist by this point; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityCacheClearBinding((ConstraintLayout) rootView, topDivider, bottomDivider,
          icon, clearButton, spareText1, sizeText, spareText2, spareText3, cancelButton, spareText4,
          hintText, spareText5);
    }
    // Builds the message from the failed id's resource name, which reads as package:type/entry, so
    // the error shows which view is absent rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
