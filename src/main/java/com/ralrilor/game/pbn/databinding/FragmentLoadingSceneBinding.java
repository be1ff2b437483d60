/*
 * Connects the views of a layout inflated from a fixed resource id to typed references, under a
 * ConstraintLayout root. bind looks up eleven children in order: two nested ConstraintLayouts,
 * three image views, a ProgressBar, two PageStateViews and three text views. It throws with the
 * resource name of the first one that is missing. The constructor stores eight of those views as
 * fields, and the inflate overloads only create the root and optionally attach it before calling
 * bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.widget.PageStateView;

public final class FragmentLoadingSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found under its own id, distinct from rootView; clLoading below is
   * another nested layout with a different id.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * pageStateView and stateView share a class but are found under different ids, so they refer to
   * two separate views.
   */
  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final PageStateView stateView;

  /**
   * Parameters follow bind's lookup order after the root; the fields assigned below are what
   * callers can reach.
   */
  public FragmentLoadingSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView iv, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ProgressBar progressBar,
      @NonNull PageStateView pageStateView, @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView messageText, @NonNull ConstraintLayout clLoading, @NonNull PageStateView stateView) {
    this.rootView = rootView;
    this.cl = cl;
    this.progressBar = progressBar;
    this.pageStateView = pageStateView;
    this.tv = tv;
    this.messageText = messageText;
    this.clLoading = clLoading;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind; attachToParent
    // then adds it by hand, so parent must be non-null in that case.
    View root = inflater.inflate(2131558665, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eleven children below must be present under rootView; the first one that cannot be found
   * ends bind with an exception.
   */
  @NonNull
  public static FragmentLoadingSceneBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // id is set before each lookup, so if, for example, cl and the first image view are found
      // but the second is not, id holds the second image view's id when the block is left.
      id = 2131362146;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = 2131362608;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = 2131362712;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = 2131363474;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363664;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = 2131364018;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = 2131364023;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }
      // The last three ids are read through the app's fully qualified R class, and they take the
      // same missing-view path as the ids written inline.
      id = com.ralrilor.game.pbn.R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.state_view;
      PageStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }


      // Reached only when every lookup returned non-null; rootView must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentLoadingSceneBinding((ConstraintLayout) rootView, cl, iv, iv2, iv3,
          progressBar, pageStateView, tv, tv2, messageText, clLoading, stateView);
    }
    // Resolves the failing id to its resource name for the exception message, so bind never
    // returns a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
