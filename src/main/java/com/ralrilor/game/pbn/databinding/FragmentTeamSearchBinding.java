/*
 * Binds a search screen: a header with a text input and a clear image, a result list, a page-state
 * view, an included no-result layout and a footer. inflate builds the tree and calls bind. bind
 * looks up each child in order and fails on the first one missing. The no-result child is not kept
 * as a raw view; it is wrapped by LayoutNoResultBinding.bind, so callers reach its contents
 * through that nested binding.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLConstraintLayout;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class FragmentTeamSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final LayoutNoResultBinding noResultBinding;

  @NonNull
  public final View footerView;

  public FragmentTeamSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull BLConstraintLayout headerLayout, @NonNull EditText searchInput,
      @NonNull ImageView clearImage, @NonNull RecyclerView recyclerView,
      @NonNull PageStateView pageStateView, @NonNull LayoutNoResultBinding noResultBinding,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.searchInput = searchInput;
    this.clearImage = clearImage;
    this.recyclerView = recyclerView;
    this.pageStateView = pageStateView;
    this.noResultBinding = noResultBinding;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(2131558678, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamSearchBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are missing, the earliest one in this
      // sequence is the one reported.
      View dividerView = ViewBindings.findChildViewById(rootView, 2131361994);
      if (dividerView == null) {
        id = 2131361994;
        break missingId;
      }
      BLConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362023);
      if (headerLayout == null) {
        id = 2131362023;
        break missingId;
      }
      EditText searchInput = ViewBindings.findChildViewById(rootView, 2131362278);
      if (searchInput == null) {
        id = 2131362278;
        break missingId;
      }
      ImageView clearImage = ViewBindings.findChildViewById(rootView, 2131362853);
      if (clearImage == null) {
        id = 2131362853;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, 2131363664);
      if (pageStateView == null) {
        id = 2131363664;
        break missingId;
      }
      // This child is the root of an included layout. It is found like any other view, and only
      // after the null check is it passed whole to LayoutNoResultBinding.bind.
      View noResult = ViewBindings.findChildViewById(rootView, 2131364426);
      if (noResult == null) {
        id = 2131364426;
        break missingId;
      }
      // The nested bind runs before footerView is looked up. Any exception it throws therefore
      // surfaces ahead of a missing-footer error.
      LayoutNoResultBinding noResultBinding = LayoutNoResultBinding.bind(noResult);
      View footerView = ViewBindings.findChildViewById(rootView, 2131364442);
      if (footerView == null) {
        id = 2131364442;
        break missingId;
      }
      // Assumes the root is a ConstraintLayout; a different root type makes this cast throw
      // ClassCastException.
      return new FragmentTeamSearchBinding((ConstraintLayout) rootView, dividerView, headerLayout,
          searchInput, clearImage, recyclerView, pageStateView, noResultBinding, footerView);
    }
    // id always holds the value set just before the break that led here, so the name in the
    // message matches the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
