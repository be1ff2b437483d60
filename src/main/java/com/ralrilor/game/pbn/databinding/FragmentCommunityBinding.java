/*
 * Binds the fragment_community layout to final fields for a RecyclerView plus two network-error
 * includes and two loading-list includes. inflate builds the tree and passes the root to bind,
 * which resolves each child in order, wraps the includes in their binding classes, and throws
 * naming the first id that is not found.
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

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from a numeric id; errorPage is a second LayoutNetworkErrorBinding taken from
   * error_page, so each include has its own binding object.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  /**
   * loadingPage below is another binding of the same type, taken from loading_page.
   */
  @NonNull
  public final LoadingCommunityListBinding loadingList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingCommunityListBinding loadingPage;

  @NonNull
  public final LayoutNetworkErrorBinding errorPage;

  public FragmentCommunityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LoadingCommunityListBinding loadingList, @NonNull RecyclerView recyclerView, @NonNull LoadingCommunityListBinding loadingPage, @NonNull LayoutNetworkErrorBinding errorPage) {
    this.rootLayout = rootLayout;
    this.networkError = networkError;
    this.loadingList = loadingList;
    this.recyclerView = recyclerView;
    this.loadingPage = loadingPage;
    this.errorPage = errorPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root only; attaching happens through addView, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that leaving this block by break reports the view that
    // failed; the order is networkError, loading_list, recyclerView, loading_page, error_page.
    missingId: {
      id = 2131362290;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = R.id.loading_list;
      View loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }
      LoadingCommunityListBinding binding_loadingList = LoadingCommunityListBinding.bind(loadingList);

      id = 2131363523;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_page;
      View loadingPageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageView == null) {
        break missingId;
      }
      LoadingCommunityListBinding loadingPage = LoadingCommunityListBinding.bind(loadingPageView);

      id = R.id.error_page;
      View errorPageView = ViewBindings.findChildViewById(rootView, id);
      if (errorPageView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding errorPage = LayoutNetworkErrorBinding.bind(errorPageView);

      // Arguments are positional and pairs share types, so the two loading bindings or the two
      // error bindings could be swapped without a compile error.
      return new FragmentCommunityBinding((ConstraintLayout) rootView, binding_networkError,
          binding_loadingList, recyclerView, loadingPage, errorPage);
    }
    // Only reached by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
