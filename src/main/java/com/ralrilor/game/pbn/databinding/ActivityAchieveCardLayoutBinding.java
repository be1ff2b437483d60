package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

import java.util.Objects;

/**
 * Class representing a strongly-typed bindings of the layout.
 */
public final class ActivityAchieveCardLayoutBinding implements ViewBinding {
  /**
   * The root is the whole layout; this binding holds no child views.
   */
  @NonNull
  public final FrameLayout rootView;

  public ActivityAchieveCardLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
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
  public static ActivityAchieveCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root instead of the
    // parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_achieve_card_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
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
  public static ActivityAchieveCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAchieveCardLayoutBinding bind(@NonNull View rootView) {
    // This is the only check, since the layout has no required child views that could be missing.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ActivityAchieveCardLayoutBinding((FrameLayout) rootView);
  }
}
