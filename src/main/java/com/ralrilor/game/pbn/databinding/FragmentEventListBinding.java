/*
 * Builds a binding for the fragment_event_list layout, whose root is a NestedScrollView with a
 * BLConstraintLayout, two RecyclerViews and two text views below it. Both inflate overloads funnel
 * into bind, which resolves every required child before the constructor runs. As a result the
 * public final fields are set once, from views in the same tree.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.ralrilor.game.pbn.R;

public final class FragmentEventListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BLConstraintLayout layout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Filled from R.id.tv_event_first, the third id bind checks.
   */
  @NonNull
  public final TextView tvEventA;

  @NonNull
  public final RecyclerView waiting;

  public FragmentEventListBinding(@NonNull NestedScrollView rootView,
      @NonNull BLConstraintLayout layout, @NonNull RecyclerView recycler, @NonNull TextView tvEventA,
      @NonNull TextView tvEventB, @NonNull RecyclerView waiting) {
    this.rootView = rootView;
    this.layout = layout;
    this.recycler = recycler;
    this.tvEventA = tvEventA;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only for layout params during inflation; attaching happens afterward
   * through addView, which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Checks layout, recycler, tv_event_first, tv_event_second and waiting in that order; if both
    // recycler and waiting are absent, only recycler is reported, because the first miss ends the
    // block.
    missingId: {
      id = R.id.layout;
      BLConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_event_first;
      TextView tvEventA = ViewBindings.findChildViewById(rootView, id);
      if (tvEventA == null) {
        break missingId;
      }

      id = R.id.tv_event_second;
      TextView tvEventB = ViewBindings.findChildViewById(rootView, id);
      if (tvEventB == null) {
        break missingId;
      }

      id = R.id.waiting;
      RecyclerView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout whose root is another class throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentEventListBinding((NestedScrollView) rootView, layout, recycler, tvEventA,
          tvEventB, waiting);
    }
    // Reached only through a break, so id holds exactly the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
