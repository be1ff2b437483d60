/*
 * Binds the fragment_challenge_loading_color layout, whose only required child is an included
 * loading layout wrapped in LayoutFillcolorLoadBinding. inflate builds the tree and calls bind,
 * which either returns the binding or throws, naming the absent id.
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

import com.ralrilor.game.pbn.R;

public final class FragmentChallengeLoadingColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutFillcolorLoadBinding loadingLayout;

  public FragmentChallengeLoadingColorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutFillcolorLoadBinding loadingLayout) {
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentChallengeLoadingColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeLoadingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params; the view is attached only by the addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_challenge_loading_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeLoadingColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_layout;
      // Found as a plain View and then given to the included layout's binding class, which binds
      // that layout's own children.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutFillcolorLoadBinding binding_loadingLayout = LayoutFillcolorLoadBinding.bind(loadingLayout);

      return new FragmentChallengeLoadingColorBinding((ConstraintLayout) rootView,
          binding_loadingLayout);
    }
    // With a single lookup, a failure here always names loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
