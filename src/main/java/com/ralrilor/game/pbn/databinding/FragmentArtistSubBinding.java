/*
 * Binds the fragment_artist_sub layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds each required child by id, wraps the two included layouts in their
 * own binding classes and constructs the object. Every field is final and set once, so a binding
 * stays tied to the one tree it was made from.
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

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

public final class FragmentArtistSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final LayoutSubsLoadingBinding subsLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLView blView;

  public FragmentArtistSubBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutNetworkErrorBinding networkError, @NonNull LayoutSubsLoadingBinding subsLoading,
      @NonNull RecyclerView recyclerView, @NonNull BLView blView) {
    this.rootLayout = rootLayout;
    this.networkError = networkError;
    this.subsLoading = subsLoading;
    this.recyclerView = recyclerView;
    this.blView = blView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentArtistSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the inflated root its layout params; attaching is done by hand below,
    // so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_artist_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistSubBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the first
    // absent view; views are checked in the order networkError, subsLoading, recyclerView, blView.
    missingId: {
      id = 2131363090;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = R.id.subs_loading;
      View subsLoading = ViewBindings.findChildViewById(rootView, id);
      if (subsLoading == null) {
        break missingId;
      }
      LayoutSubsLoadingBinding binding_subsLoading = LayoutSubsLoadingBinding.bind(subsLoading);

      id = 2131363535;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bl_view;
      BLView blView = ViewBindings.findChildViewById(rootView, id);
      if (blView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentArtistSubBinding((ConstraintLayout) rootView, binding_networkError,
          binding_subsLoading, recyclerView, blView);
    }
    // Only reached by a break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
