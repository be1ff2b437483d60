/*
 * Binds the views of a layout whose root is a CoordinatorLayout with an app bar, a collapsing
 * toolbar, a header image, stamp images and icons, a ViewPager2, two dividers and two included
 * layouts for loading and network errors. Callers inflate the layout or pass an inflated root to
 * bind, and both routes end in bind. bind looks up each required view in a fixed order, wraps the
 * two includes in their own bindings, and either throws on the first missing id or passes
 * everything to the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLImageView;

public final class ActivityStampBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final View viewBarShadow;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  /**
   * A BLImageView from the imported background library; bind's generic lookup fails with
   * ClassCastException if the view with this id has another type.
   */
  @NonNull
  public final BLImageView leftStamp;

  @NonNull
  public final BLImageView rightStamp;

  @NonNull
  public final ImageView stampIconOne;

  @NonNull
  public final ImageView stampIconTwo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Wrappers built in bind from the included views, so code reaches the include's inner widgets
   * through these objects.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final LayoutListLoadingBinding listLoading;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the views in the order bind passes them and stores them in final fields, with no
   * lookups or null checks of its own.
   */
  public ActivityStampBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView headerImage, @NonNull BLImageView leftStamp,
      @NonNull BLImageView rightStamp, @NonNull ImageView stampIconOne,
      @NonNull ImageView stampIconTwo, @NonNull ImageView stampImageTwo,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LayoutListLoadingBinding listLoading, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull ViewPager2 viewPager,
      @NonNull TextView tvToolbarTitle,
      @NonNull View viewActionBar,
      @NonNull View viewBarShadow) {
    this.rootView = rootView;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewActionBar = viewActionBar;
    this.viewBarShadow = viewBarShadow;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.leftStamp = leftStamp;
    this.rightStamp = rightStamp;
    this.stampIconOne = stampIconOne;
    this.stampIconTwo = stampIconTwo;
    this.collapsingToolbar = collapsingToolbar;
    this.networkError = networkError;
    this.listLoading = listLoading;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root; parent only supplies
    // layout params here.
    View root = inflater.inflate(2131558481, parent, false);
    // addView needs a non-null parent, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so when a lookup returns null and breaks, id names that view
      // for the error.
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

      // The stamp views are checked one after another; if the right stamp is absent, the left
      // stamp was found, id holds the right stamp's id and no later view is searched.
      id = 2131362673;
      BLImageView leftStamp = ViewBindings.findChildViewById(rootView, id);
      if (leftStamp == null) {
        break missingId;
      }

      id = 2131362674;
      BLImageView rightStamp = ViewBindings.findChildViewById(rootView, id);
      if (rightStamp == null) {
        break missingId;
      }

      id = 2131362704;
      ImageView stampIconOne = ViewBindings.findChildViewById(rootView, id);
      if (stampIconOne == null) {
        break missingId;
      }

      id = 2131362731;
      ImageView stampIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (stampIconTwo == null) {
        break missingId;
      }

      id = 2131362856;
      ImageView stampImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (stampImageTwo == null) {
        break missingId;
      }

      id = 2131363003;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The included layouts are found as plain Views and wrapped next, because their bindings
      // take the include's root rather than a typed widget.
      id = 2131363090;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      // Built before later views are checked, so this wrapper is dropped if a later lookup fails.
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = 2131363093;
      View listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
        break missingId;
      }
      LayoutListLoadingBinding binding_listLoading = LayoutListLoadingBinding.bind(listLoading);

      // The toolbar and the last three views use constants of the imported R class instead of
      // numeric literals; their checks stop bind just as the others do.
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

      // The pager is found like the other views; bind does not set an adapter or pages, so that is
      // left to the caller.
      id = 2131364466;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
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

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new ActivityStampBinding((CoordinatorLayout) rootView, appBar, headerImage, leftStamp,
          rightStamp, stampIconOne, stampIconTwo, stampImageTwo, collapsingToolbar,
          binding_networkError, binding_listLoading, toolbar, titleText, topDivider, bottomDivider,
          viewPager, tvToolbarTitle, viewActionBar, viewBarShadow);
    }
    // Converts the id left by the failing check into a resource name, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
