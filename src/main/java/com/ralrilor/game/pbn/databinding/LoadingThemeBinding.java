/*
 * Binds the loading_theme layout, whose LinearLayout root holds one BLView and an included
 * skeleton section. bind finds both children by id and hands the skeleton's view to
 * SkeletonGalleryBinding.bind, so that section's own children are checked as well. Only after that
 * does it wrap the root.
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

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

public final class LoadingThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LoadingThemeBinding(@NonNull LinearLayout rootView, @NonNull BLView view1,
      @NonNull SkeletonGalleryBinding view1Skeleton1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind; a
    // true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.loading_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = 2131362929;
      BLView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131363600;
      // This lookup yields a plain View that is handed to SkeletonGalleryBinding.bind. Any
      // exception from that call propagates from it directly, not through the message below.
      View view1Skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (view1Skeleton1 == null) {
        break missingId;
      }
      SkeletonGalleryBinding binding__view1Skeleton1 = SkeletonGalleryBinding.bind(view1Skeleton1);

      // The cast to LinearLayout comes after both children are resolved; another root type throws
      // ClassCastException.
      return new LoadingThemeBinding((LinearLayout) rootView, view1, binding__view1Skeleton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id naming whichever of the two lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
