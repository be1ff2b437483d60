/*
 * Binds the item_privilege layout: a ConstraintLayout root with six ImageViews and eight
 * TextViews, several paired by name such as bulb, gems, magic and discount. inflate builds the
 * tree and passes its root to bind. bind finds each child by ID in a fixed order and throws naming
 * the first one missing. Otherwise it returns a binding whose fields all hold non-null views.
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

import com.ralrilor.game.pbn.R;

/**
 * Binding for item_privilege.
 */
public final class ItemPrivilegeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBulb;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivGems;

  /**
   * iv_icon and tv_title are also used by item_community, but each binding looks them up only
   * under the root it is given, so the layouts do not clash.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvBulb;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvMagic;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six ImageView and eight TextView parameters sit in runs of the same type, so the order used in
   * bind must match this list or fields silently point at the wrong views.
   */
  private ItemPrivilegeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBulb, @NonNull ImageView ivDiscount, @NonNull ImageView ivGems, @NonNull ImageView ivIcon, @NonNull ImageView ivMagic, @NonNull ImageView ivTips, @NonNull TextView tvBulb, @NonNull TextView tvDesc, @NonNull TextView tvDiscount, @NonNull TextView tvGems, @NonNull TextView tvMagic, @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBulb = ivBulb;
    this.ivDiscount = ivDiscount;
    this.ivGems = ivGems;
    this.ivIcon = ivIcon;
    this.ivMagic = ivMagic;
    this.ivTips = ivTips;
    this.tvBulb = tvBulb;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvGems = tvGems;
    this.tvMagic = tvMagic;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free to be added wherever
    // the caller chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_privilege, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so it is attached at most once; parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit, with id left pointing at the
    // view that was not found.
    missingId: {
      id = R.id.iv_bulb;
      ImageView ivBulb = ViewBindings.findChildViewById(rootView, id);
      if (ivBulb == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.iv_gems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // As with the other lookups, a view of a different class under this ID fails the cast to
      // ImageView rather than breaking out of the block.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_bulb;
      TextView tvBulb = ViewBindings.findChildViewById(rootView, id);
      if (tvBulb == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      TextView tvMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagic == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPrivilegeBinding((ConstraintLayout) rootView, ivBulb, ivDiscount, ivGems, ivIcon, ivMagic, ivTips, tvBulb, tvDesc, tvDiscount, tvGems, tvMagic, tvPrice, tvTime, tvTitle);
    }
    // If only tv_price is missing, the chain passes the eleven lookups before it and the message
    // names tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
