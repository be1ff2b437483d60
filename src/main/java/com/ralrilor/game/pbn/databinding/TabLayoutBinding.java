/*
 * Binds a layout whose LinearLayout root holds three TeamTabTitle tabs, and exposes only that
 * root. inflate builds the tree and passes it to bind. bind confirms that the game, hot and news
 * tabs exist, in that order, before wrapping the root. If a tab is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.widget.TeamTabTitle;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TeamTabTitle gameTab,
      @NonNull TeamTabTitle hotTab, @NonNull TeamTabTitle newsTab) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(2131558982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the hot and news tabs are absent, the
      // hot tab's id is the one named.
      id = 2131363692;
      TeamTabTitle gameTab = ViewBindings.findChildViewById(rootView, id);
      if (gameTab == null) {
        break missingId;
      }

      id = 2131363693;
      TeamTabTitle hotTab = ViewBindings.findChildViewById(rootView, id);
      if (hotTab == null) {
        break missingId;
      }

      id = 2131363694;
      TeamTabTitle newsTab = ViewBindings.findChildViewById(rootView, id);
      if (newsTab == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all three tab checks have passed.
      return new TabLayoutBinding((LinearLayout) rootView, gameTab, hotTab, newsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
