/*
 * Binds a dialog layout whose root is a FrameLayout holding seventeen required descendants: a
 * ConstraintLayout, four images and twelve text views. inflate builds the tree from a fixed layout
 * resource and passes the root to bind, which verifies each descendant in sequence and throws a
 * NullPointerException naming the first absent one. The binding keeps only the root, reachable
 * through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGemMallAwardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * All seventeen child arguments arrive in bind's lookup order, but the constructor assigns only
   * rootView.
   */
  public DialogGemMallAwardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout awardLayout, @NonNull ImageView ivInGem100, @NonNull ImageView ivInGem20,
      @NonNull ImageView ivInGem50, @NonNull ImageView ivInGem500, @NonNull TextView tvBonus,
      @NonNull TextView tvContinue, @NonNull TextView tvContinueGems, @NonNull TextView tvGems,
      @NonNull TextView tvGems100, @NonNull TextView tvGems20, @NonNull TextView tvGems500,
      @NonNull TextView tvGems50, @NonNull TextView tvOriPrice100, @NonNull TextView tvOriPrice20,
      @NonNull TextView tvOriPrice50, @NonNull TextView tvOriPrice500) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemMallAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a tree that belongs to no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemMallAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root rather than the
    // parent; that root is what bind must receive.
    View root = inflater.inflate(2131558569, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemMallAwardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // ViewBindings.findChildViewById searches below rootView, so the root element itself cannot
    // satisfy any of these ids.
    missingId: {
      id = 2131361974;
      ConstraintLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = 2131362613;
      ImageView ivInGem100 = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem100 == null) {
        break missingId;
      }

      id = 2131362689;
      ImageView ivInGem20 = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem20 == null) {
        break missingId;
      }

      id = 2131362708;
      ImageView ivInGem50 = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem50 == null) {
        break missingId;
      }

      id = 2131362748;
      ImageView ivInGem500 = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem500 == null) {
        break missingId;
      }

      // When several views are missing only the first in this order is reported; for example, with
      // tvBonus and tvOriPrice500 both absent, the break here fires and the message names
      // tvBonus's id.
      id = 2131363834;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = 2131363835;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = 2131363836;
      TextView tvContinueGems = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueGems == null) {
        break missingId;
      }

      id = 2131363967;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = 2131363969;
      TextView tvGems100 = ViewBindings.findChildViewById(rootView, id);
      if (tvGems100 == null) {
        break missingId;
      }

      id = 2131363970;
      TextView tvGems20 = ViewBindings.findChildViewById(rootView, id);
      if (tvGems20 == null) {
        break missingId;
      }

      id = 2131363988;
      TextView tvGems500 = ViewBindings.findChildViewById(rootView, id);
      if (tvGems500 == null) {
        break missingId;
      }

      id = 2131363989;
      TextView tvGems50 = ViewBindings.findChildViewById(rootView, id);
      if (tvGems50 == null) {
        break missingId;
      }

      id = 2131363990;
      TextView tvOriPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice100 == null) {
        break missingId;
      }

      id = 2131364036;
      TextView tvOriPrice20 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice20 == null) {
        break missingId;
      }

      id = 2131364037;
      TextView tvOriPrice50 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice50 == null) {
        break missingId;
      }

      id = 2131364038;
      TextView tvOriPrice500 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice500 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new DialogGemMallAwardBinding((FrameLayout) rootView, awardLayout, ivInGem100, ivInGem20,
          ivInGem50, ivInGem500, tvBonus, tvContinue, tvContinueGems, tvGems, tvGems100, tvGems20,
          tvGems500, tvGems50, tvOriPrice100, tvOriPrice20, tvOriPrice50, tvOriPrice500);
    }
    // id still holds the value from the lookup that broke out, so getResourceName yields that
    // view's entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
