/*
 * Binds the fragment_props layout, whose root is a NestedScrollView, to its RecyclerViews, image
 * views and the root itself. inflate creates the root and passes it to bind. bind checks each
 * required child id in a fixed order, stops at the first one missing with a NullPointerException,
 * and otherwise builds the binding. The scroll view is not looked up by id; it is the root itself,
 * so rootView, scrollView and contentScroll all hold the same object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class FragmentPropsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * propsList, boostList and bundleList come from snake_case ids, while the recyclerView* fields
   * come from camelCase ids. That makes five separate RecyclerViews, each found under its own id.
   */
  @NonNull
  public final RecyclerView propsList;

  @NonNull
  public final RecyclerView boostList;

  @NonNull
  public final RecyclerView bundleList;

  /**
   * This view is found under R.id.iv_magic_about, and ivPropAbout is found under
   * R.id.iv_prop_about. Both are plain ImageView, so any ImageView subclass in the layout
   * satisfies bind.
   */
  @NonNull
  public final ImageView ivMagicAbout;

  @NonNull
  public final ImageView ivPropAbout;

  /**
   * iv1 and ivBack must be ImageFilterView, or a subclass of it, in the layout. The typed
   * assignment in bind rejects a plain ImageView.
   */
  @NonNull
  public final ImageFilterView iv1;

  @NonNull
  public final ImageFilterView ivBack;

  @NonNull
  public final RecyclerView recyclerViewDiscount;

  @NonNull
  public final RecyclerView recyclerViewProps;

  @NonNull
  public final RecyclerView recyclerViewShop;

  /**
   * This field holds the same instance as rootView. A listener or scroll position set through
   * either name acts on the one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  // PropsFragment's name for the scroll view
  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * The assignments below do not depend on the order of the parameters. The scrollView argument
   * fills two fields, contentScroll and scrollView.
   */
  public FragmentPropsBinding(@NonNull NestedScrollView rootView, @NonNull ImageFilterView iv1,
      @NonNull ImageFilterView ivBack, @NonNull RecyclerView recyclerViewDiscount,
      @NonNull RecyclerView recyclerViewProps, @NonNull RecyclerView recyclerViewShop,
      @NonNull NestedScrollView scrollView, @NonNull TextView tv8, @NonNull TextView tv8Q,
      @NonNull TextView tvN,
      @NonNull RecyclerView propsList,
      @NonNull RecyclerView boostList,
      @NonNull RecyclerView bundleList,
      @NonNull ImageView ivMagicAbout,
      @NonNull ImageView ivPropAbout) {
    this.rootView = rootView;
    this.propsList = propsList;
    this.boostList = boostList;
    this.bundleList = bundleList;
    this.ivMagicAbout = ivMagicAbout;
    this.ivPropAbout = ivPropAbout;
    this.iv1 = iv1;
    this.ivBack = ivBack;
    this.recyclerViewDiscount = recyclerViewDiscount;
    this.recyclerViewProps = recyclerViewProps;
    this.recyclerViewShop = recyclerViewShop;
    this.scrollView = scrollView;
    // contentScroll is given the same reference as scrollView, which bind in turn took from the
    // root. The three fields therefore cannot point at different views.
    this.contentScroll = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so it returns the NestedScrollView root
    // that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv1;
      ImageFilterView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewDiscount;
      RecyclerView recyclerViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDiscount == null) {
        break missingId;
      }

      id = R.id.recyclerViewProps;
      RecyclerView recyclerViewProps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProps == null) {
        break missingId;
      }

      id = R.id.recyclerViewShop;
      RecyclerView recyclerViewShop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShop == null) {
        break missingId;
      }

      // The scroll view is the root, not a looked-up child, so it needs no missing-id check. The
      // cast runs in the middle of the lookups and throws ClassCastException if the root is some
      // other type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv8Q;
      TextView tv8Q = ViewBindings.findChildViewById(rootView, id);
      if (tv8Q == null) {
        break missingId;
      }

      id = R.id.tvN;
      TextView tvN = ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      // The snake_case ids are checked after the camelCase ones. A missing one here is reported
      // only once every earlier lookup has passed.
      id = R.id.props_list;
      RecyclerView propsList = ViewBindings.findChildViewById(rootView, id);
      if (propsList == null) {
        break missingId;
      }

      id = R.id.boost_list;
      RecyclerView boostList = ViewBindings.findChildViewById(rootView, id);
      if (boostList == null) {
        break missingId;
      }

      id = R.id.bundle_list;
      RecyclerView bundleList = ViewBindings.findChildViewById(rootView, id);
      if (bundleList == null) {
        break missingId;
      }

      id = R.id.iv_magic_about;
      ImageView ivMagicAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicAbout == null) {
        break missingId;
      }

      id = R.id.iv_prop_about;
      ImageView ivPropAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivPropAbout == null) {
        break missingId;
      }

      // Many parameters share the RecyclerView and ImageView types, so two swapped arguments would
      // still compile but would bind the wrong views. The order must follow the constructor
      // exactly.
      return new FragmentPropsBinding((NestedScrollView) rootView, iv1, ivBack, recyclerViewDiscount,
          recyclerViewProps, recyclerViewShop, scrollView, tv8, tv8Q, tvN, propsList, boostList, bundleList, ivMagicAbout, ivPropAbout);
    }
    // This line is reached only through a break, so id holds the first missing id, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
