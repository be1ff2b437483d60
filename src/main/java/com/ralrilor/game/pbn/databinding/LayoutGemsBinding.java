/*
 * Inflates or wraps the layout_gems layout and confirms that four children exist below its
 * ConstraintLayout root: a gems image, two ImageFilterView backgrounds and the tv_home_gems text
 * view. inflate always goes through bind, so a returned binding means the whole set was found.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutGemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutGemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgGems,
      @NonNull ImageFilterView bgGoldCoins, @NonNull ImageFilterView bgHome,
      @NonNull TextView tvHomeGems) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; otherwise parent only shapes the
   * inflated root's layout params.
   */
  @NonNull
  public static LayoutGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // bg_gems is typed as a plain ImageView, so any ImageView subclass there passes, while
      // bg_gold_coins and bg_home must be ImageFilterView or the assignment throws
      // ClassCastException.
      id = R.id.bg_gems;
      ImageView bgGems = ViewBindings.findChildViewById(rootView, id);
      if (bgGems == null) {
        break missingId;
      }

      id = R.id.bg_gold_coins;
      ImageFilterView bgGoldCoins = ViewBindings.findChildViewById(rootView, id);
      if (bgGoldCoins == null) {
        break missingId;
      }

      id = R.id.bg_home;
      ImageFilterView bgHome = ViewBindings.findChildViewById(rootView, id);
      if (bgHome == null) {
        break missingId;
      }

      id = R.id.tv_home_gems;
      TextView tvHomeGems = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGems == null) {
        break missingId;
      }

      return new LayoutGemsBinding((ConstraintLayout) rootView, bgGems, bgGoldCoins, bgHome,
          tvHomeGems);
    }
    // Names the first of bg_gems, bg_gold_coins, bg_home and tv_home_gems that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
