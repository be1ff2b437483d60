/*
 * Binds a layout rooted at a ConstraintLayout and exposes only the root and one AppCompatTextView,
 * titleText. bind still requires eight children (three Guidelines, an ImageFilterView, an
 * ImageView, a LinearLayout and two text views), checks them in that order, and throws a
 * NullPointerException naming the first one that is absent. Both inflate overloads inflate the
 * layout and pass its root to bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderWelfareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Of the eight child views passed in, only titleText is kept; the others take part only in
   * bind's presence check.
   */
  public HeaderWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Guideline guideline,
      @NonNull Guideline topGuideline2, @NonNull ImageFilterView filterImage,
      @NonNull ImageView iconImage, @NonNull LinearLayout imageLayout,
      @NonNull TextView titleView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params declared in its own layout and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, and bind would then search and
    // cast the wrong view; false keeps the returned view as the layout's root.
    View root = inflater.inflate(2131558687, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWelfareBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup returns null the break leaves it holding that
    // view's id for the error message.
    int id;
    missingId: {
      id = 2131362460;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = 2131362461;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362462;
      Guideline topGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline2 == null) {
        break missingId;
      }

      id = 2131362608;
      ImageFilterView filterImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363042;
      LinearLayout imageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131363946;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364291;
      // Declared as AppCompatTextView, so the view with this id must be that class or a subclass,
      // whereas titleView above accepts any TextView.
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException before
      // any binding exists.
      return new HeaderWelfareBinding((ConstraintLayout) rootView, bottomGuideline, guideline,
          topGuideline2, filterImage, iconImage, imageLayout, titleView, titleText);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry;
    // otherwise the message carries the full name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
