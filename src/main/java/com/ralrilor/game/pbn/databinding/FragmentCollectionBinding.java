/*
 * Binds the fragment_collection layout to final fields: two RecyclerViews and two included
 * recommendation layouts, each wrapped in LayoutRecommendBinding. inflate builds the tree and
 * passes its root to bind, which looks children up in order and throws on the first one missing.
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

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the include found under recommendBinding; layoutRecommend is a second instance of the
   * same binding type, bound from layout_recommend.
   */
  @NonNull
  public final LayoutRecommendBinding recommendBinding;

  /**
   * Distinct from rvCollection, which is bound from rv_collection.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRecommendBinding layoutRecommend;

  @NonNull
  public final RecyclerView rvCollection;

  public FragmentCollectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutRecommendBinding recommendBinding, @NonNull RecyclerView recyclerView,
      @NonNull LayoutRecommendBinding layoutRecommend, @NonNull RecyclerView rvCollection) {
    // The assignment order here differs from the parameter order but has no effect, since each
    // parameter goes to the field of the same name.
    this.rootLayout = rootLayout;
    this.layoutRecommend = layoutRecommend;
    this.rvCollection = rvCollection;
    this.recommendBinding = recommendBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is left to the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommendBinding;
      View recommendBinding = ViewBindings.findChildViewById(rootView, id);
      if (recommendBinding == null) {
        break missingId;
      }
      LayoutRecommendBinding binding_recommendBinding = LayoutRecommendBinding.bind(recommendBinding);

      id = 2131363522;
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

      id = R.id.rv_collection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      // Both recommendation bindings share a type, so swapping them here would compile and bind
      // each field to the other include; the root cast requires a ConstraintLayout.
      return new FragmentCollectionBinding((ConstraintLayout) rootView, binding_recommendBinding,
          recyclerView, layoutRecommend, rvCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
