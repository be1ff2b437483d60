/*
 * Binds the views of a layout whose root is a CoordinatorLayout holding an app bar, a collapsing
 * toolbar, a header image, a list, two dividers and two included layouts for loading and network
 * errors. Both inflate overloads end in bind, which looks up each required view by id and passes
 * them all to the constructor. Every field is final and set once, so a binding stays tied to the
 * view tree it was made from.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.sdk.mediation.R;

public final class ActivitySecondaryListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Included layout wrapped in its own binding by bind, so its inner views are reached through
   * this object instead of being looked up again.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final LayoutListLoadingBinding listLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /** The same includes as listLoading and networkError, under the names the list screens read. */
  @NonNull
  public final LayoutListLoadingBinding loadingList;

  @NonNull
  public final LayoutNetworkErrorBinding loadingError;

  /** The collapsed toolbar's title and the bar with its shadow behind it. */
  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final View viewBarShadow;

  public ActivitySecondaryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView headerImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LayoutListLoadingBinding listLoading, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull View topDivider,
      @NonNull View bottomDivider,
      @NonNull TextView tvToolbarTitle, @NonNull View viewActionBar, @NonNull View viewBarShadow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.networkError = networkError;
    this.listLoading = listLoading;
    this.loadingList = listLoading;
    this.loadingError = networkError;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewActionBar = viewActionBar;
    this.viewBarShadow = viewBarShadow;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot, so the inflater can build layout params
    // from parent while attaching is left to the explicit addView below.
    View root = inflater.inflate(2131558477, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryListBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so a break reports exactly the view that
      // failed; the checks run in a fixed order and the first absence stops the rest.
      id = 2131361943;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131363003;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131363090;
      // The included layouts are found as plain Views and only then wrapped, because their
      // bindings take the include's root rather than a typed widget.
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      // This wrapper is built before the later views are checked, so it is dropped if one of them
      // turns out to be absent.
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = 2131363093;
      View listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
        break missingId;
      }
      LayoutListLoadingBinding binding_listLoading = LayoutListLoadingBinding.bind(listLoading);

      id = 2131363531;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // From here some ids come from constants of the imported R class instead of numeric
      // literals; the lookup and the break work the same way.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364300;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364386;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131364391;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      View viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivitySecondaryListBinding((CoordinatorLayout) rootView, appBar, headerImage,
          collapsingToolbar, binding_networkError, binding_listLoading, recyclerView, toolbar,
          titleText, topDivider, bottomDivider, tvToolbarTitle, viewActionBar, viewBarShadow);
    }
    // id still holds the value set just before the failing check, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
