/*
 * Gives typed access to the loading_artist layout: four views found by id, the root itself exposed
 * under two fields, and an included layout wrapped in SkeletonGalleryBinding. Both inflate
 * overloads end in bind. bind throws naming the first id it cannot find, so a returned binding
 * never has a null field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.home.ui.HomeShapeView;

public final class LoadingArtistBinding implements ViewBinding {
  /**
   * Refers to the same object as the public rootView field. getRoot() and rootView are
   * interchangeable.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivLoadingBack;

  @NonNull
  public final ShapeableImageView ivLoadingCount;

  @NonNull
  public final HomeShapeView ivShapeLoading;

  @NonNull
  public final ImageFilterView ivTop;

  /**
   * A public alias of the root, set from the same view that bind receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkeletonGalleryBinding skeletonGallery;

  private LoadingArtistBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivLoadingBack,
      @NonNull ShapeableImageView ivLoadingCount, @NonNull HomeShapeView ivShapeLoading,
      @NonNull ImageFilterView ivTop, @NonNull ConstraintLayout rootView,
      @NonNull SkeletonGalleryBinding skeletonGallery) {
    this.root = root;
    this.ivLoadingBack = ivLoadingBack;
    this.ivLoadingCount = ivLoadingCount;
    this.ivShapeLoading = ivShapeLoading;
    this.ivTop = ivTop;
    this.rootView = rootView;
    this.skeletonGallery = skeletonGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that bind always receives the layout's own root. The parent only supplies
    // the type of LayoutParams.
    View root = inflater.inflate(R.layout.loading_artist, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingArtistBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the missing id for the message after the
      // block.
      id = R.id.iv_loading_back;
      ImageView ivLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBack == null) {
        break missingId;
      }

      id = R.id.iv_loading_count;
      ShapeableImageView ivLoadingCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingCount == null) {
        break missingId;
      }

      id = R.id.iv_shape_loading;
      HomeShapeView ivShapeLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivShapeLoading == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageFilterView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The root itself needs no lookup and cannot be missing. Because the cast happens here,
      // before skeleton_gallery is checked, a root of the wrong type throws a ClassCastException
      // even if that include is also absent.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.skeleton_gallery;
      // Only the include's id is checked here. SkeletonGalleryBinding.bind resolves the views
      // inside it.
      View skeletonGallery = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGallery == null) {
        break missingId;
      }
      SkeletonGalleryBinding binding_skeletonGallery = SkeletonGalleryBinding.bind(skeletonGallery);

      // The first and sixth arguments are the same view, which fills both root and rootView.
      return new LoadingArtistBinding((ConstraintLayout) rootView, ivLoadingBack, ivLoadingCount,
          ivShapeLoading, ivTop, rootView1, binding_skeletonGallery);
    }
    // The missing id is converted to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
