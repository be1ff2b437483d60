/*
 * Binds the fragment_process layout, which has a ConstraintLayout root, two RecyclerViews and two
 * included sub-layouts, each wrapped in its own LayoutRecommendBinding. inflate produces the root
 * and hands it to bind. bind looks up each id in turn, passes each included view to
 * LayoutRecommendBinding.bind, and reports the first missing id with a NullPointerException.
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

public final class FragmentProcessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding for the view found under R.id.include_recommend. The children of that
   * included view are resolved by LayoutRecommendBinding.bind, not by this class.
   */
  @NonNull
  public final LayoutRecommendBinding includeRecommend;

  @NonNull
  public final RecyclerView rvProcess;

  @NonNull
  public final RecyclerView rvProcessList;

  /**
   * This is a second, separate nested binding over the view under R.id.layout_recommend. It has
   * the same type as includeRecommend but wraps a different view.
   */
  @NonNull
  public final LayoutRecommendBinding layoutRecommend;

  public FragmentProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecommendBinding includeRecommend, @NonNull RecyclerView rvProcess, @NonNull RecyclerView rvProcessList, @NonNull LayoutRecommendBinding layoutRecommend) {
    this.layoutRecommend = layoutRecommend;
    this.rvProcessList = rvProcessList;
    this.rootView = rootView;
    this.includeRecommend = includeRecommend;
    this.rvProcess = rvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_process, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_recommend;
      View includeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (includeRecommend == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before the remaining lookups here. Any error
      // from that nested bind therefore comes before rvProcess and the other ids are checked.
      LayoutRecommendBinding binding_includeRecommend = LayoutRecommendBinding.bind(includeRecommend);

      id = R.id.rvProcess;
      RecyclerView rvProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvProcess == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      View layoutRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendView == null) {
        break missingId;
      }
      LayoutRecommendBinding layoutRecommend = LayoutRecommendBinding.bind(layoutRecommendView);

      id = R.id.rv_process_list;
      RecyclerView rvProcessList = ViewBindings.findChildViewById(rootView, id);
      if (rvProcessList == null) {
        break missingId;
      }

      // rvProcessList is passed before layoutRecommend to match the constructor, even though bind
      // looks the two up in the opposite order.
      return new FragmentProcessBinding((ConstraintLayout) rootView, binding_includeRecommend,
          rvProcess, rvProcessList, layoutRecommend);
    }
    // This line is reached only through a break, so id is the first id here that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
