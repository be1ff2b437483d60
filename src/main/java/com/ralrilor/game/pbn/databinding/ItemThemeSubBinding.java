/*
 * Binds the item_theme_sub layout: inflate builds the tree and bind checks six children in order,
 * from bgImg to totleNum. The constructor keeps five of those children plus the ConstraintLayout
 * root. If any lookup comes back null, bind throws a NullPointerException naming the first missing
 * id instead of returning a partial binding.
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

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class ItemThemeSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bgImg;

  @NonNull
  public final CircleProgress progressCircle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final BLTextView textViewNew;

  @NonNull
  public final TextView totleNum;

  public ItemThemeSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView bgImg,
      @NonNull CircleProgress progressCircle, @NonNull ImageFilterView rightImg,
      @NonNull TextView subTitle, @NonNull BLTextView textViewNew, @NonNull TextView totleNum) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.progressCircle = progressCircle;
    this.subTitle = subTitle;
    this.textViewNew = textViewNew;
    this.totleNum = totleNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps bind working on the new root. parent is used for layout params
    // and, only when attachToParent is true, for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes id before it searches. Breaking the label therefore leaves id at the view
   * that was absent. For example, if subTitle is missing, id is R.id.subTitle and textViewNew and
   * totleNum are never searched.
   */
  @NonNull
  public static ItemThemeSubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageFilterView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = 2131362798;
      ImageFilterView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textViewNew;
      BLTextView textViewNew = ViewBindings.findChildViewById(rootView, id);
      if (textViewNew == null) {
        break missingId;
      }

      id = 2131364334;
      TextView totleNum = ViewBindings.findChildViewById(rootView, id);
      if (totleNum == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not the missing-view error.
      return new ItemThemeSubBinding((ConstraintLayout) rootView, bgImg, progressCircle, rightImg,
          subTitle, textViewNew, totleNum);
    }
    // getResourceName throws Resources.NotFoundException for an id that has no resource entry, so
    // that exception would replace the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
