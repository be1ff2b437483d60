/*
 * Wraps an inflated skeleton home layout and checks, while binding, that every expected child view
 * is present. Both inflate overloads build the view tree from a layout resource and pass it to
 * bind. bind looks up thirteen children by id in a fixed order: four slick image views, eight
 * skeleton images and a Space. It returns a binding only when all of them are found, and otherwise
 * throws a NullPointerException that names the first id it could not find. Only the root is kept
 * in fields, and skeletonHome is that same root object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot without knowing
 * the concrete layout type.
 */
public final class SkeletonHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout skeletonHome;

  public SkeletonHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView homeSlickFirstIv, @NonNull ImageFilterView homeSlickFourIv,
      @NonNull ImageFilterView homeSlickSecondIv, @NonNull ImageFilterView homeSlickThirdIv,
      @NonNull ConstraintLayout skeletonHome, @NonNull ImageFilterView skeletonImage1,
      @NonNull ImageFilterView skeletonImage2, @NonNull ImageFilterView skeletonImage3,
      @NonNull ImageFilterView skeletonImage4, @NonNull ImageFilterView skeletonImage5,
      @NonNull ImageFilterView skeletonImage6, @NonNull ImageFilterView skeletonImage7,
      @NonNull ImageFilterView skeletonImage8, @NonNull Space space) {
    this.rootView = rootView;
    this.skeletonHome = skeletonHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and LayoutInflater returns the layout's own root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(2131558972, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view as the layout root; this step
      // needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the same child checks run whether or not the view was
    // attached.
    return bind(root);
  }

  @NonNull
  public static SkeletonHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the id that was
      // not found. For example, if the four slick views are found but the first skeleton image is
      // absent, id is that image's id when control leaves the block.
      id = 2131362905;
      // findChildViewById searches the root's children and their descendants, so a view nested
      // deeper still counts as present, but the root itself is never matched.
      ImageFilterView homeSlickFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSlickFirstIv == null) {
        break missingId;
      }

      id = 2131362906;
      ImageFilterView homeSlickFourIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSlickFourIv == null) {
        break missingId;
      }

      id = 2131362907;
      ImageFilterView homeSlickSecondIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSlickSecondIv == null) {
        break missingId;
      }

      id = 2131362908;
      ImageFilterView homeSlickThirdIv = ViewBindings.findChildViewById(rootView, id);
      if (homeSlickThirdIv == null) {
        break missingId;
      }

      // The root serves as skeletonHome without a lookup; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout skeletonHome = (ConstraintLayout) rootView;

      id = 2131363592;
      ImageFilterView skeletonImage1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage1 == null) {
        break missingId;
      }

      id = 2131363593;
      ImageFilterView skeletonImage2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage2 == null) {
        break missingId;
      }

      id = 2131363594;
      ImageFilterView skeletonImage3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage3 == null) {
        break missingId;
      }

      id = 2131363595;
      ImageFilterView skeletonImage4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage4 == null) {
        break missingId;
      }

      id = 2131363596;
      ImageFilterView skeletonImage5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage5 == null) {
        break missingId;
      }

      id = 2131363597;
      ImageFilterView skeletonImage6 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage6 == null) {
        break missingId;
      }

      id = 2131363598;
      ImageFilterView skeletonImage7 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage7 == null) {
        break missingId;
      }

      id = 2131363599;
      ImageFilterView skeletonImage8 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonImage8 == null) {
        break missingId;
      }

      id = 2131363636;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null.
      return new SkeletonHomeBinding((ConstraintLayout) rootView, homeSlickFirstIv, homeSlickFourIv,
          homeSlickSecondIv, homeSlickThirdIv, skeletonHome, skeletonImage1, skeletonImage2,
          skeletonImage3, skeletonImage4, skeletonImage5, skeletonImage6,
          skeletonImage7, skeletonImage8, space);
    }
    // Control gets here only through a break, so id names the absent view; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing child as an unchecked exception at bind time, not as a null value
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
