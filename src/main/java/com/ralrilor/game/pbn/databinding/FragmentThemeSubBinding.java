/*
 * Binds a theme list screen made of a RecyclerView, an overlay view and two included layouts, one
 * for a network error and one for loading. bind finds each child by id in order. It wraps each
 * included root with its own binding class as soon as that root is found, and throws on the first
 * id with no matching view. inflate only builds the tree and delegates to bind.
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

public final class FragmentThemeSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutNetworkErrorBinding networkErrorBinding;

  @NonNull
  public final LayoutSubsLoadingBinding loadingBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLView overlayView;

  public FragmentThemeSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetworkErrorBinding networkErrorBinding,
      @NonNull LayoutSubsLoadingBinding loadingBinding, @NonNull RecyclerView recyclerView,
      @NonNull BLView overlayView) {
    this.rootView = rootView;
    this.networkErrorBinding = networkErrorBinding;
    this.loadingBinding = loadingBinding;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below only if
    // requested.
    View root = inflater.inflate(2131558679, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSubBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // This view is the root of an included layout. The null check guards it before it is
      // wrapped.
      View networkError = ViewBindings.findChildViewById(rootView, 2131363090);
      if (networkError == null) {
        id = 2131363090;
        break missingId;
      }
      // The wrap happens before the loading view is looked up. So if this nested bind fails, that
      // failure is reported even when later views are also missing.
      LayoutNetworkErrorBinding networkErrorBinding = LayoutNetworkErrorBinding.bind(networkError);
      View loading = ViewBindings.findChildViewById(rootView, 2131363093);
      if (loading == null) {
        id = 2131363093;
        break missingId;
      }
      // As with the network-error layout, only the nested binding is kept, not the raw loading
      // view.
      LayoutSubsLoadingBinding loadingBinding = LayoutSubsLoadingBinding.bind(loading);
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363535);
      if (recyclerView == null) {
        id = 2131363535;
        break missingId;
      }
      BLView overlayView = ViewBindings.findChildViewById(rootView, 2131364391);
      if (overlayView == null) {
        id = 2131364391;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentThemeSubBinding((ConstraintLayout) rootView, networkErrorBinding,
          loadingBinding, recyclerView, overlayView);
    }
    // The id from the failed check is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
