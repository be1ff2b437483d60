/*
 * Binds the theme header layout, a ConstraintLayout root holding these children: a CircleProgress,
 * a header image and tag, a max-height scroll view, and a Space; title, subtitle and action texts,
 * an AppCompatTextView, a players count and a time-left text; and top and bottom padding views.
 * bind checks all thirteen in that order and throws a NullPointerException naming the first one
 * absent. A returned binding therefore comes from a layout with every child in place. Callers
 * reach the root and the two padding views through the binding's fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;
import com.ralrilor.game.pbn.widget.MaxHeightNestedScrollView;

public final class LayoutThemeHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View members such as visibility and layout params are reachable
   * without a cast.
   */
  @NonNull
  public final View topPadding;

  @NonNull
  public final View bottomPadding;

  public LayoutThemeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress bar, @NonNull BLImageView imageFilterView, @NonNull ImageView ivHeaderTag,
      @NonNull MaxHeightNestedScrollView maxScrollView, @NonNull Space space,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull BLTextView actionButton, @NonNull AppCompatTextView appCompatTextView,
      @NonNull TextView playersCount, @NonNull TextView tvTimeLeft, @NonNull View topPadding,
      @NonNull View bottomPadding) {
    this.rootView = rootView;
    this.topPadding = topPadding;
    this.bottomPadding = bottomPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThemeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThemeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching as false and then calling addView keeps root as the layout root for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_theme_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThemeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first child that failed.
    missingId: {
      id = R.id.bar;
      CircleProgress bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.imageFilterView;
      BLImageView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = R.id.iv_header_tag;
      ImageView ivHeaderTag = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderTag == null) {
        break missingId;
      }

      id = R.id.maxScrollView;
      MaxHeightNestedScrollView maxScrollView = ViewBindings.findChildViewById(rootView, id);
      if (maxScrollView == null) {
        break missingId;
      }

      id = R.id.space;
      // Typed as the Space class from androidx.legacy.widget, so the view found under this id must
      // be of that type, or assigning the generic lookup's result throws ClassCastException.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Three literal ids appear here and below in place of R constants. They are searched the
      // same way, and a missing one is reported under whatever resource name its number resolves
      // to.
      id = 2131364140;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364258;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364259;
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.playersCount;
      TextView playersCount = ViewBindings.findChildViewById(rootView, id);
      if (playersCount == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.top_padding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutThemeHeaderBinding((ConstraintLayout) rootView, bar, imageFilterView,
          ivHeaderTag, maxScrollView, space, titleText, subtitleText, actionButton,
          appCompatTextView, playersCount, tvTimeLeft, topPadding, bottomPadding);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
