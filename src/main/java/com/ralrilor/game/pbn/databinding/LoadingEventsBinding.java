/*
 * Wraps the root ConstraintLayout of the loading_events layout after confirming that twelve BLView
 * children are present. Both inflate overloads produce the root and pass it to bind. bind casts
 * the root, looks up each child by id in a fixed order, and then either builds the binding or
 * throws a NullPointerException that names the first id it could not find. The constructor
 * receives every child but keeps only rootView, so callers reach the children through getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

public final class LoadingEventsBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * main is the root itself, and the twelve BLViews are passed only after bind has found each one;
   * none of them is assigned to a field.
   */
  public LoadingEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull BLView viewEv1, @NonNull BLView viewEv10,
      @NonNull BLView viewEv11, @NonNull BLView viewEv12, @NonNull BLView viewEv2,
      @NonNull BLView viewEv3, @NonNull BLView viewEv4, @NonNull BLView viewEv5,
      @NonNull BLView viewEv6, @NonNull BLView viewEv7, @NonNull BLView viewEv8,
      @NonNull BLView viewEv9) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no container to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.loading_events, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView. The view is added
    // before bind runs, so if a child is missing the root is already attached when the exception
    // is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingEventsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131364374;
      // Lookups run in the order 1, 10, 11, 12, 2 through 9. If viewEv2 and viewEv10 are both
      // absent, the message names viewEv10's id because it is checked first.
      BLView viewEv1 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv1 == null) {
        break missingId;
      }

      id = 2131364375;
      BLView viewEv10 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv10 == null) {
        break missingId;
      }

      id = 2131364376;
      BLView viewEv11 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv11 == null) {
        break missingId;
      }

      id = 2131364377;
      BLView viewEv12 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv12 == null) {
        break missingId;
      }

      id = 2131364378;
      BLView viewEv2 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv2 == null) {
        break missingId;
      }

      id = 2131364379;
      BLView viewEv3 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv3 == null) {
        break missingId;
      }

      id = 2131364380;
      BLView viewEv4 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv4 == null) {
        break missingId;
      }

      id = 2131364381;
      BLView viewEv5 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv5 == null) {
        break missingId;
      }

      id = 2131364382;
      BLView viewEv6 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv6 == null) {
        break missingId;
      }

      id = 2131364383;
      BLView viewEv7 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv7 == null) {
        break missingId;
      }

      id = 2131364384;
      BLView viewEv8 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv8 == null) {
        break missingId;
      }

      id = 2131364385;
      BLView viewEv9 = ViewBindings.findChildViewById(rootView, id);
      if (viewEv9 == null) {
        break missingId;
      }

      return new LoadingEventsBinding((ConstraintLayout) rootView, main, viewEv1, viewEv10,
          viewEv11, viewEv12, viewEv2, viewEv3, viewEv4, viewEv5, viewEv6, viewEv7, viewEv8,
          viewEv9);
    }
    // This point is reached only through a break, with id still holding the lookup that failed;
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
