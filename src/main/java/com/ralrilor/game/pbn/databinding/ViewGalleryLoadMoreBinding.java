/*
 * Binds a gallery load-more layout whose FrameLayout root holds a Lottie animation view and three
 * frames. inflate builds the tree and hands it to bind. bind checks all four children in order and
 * throws a NullPointerException naming the first missing id. The three frames are kept in public
 * fields next to the root, so callers can reach them directly.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewGalleryLoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * frame1 to frame3 are found by id among the root's descendants, so each is a child view and
   * never the root itself.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  public ViewGalleryLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView acViewGalleryLoadMoreBg, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull FrameLayout frame3) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryLoadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362734;
      // The animation view must exist for binding to succeed; if it is absent, binding stops
      // before any frame is checked.
      LottieAnimationView acViewGalleryLoadMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (acViewGalleryLoadMoreBg == null) {
        break missingId;
      }

      id = 2131364420;
      // The frames are checked in order. If frame2 and frame3 are both absent, frame2's id is
      // reported, because the search stops at the first null.
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131364421;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = 2131364422;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      // All four lookups succeeded at this point; the root cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ViewGalleryLoadMoreBinding((FrameLayout) rootView, acViewGalleryLoadMoreBg,
          frame1, frame2, frame3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
