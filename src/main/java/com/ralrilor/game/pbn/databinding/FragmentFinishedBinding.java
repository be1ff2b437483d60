/*
 * Wraps an inflated fragment_finished view tree in typed references, so callers need not look
 * views up again. Either inflate overload builds the layout and passes its root to bind. bind
 * resolves four child ids, wraps the two included recommend layouts in their own
 * LayoutRecommendBinding, and returns the new binding. A missing child makes bind throw, so a
 * binding returned by bind never holds an unfound view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * A view binding implementation for the fragment_finished layout file.
 */
public final class FragmentFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The view binding for the included recommend layout.
   */
  @NonNull
  public final LayoutRecommendBinding recommendBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvFinishList;

  /**
   * Bound from the layout_recommend id, a different view from the one behind recommendBinding
   * (recommend_layout), though both use the same binding class.
   */
  @NonNull
  public final LayoutRecommendBinding layoutRecommend;

  public FragmentFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecommendBinding recommendBinding, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvFinishList, @NonNull LayoutRecommendBinding layoutRecommend) {
    this.layoutRecommend = layoutRecommend;
    this.rvFinishList = rvFinishList;
    this.rootLayout = rootView;
    this.recommendBinding = recommendBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view the layout root rather than the parent; attaching happens on the next lines
    // instead, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("RedundantSuppression")
  public static FragmentFinishedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first id not found,
    // which the code after the block reports.
    missingId: {
      id = R.id.recommend_layout;
      View recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }
      LayoutRecommendBinding recommendBinding = LayoutRecommendBinding.bind(recommendLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      View layoutRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendView == null) {
        break missingId;
      }
      LayoutRecommendBinding layoutRecommend = LayoutRecommendBinding.bind(layoutRecommendView);

      id = R.id.rv_finish_list;
      RecyclerView rvFinishList = ViewBindings.findChildViewById(rootView, id);
      if (rvFinishList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root class fails this cast with
      // ClassCastException.
      return new FragmentFinishedBinding((ConstraintLayout) rootView, recommendBinding,
          recyclerView, rvFinishList, layoutRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
