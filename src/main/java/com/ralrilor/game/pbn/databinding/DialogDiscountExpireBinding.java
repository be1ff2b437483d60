/*
 * Binds a dialog layout whose root is a FrameLayout and which must contain eight specific
 * descendants, among them a background view, an inner FrameLayout, two images, a spacer and three
 * text views. inflate produces the tree from a fixed layout resource and passes its root to bind;
 * bind checks each descendant in order, throws on the first missing one, and otherwise builds the
 * binding. Besides the root, only the inner layout is kept as a field.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLView;

public final class DialogDiscountExpireBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The inner FrameLayout found by bind, the one child view this binding exposes besides the root.
   */
  @NonNull
  public final FrameLayout layout;

  public DialogDiscountExpireBinding(@NonNull FrameLayout rootView, @NonNull BLView background,
      @NonNull FrameLayout layout, @NonNull ImageView ivClose, @NonNull ImageView ivInGem,
      @NonNull Space space, @NonNull TextView tvGems, @NonNull TextView tvNewPrice,
      @NonNull TextView tvOldPrice) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountExpireBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = 2131362058;
      BLView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362376;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the imported R class instead of a literal;
      // the layout must hold a view with that same id.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362746;
      ImageView ivInGem = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem == null) {
        break missingId;
      }

      id = 2131363634;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131363882;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = 2131363886;
      TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; a different root type raises
      // ClassCastException instead of the missing-view error.
      return new DialogDiscountExpireBinding((FrameLayout) rootView, background, layout, ivClose,
          ivInGem, space, tvGems, tvNewPrice, tvOldPrice);
    }
    // Reached only through a break, with id holding the failed lookup's value, so the message
    // names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
