/*
 * Wraps skeleton_gallery, rooted at a ConstraintLayout, and exposes that root a second time as
 * galleryLayout. bind casts the root, then checks in order that eight ImageFilterViews and one
 * Space exist by ID. It throws a NullPointerException naming the first one that does not exist.
 * Only rootView and galleryLayout are stored on the instance.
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

import com.ralrilor.game.pbn.R;

public final class SkeletonGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout galleryLayout;

  public SkeletonGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryLayout,
      @NonNull ImageFilterView dumpyColored1, @NonNull ImageFilterView dumpyColored2,
      @NonNull ImageFilterView dumpyColored3, @NonNull ImageFilterView dumpyColored4,
      @NonNull ImageFilterView dumpyColored5, @NonNull ImageFilterView dumpyColored6,
      @NonNull ImageFilterView dumpyColored7, @NonNull ImageFilterView dumpyColored8,
      @NonNull Space h1) {
    this.rootView = rootView;
    this.galleryLayout = galleryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; attaching is a separate step that needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.skeleton_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonGalleryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // galleryLayout is the root itself rather than a child that is looked up, and the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout galleryLayout = (ConstraintLayout) rootView;

      // The nine lookups run in this fixed order. If both dumpy_colored3 and h1 were absent, id
      // would equal R.id.dumpy_colored3 at the break and only that name would be reported.
      id = R.id.dumpy_colored1;
      ImageFilterView dumpyColored1 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored1 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored2;
      ImageFilterView dumpyColored2 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored2 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored3;
      ImageFilterView dumpyColored3 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored3 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored4;
      ImageFilterView dumpyColored4 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored4 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored5;
      ImageFilterView dumpyColored5 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored5 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored6;
      ImageFilterView dumpyColored6 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored6 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored7;
      ImageFilterView dumpyColored7 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored7 == null) {
        break missingId;
      }

      id = R.id.dumpy_colored8;
      ImageFilterView dumpyColored8 = ViewBindings.findChildViewById(rootView, id);
      if (dumpyColored8 == null) {
        break missingId;
      }

      // This is the last required view; once it is found every lookup has passed and the binding
      // is built.
      id = R.id.h1;
      Space h1 = ViewBindings.findChildViewById(rootView, id);
      if (h1 == null) {
        break missingId;
      }

      return new SkeletonGalleryBinding((ConstraintLayout) rootView, galleryLayout, dumpyColored1,
          dumpyColored2, dumpyColored3, dumpyColored4, dumpyColored5, dumpyColored6, dumpyColored7,
          dumpyColored8, h1);
    }
    // Reached only through a break, so id is the ID of a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
