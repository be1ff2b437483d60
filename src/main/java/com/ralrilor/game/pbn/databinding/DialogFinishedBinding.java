/*
 * Binds the layout of a dialog under a ConstraintLayout root that contains a FillColorPreView,
 * nine ImageFilterView children, a share ImageView, two Space views and several text views.
 * inflate creates the tree from a layout resource and passes it to bind, which looks up twenty-two
 * required children by id in a fixed order. If any is missing, bind throws a NullPointerException
 * naming the first absent id. Otherwise the constructor keeps the root and the view found under
 * the second id as public fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView;

public final class DialogFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under its id is accepted; it is the only child kept as a
   * field, set from the second lookup in bind.
   */
  @NonNull
  public final View emptyView;

  /**
   * Arguments arrive in lookup order; only rootView and emptyView are assigned to fields.
   */
  public DialogFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View emptyView,
      @NonNull ImageFilterView ivPainting1, @NonNull ImageFilterView ivPainting2,
      @NonNull ImageFilterView ivPainting3, @NonNull ImageFilterView ivPainting4,
      @NonNull ImageFilterView ivPainting5, @NonNull ImageFilterView ivPainting6,
      @NonNull ImageFilterView ivPainting7, @NonNull ImageFilterView ivPainting8,
      @NonNull ImageFilterView ivPainting9, @NonNull FillColorPreView paintingView,
      @NonNull ImageView share, @NonNull Space space, @NonNull Space space2,
      @NonNull BLTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatTextView textView11) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  /**
   * Returns the same ConstraintLayout bind received, so callers can add it to a dialog or parent
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The number is a layout resource id; parent is passed only so the inflater can build layout
    // params for the root.
    View root = inflater.inflate(2131558536, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a child throws even though the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Also usable on an existing tree; rootView must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static DialogFinishedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view: if content and
      // emptyView are found but the first ImageFilterView is not, that third id is reported.
      id = 2131362018;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362019;
      // Declared as View, so the implicit cast cannot fail here; at this step, only a missing view
      // stops bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362520;
      // The nine ImageFilterView lookups each require the view; a plain ImageView under one of
      // these ids throws ClassCastException instead of breaking.
      ImageFilterView ivPainting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting1 == null) {
        break missingId;
      }

      id = 2131362532;
      ImageFilterView ivPainting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting2 == null) {
        break missingId;
      }

      id = 2131362547;
      ImageFilterView ivPainting3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting3 == null) {
        break missingId;
      }

      id = 2131362591;
      ImageFilterView ivPainting4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting4 == null) {
        break missingId;
      }

      id = 2131362627;
      ImageFilterView ivPainting5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting5 == null) {
        break missingId;
      }

      id = 2131362647;
      ImageFilterView ivPainting6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting6 == null) {
        break missingId;
      }

      id = 2131362678;
      ImageFilterView ivPainting7 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting7 == null) {
        break missingId;
      }

      id = 2131362695;
      ImageFilterView ivPainting8 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting8 == null) {
        break missingId;
      }

      id = 2131362705;
      ImageFilterView ivPainting9 = ViewBindings.findChildViewById(rootView, id);
      if (ivPainting9 == null) {
        break missingId;
      }

      id = 2131362744;
      // If this view is absent, none of the checks after it run, so later missing ids stay
      // unreported until this one is found.
      FillColorPreView paintingView = ViewBindings.findChildViewById(rootView, id);
      if (paintingView == null) {
        break missingId;
      }

      id = 2131362745;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = 2131363432;
      // This must be the androidx.legacy Space class; a framework android.widget.Space under this
      // id is a different class and fails the cast.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131363433;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = 2131363891;
      BLTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363907;
      // From here on the text children are typed AppCompatTextView, so a view of another class
      // under these ids, such as a plain TextView, throws ClassCastException.
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131363967;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364027;
      AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364124;
      AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364136;
      AppCompatTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364158;
      AppCompatTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Only the ConstraintLayout cast remains; it runs after all twenty-two views are found.
      return new DialogFinishedBinding((ConstraintLayout) rootView, content, emptyView, ivPainting1,
          ivPainting2, ivPainting3, ivPainting4, ivPainting5, ivPainting6, ivPainting7, ivPainting8,
          ivPainting9, paintingView, share, space, space2, textView5, textView6, textView7,
          textView8, textView9, textView10, textView11);
    }
    // The failing id becomes a resource name for the message; an id without a name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
