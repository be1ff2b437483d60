/*
 * Binds the daily_bonus_last layout, rooted in a BLConstraintLayout, to typed fields. Both inflate
 * overloads end in bind, which resolves eight child IDs in a fixed order and throws naming the
 * first one absent; only when all are present does it build the binding, casting the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class DailyBonusLastBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * Parameters follow bind's lookup order; ivBg, ivCoin and ivIcon share a type, as do
   * juiceStateTextView and tvState, so swapping them compiles but wires the wrong views.
   */
  public DailyBonusLastBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout flInfo, @NonNull FrameLayout flLayout, @NonNull ImageView ivBg,
      @NonNull ImageView ivCoin, @NonNull ImageView ivIcon,
      @NonNull BLTextView juiceStateTextView, @NonNull TextView tvNum,
      @NonNull BLTextView tvState) {
    this.rootView = rootView;
    this.flInfo = flInfo;
    this.flLayout = flLayout;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBonusLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; attachment to parent, when asked for, happens after
    // inflation.
    View root = inflater.inflate(R.layout.daily_bonus_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusLastBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flInfo;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      // This lookup uses a literal int instead of an R constant, so it must equal the ID the
      // layout gives this view; if it is not a valid resource ID at all, the failure path's
      // getResourceName throws Resources.NotFoundException instead of the usual message.
      id = 2131362384;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      // Literal ID as above; the same failure behavior applies.
      id = 2131362680;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.juiceStateTextView;
      BLTextView juiceStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (juiceStateTextView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Also a literal ID; as the last lookup, it is checked only after the seven views before it
      // are found.
      id = 2131364212;
      BLTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new DailyBonusLastBinding((BLConstraintLayout) rootView, flInfo, flLayout, ivBg, ivCoin,
          ivIcon, juiceStateTextView, tvNum, tvState);
    }
    // For example, if ivCoin is absent, id still holds R.id.ivCoin and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
