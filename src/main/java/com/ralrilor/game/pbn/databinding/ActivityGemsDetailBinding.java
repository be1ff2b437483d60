/*
 * Gives typed access to the views of one inflated layout whose top element is a CoordinatorLayout.
 * inflate builds the layout from a fixed resource id and passes its root to bind. bind looks up
 * each required child by id and either builds the binding through the constructor or throws an
 * exception naming the first absent view. The constructor only stores references, so an instance
 * whose fields match a real layout comes from inflate or bind. All fields are final and set once,
 * so a binding keeps pointing at the views found when it was created.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.noober.background.view.BLView;

public final class ActivityGemsDetailBinding implements ViewBinding {
  /**
   * The same object bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final View viewBarShadow;

  @NonNull
  public final LinearLayout llEmptyPage;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View spacer;

  @NonNull
  public final BLView blockView;

  /**
   * bind passes arguments positionally in its lookup order, and each one is assigned to its field
   * by name, so a change to the parameter list must be matched in the call at the end of bind.
   */
  public ActivityGemsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView image,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout content,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView title,
      @NonNull View spacer, @NonNull BLView blockView,
      @NonNull View viewActionBar,
      @NonNull View viewBarShadow,
      @NonNull LinearLayout llEmptyPage,
      @NonNull TextView tvToolbarTitle) {
    this.root = rootView;
    this.viewActionBar = viewActionBar;
    this.viewBarShadow = viewBarShadow;
    this.llEmptyPage = llEmptyPage;
    this.tvToolbarTitle = tvToolbarTitle;
    this.appBar = appBar;
    this.image = image;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.recyclerView = recyclerView;
    this.title = title;
    this.spacer = spacer;
    this.blockView = blockView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new view detached, so the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGemsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent instead
    // of the new layout, and bind needs the layout's own root; a given parent still supplies the
    // layout parameters.
    View root = inflater.inflate(2131558454, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGemsDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves id holding the id just tried and breaks out of this labeled block,
    // which skips the constructor and falls through to the throw below. For example, if the image
    // lookup returns null, id still holds the image's id, so the message names that view and no
    // later id is looked up.
    missingId: {
      id = 2131361943;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362530;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363003;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131363041;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363532;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This and the last four lookups take their ids from the imported R class rather than a
      // literal, but are checked the same way.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364300;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364386;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131364391;
      BLView blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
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

      id = R.id.ll_empty_page;
      LinearLayout llEmptyPage = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyPage == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityGemsDetailBinding((CoordinatorLayout) rootView, appBar, image,
          collapsingToolbar, content, recyclerView, toolbar, title, spacer, blockView, viewActionBar, viewBarShadow, llEmptyPage, tvToolbarTitle);
    }
    // getResourceName gives the full package:type/entry name; an id with no matching resource
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
