/*
 * Wraps the puzzle loading screen, whose root is a ConstraintLayout holding two included loading
 * layouts. inflate or bind produces the object, and bind requires both included roots to be
 * present, throwing a NullPointerException that names the first missing id. Each included root is
 * wrapped in its own LayoutFillcolorLoadBinding, and the two are kept as separate fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPuzzleLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutFillcolorLoadBinding loadView;

  @NonNull
  public final LayoutFillcolorLoadBinding layoutLoading;

  public FragmentPuzzleLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFillcolorLoadBinding loadView, @NonNull LayoutFillcolorLoadBinding layoutLoading) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558671, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleLoadingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Failed lookups break out of this block, leaving id set to the id that was not found for the
    // error message below.
    missingId: {
      id = 2131362989;
      View loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }
      // The first included layout is wrapped before the second lookup, so the second lookup runs
      // only after this wrapper has been built.
      LayoutFillcolorLoadBinding binding_loadView = LayoutFillcolorLoadBinding.bind(loadView);

      id = com.ralrilor.game.pbn.R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutFillcolorLoadBinding binding_layoutLoading = LayoutFillcolorLoadBinding.bind(layoutLoading);

      // The root is cast to ConstraintLayout only here, after both lookups succeed; a root of
      // another type fails with ClassCastException.
      return new FragmentPuzzleLoadingBinding((ConstraintLayout) rootView, binding_loadView, binding_layoutLoading);
    }
    // getResourceName turns the failed id into a readable resource name, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
