/*
 * Gives typed access to the views of the dialog_journey_not_enough_gems layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up six child views by id
 * and throws as soon as one is absent. Otherwise it calls the private constructor, so an instance
 * only exists when every field is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_journey_not_enough_gems.
 */
public final class DialogJourneyNotEnoughGemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyGems;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so changing this
   * one field shows or hides those views together.
   */
  @NonNull
  public final Group groupExtra;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCurrentStone;

  @NonNull
  public final TextView tvGemsCount;

  @NonNull
  public final TextView tvPrice;

  private DialogJourneyNotEnoughGemsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBuyGems, @NonNull Group groupExtra, @NonNull ImageView ivClose, @NonNull TextView tvCurrentStone, @NonNull TextView tvGemsCount, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clBuyGems = clBuyGems;
    this.groupExtra = groupExtra;
    this.ivClose = ivClose;
    this.tvCurrentStone = tvCurrentStone;
    this.tvGemsCount = tvGemsCount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyNotEnoughGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyNotEnoughGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. The parent only supplies layout params. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_journey_not_enough_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyNotEnoughGemsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first view not found. If
    // cl_buy_gems and tv_price were both absent, the message would name cl_buy_gems, because it is
    // checked first.
    missingId: {
      id = R.id.cl_buy_gems;
      ConstraintLayout clBuyGems = ViewBindings.findChildViewById(rootView, id);
      if (clBuyGems == null) {
        break missingId;
      }

      id = R.id.group_extra;
      Group groupExtra = ViewBindings.findChildViewById(rootView, id);
      if (groupExtra == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_current_stone;
      TextView tvCurrentStone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStone == null) {
        break missingId;
      }

      id = R.id.tv_gems_count;
      TextView tvGemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemsCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DialogJourneyNotEnoughGemsBinding((ConstraintLayout) rootView, clBuyGems, groupExtra, ivClose, tvCurrentStone, tvGemsCount, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
