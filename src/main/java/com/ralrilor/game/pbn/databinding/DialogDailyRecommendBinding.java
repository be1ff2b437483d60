/*
 * Binds a dialog layout whose root is a ConstraintLayout and whose required children include a
 * DailyRecommendView custom view, along with image and text views. inflate builds the tree from a
 * layout resource and defers to bind. bind checks six ids in order. It either returns a binding
 * holding the root or throws a NullPointerException naming the first id it could not find.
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
import com.ralrilor.game.pbn.modules.daily.ui.DailyRecommendView;

public final class DialogDailyRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Parameters follow the lookup order in bind; rootView is the one value kept.
   */
  public DialogDailyRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull DailyRecommendView calendar, @NonNull ImageView imageView,
      @NonNull ImageFilterView ivPainting, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull BLTextView textView5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the attachToParent check below does that step once the
    // tree exists.
    View root = inflater.inflate(2131558532, parent, false);
    // This branch needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // When called through inflate, the DailyRecommendView has already been constructed during
      // inflation, so errors from its construction surface from inflate rather than from this
      // lookup.
      id = 2131362161;
      DailyRecommendView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131362528;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362672;
      ImageFilterView ivPainting = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting == null) {
        break missingId;
      }

      id = 2131363903;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363905;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364056;
      BLTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Returning inside the labeled block skips the error path below; the ConstraintLayout cast
      // can still throw if the root is of another type.
      return new DialogDailyRecommendBinding((ConstraintLayout) rootView, calendar, imageView,
          ivPainting, textView3, textView4, textView5);
    }
    // Reached only by a break, with id still holding the value of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
