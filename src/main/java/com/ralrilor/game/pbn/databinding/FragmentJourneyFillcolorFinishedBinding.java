/*
 * Connects the views of a layout inflated from a fixed resource id to two image views and a video
 * gift view, under a CoordinatorLayout root. inflate produces the root, may add it to a parent,
 * and passes it to bind. bind checks each id in order and throws with the name of the first one
 * that is missing.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

import com.ralrilor.game.pbn.modules.videogift.VideoGiftView;

public final class FragmentJourneyFillcolorFinishedBinding implements ViewBinding {
  /**
   * Root of this layout; bind casts its argument to CoordinatorLayout, so a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivFillColor;

  @NonNull
  public final VideoGiftView videoGiftView;

  @NonNull
  public final ImageView imageView;

  public FragmentJourneyFillcolorFinishedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivFillColor, @NonNull VideoGiftView videoGiftView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.ivFillColor = ivFillColor;
    this.videoGiftView = videoGiftView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyFillcolorFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFillcolorFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned View as the layout's own root;
    // attachToParent then calls addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(2131558661, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyFillcolorFinishedBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // id is set before the lookup so that a break leaves it naming the view that was not found.
      id = 2131362627;
      ImageView ivFillColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFillColor == null) {
        break missingId;
      }

      id = 2131364372;
      VideoGiftView videoGiftView = ViewBindings.findChildViewById(rootView, id);
      if (videoGiftView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentJourneyFillcolorFinishedBinding((CoordinatorLayout) rootView, ivFillColor,
          videoGiftView, imageView);
    }
    // Turns the numeric id into its resource name for the exception message, and the throw keeps a
    // partial binding from ever being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
