package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

import java.util.Objects;

/**
 * Class representing a strongly-typed bindings of the layout.
 */
public final class ActivityChallengeFillcolorBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * The root and container are the same view, so only the root is stored.
   */
  public ActivityChallengeFillcolorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to use
   * @param parent   the view group to add the bindings to
   * @param attachToParent whether to add the bindings to the parent view group
   * @return the bindings
   */
  @NonNull
  public static ActivityChallengeFillcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_challenge_fillcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to inflate the bindings for
   * @return the inflated bindings
   */
  @NonNull
  public static ActivityChallengeFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given view to the bindings of this layout.
   *
   * @param rootView the view to bind
   * @return the bound bindings
   * @throws NullPointerException if the view is null
   */
  @NonNull
  public static ActivityChallengeFillcolorBinding bind(@NonNull View rootView) {
    // This is the only check, since nothing inside the container is looked up.
    Objects.requireNonNull(rootView, "rootView");

    // The layout root is the container itself. Throws ClassCastException if it is not a
    // FragmentContainerView.
    FragmentContainerView container = (FragmentContainerView) rootView;

    // The same view is passed as both the root and the container.
    return new ActivityChallengeFillcolorBinding(container, container);
  }
}
