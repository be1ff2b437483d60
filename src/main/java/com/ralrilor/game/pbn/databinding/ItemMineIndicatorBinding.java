/*
 * Inflates or wraps the item_mine_indicator layout after verifying that a logo image and a name
 * text exist below its ConstraintLayout root. It returns a binding whose getRoot is that root, and
 * both inflate overloads reach it only through bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ItemMineIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemMineIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivItemLogo, @NonNull TextView tvItemName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is attached with
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static ItemMineIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires iv_item_logo as an ImageFilterView and tv_item_name as a TextView; if both are
   * absent, only iv_item_logo is named, since it is checked first.
   */
  @NonNull
  public static ItemMineIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_logo;
      ImageFilterView ivItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLogo == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemMineIndicatorBinding((ConstraintLayout) rootView, ivItemLogo, tvItemName);
    }
    // Builds the error text from the resource name of the id left in id when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
