/*
 * Binds a dialog layout rooted at a ConstraintLayout. inflate creates the tree from a layout
 * resource, and bind confirms that eight child views are present before building the binding:
 * TextView, ImageFilterView, ImageView and BLTextView instances. A missing view ends bind with a
 * NullPointerException that names the first absent id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class DialogColoringGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the root and the eight found views in lookup order; the root is the only one stored.
   */
  public DialogColoringGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull ImageFilterView imageFilterView,
      @NonNull ImageView imageView, @NonNull ImageFilterView imageFilterView2,
      @NonNull ImageFilterView imageFilterView3, @NonNull TextView textView3,
      @NonNull BLTextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColoringGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColoringGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id is fixed; parent only supplies layout params here, and attaching is
    // handled separately below.
    View root = inflater.inflate(2131558528, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported when several views are missing: if both the
   * first and the last TextView are absent, only the first is named.
   */
  @NonNull
  public static DialogColoringGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362457;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362516;
      // If the view under this id is a plain ImageView rather than an ImageFilterView, the
      // implicit cast throws ClassCastException instead of breaking out.
      ImageFilterView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = 2131362528;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362596;
      ImageFilterView imageFilterView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView2 == null) {
        break missingId;
      }

      id = 2131362635;
      ImageFilterView imageFilterView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView3 == null) {
        break missingId;
      }

      id = 2131363539;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364056;
      BLTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364212;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after the lookups, so a root of another
      // type passes every check and then fails.
      return new DialogColoringGuideBinding((ConstraintLayout) rootView, textView, imageFilterView,
          imageView, imageFilterView2, imageFilterView3, textView3, textView4, textView5);
    }
    // getResourceName gives the package-qualified name used in the message, which is easier to
    // match against the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
