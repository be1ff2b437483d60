/*
 * Turns an inflated fragment layout into one object with typed references to its child views and
 * included sub-layouts. The inflate overloads inflate a layout resource through LayoutInflater,
 * optionally add the result to a parent, and hand it to bind. bind looks up every required child
 * by id, one after another, and wraps each included layout in its own binding class. It then
 * builds the binding, or throws a NullPointerException that names the first id it could not find.
 * getRoot returns the view bind was given.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class FragmentEventNewListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final ImageFilterView imageView;

  /**
   * Holds the binding built over the included view rather than the view itself, so the included
   * layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutEventsColorJourneyModuleBinding layoutEventsColorJourneyModule;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final LoadingEventsBinding reLoadingEvents;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from the constructor's textView4 argument, which bind supplies from its last TextView
   * lookup, the local named textView, not from text1.
   */
  @NonNull
  public final TextView textView;

  /**
   * Arguments arrive in the same order bind looks the views up, with included layouts already
   * wrapped in their bindings.
   */
  public FragmentEventNewListBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Group group2, @NonNull ImageFilterView imageView,
      @NonNull LayoutEventsColorJourneyModuleBinding layoutEventsColorJourneyModule,
      @NonNull ConstraintLayout layoutMain, @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LoadingEventsBinding reLoadingEvents, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.group = group;
    this.group2 = group2;
    this.imageView = imageView;
    this.layoutEventsColorJourneyModule = layoutEventsColorJourneyModule;
    this.layoutMain = layoutMain;
    this.networkError = networkError;
    this.reLoadingEvents = reLoadingEvents;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.scrollView = scrollView;
    this.textView = textView4;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventNewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root
    // element's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventNewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it, while false keeps
    // the call returning the inflated root instead of the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(2131558649, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventNewListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the labeled block with id still set to the id it was searching for,
    // which skips the return below. Example: group is found but group2 is not, so id holds
    // group2's id on exit and the error message names that resource.
    missingId: {
      id = 2131362438;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362444;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = 2131362855;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362985;
      View layoutEventsColorJourneyModule = ViewBindings.findChildViewById(rootView, id);
      if (layoutEventsColorJourneyModule == null) {
        break missingId;
      }
      // Only reached after a non-null result, so the nested binding's bind is never handed null.
      LayoutEventsColorJourneyModuleBinding binding_layoutEventsColorJourneyModule = LayoutEventsColorJourneyModuleBinding.bind(layoutEventsColorJourneyModule);

      id = 2131362989;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = 2131363090;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = 2131363091;
      View reLoadingEvents = ViewBindings.findChildViewById(rootView, id);
      if (reLoadingEvents == null) {
        break missingId;
      }
      LoadingEventsBinding binding_reLoadingEvents = LoadingEventsBinding.bind(reLoadingEvents);

      id = 2131363522;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363525;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131363534;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      // This id and content_layout come from the imported R class instead of being written as
      // numbers.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363864;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131363898;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131364014;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131364214;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView must actually be a ConstraintLayout, or this cast throws ClassCastException even
      // though every lookup succeeded.
      return new FragmentEventNewListBinding((ConstraintLayout) rootView, group, group2, imageView,
          binding_layoutEventsColorJourneyModule, layoutMain, binding_networkError,
          binding_reLoadingEvents, recyclerView, recyclerView2, recyclerView3, scrollView, text1,
          text2, text3, textView, contentLayout);
    }
    // getResourceName gives the id in package:type/entry form and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
