/*
 * Binds the daily_bonus_normal layout: both inflate overloads end in bind, which checks four child
 * IDs in order, throws naming the first one missing, and otherwise casts the root to
 * BLConstraintLayout. Only the root is kept as a field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class DailyBonusNormalBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  public DailyBonusNormalBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivIcon, @NonNull TextView tvNum, @NonNull BLTextView tvState) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBonusNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.daily_bonus_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusNormalBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below; the return inside runs only when
    // all four views exist.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvState;
      // tvState must be a BLTextView in the layout; the generic lookup casts on assignment and
      // throws ClassCastException otherwise.
      BLTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new DailyBonusNormalBinding((BLConstraintLayout) rootView, ivBg, ivIcon, tvNum,
          tvState);
    }
    // Example: with tvNum missing, id holds R.id.tvNum, so the message names tvNum even if tvState
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
