/*
 * Wraps a tag list screen whose ConstraintLayout root holds two RecyclerViews and two included
 * skeleton gallery layouts. inflate ends in bind, which looks up the four children in order and
 * stops at the first missing one, throwing a NullPointerException that names its id. Each included
 * skeleton root is wrapped in its own SkeletonGalleryBinding before being stored.
 */
package com.ralrilor.game.pbn.databinding;

import com.ralrilor.game.pbn.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the skeleton gallery layout included under the first skeleton id; it is separate from
   * skeletonGallery, which comes from another included view.
   */
  @NonNull
  public final SkeletonGalleryBinding skeletonLayout;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final SkeletonGalleryBinding skeletonGallery;

  public FragmentTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SkeletonGalleryBinding skeletonLayout,
      @NonNull RecyclerView rvTagList, @NonNull SkeletonGalleryBinding skeletonGallery) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
    this.rvTagList = rvTagList;
    this.skeletonGallery = skeletonGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; attaching, if requested, is done with addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(2131558675, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found, for
    // the message below.
    missingId: {
      id = 2131363546;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363600;
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }
      // The first skeleton include is wrapped right after it is found, so
      // SkeletonGalleryBinding.bind runs before rvTagList is checked.
      SkeletonGalleryBinding binding_skeletonLayout = SkeletonGalleryBinding.bind(skeletonLayout);
      // From here on, ids come from the app's R class by name instead of numeric literals.
      id = R.id.rv_tag_list;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }
      id = R.id.skeleton_gallery;
      View skeletonGallery = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGallery == null) {
        break missingId;
      }
      // The second skeleton include gets its own wrapper, so the two skeleton bindings never share
      // views.
      SkeletonGalleryBinding binding_skeletonGallery = SkeletonGalleryBinding.bind(skeletonGallery);

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // with ClassCastException here.
      return new FragmentTagItemBinding((ConstraintLayout) rootView, recyclerView,
          binding_skeletonLayout, rvTagList, binding_skeletonGallery);
    }
    // getResourceName turns the failed id into its resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
