/*
 * Binds the item_tag layout and exposes its ConstraintLayout root plus an icon image and a
 * tag-name text. The children are found through the ids iv_item_logo and tv_item_name, the same
 * ids ItemMineIndicatorBinding checks. So bind also succeeds on any tree carrying those two ids
 * under a ConstraintLayout root.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.iv_item_logo.
   */
  @NonNull
  public final ImageFilterView icon;

  /**
   * Resolved from R.id.tv_item_name.
   */
  @NonNull
  public final TextView tagName;

  public ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView icon,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.icon = icon;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attachment is done by addView afterward, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_logo;
      ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemTagBinding((ConstraintLayout) rootView, icon, tagName);
    }
    // A missing tv_item_name is reported under that id name, not as tagName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
