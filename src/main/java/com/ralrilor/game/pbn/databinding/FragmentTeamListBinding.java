/*
 * Binds a list screen whose root is a FrameLayout. inflate builds the view tree and hands it to
 * bind. bind fetches four required children in order (a divider, a RecyclerView, a PageStateView
 * and a footer) and throws on the first one absent. The returned binding exposes the root and
 * those children as final fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class FragmentTeamListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final View footerView;

  public FragmentTeamListBinding(@NonNull FrameLayout rootView, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull PageStateView pageStateView,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.pageStateView = pageStateView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the next step,
    // and only when asked, which requires a non-null parent.
    View root = inflater.inflate(2131558677, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamListBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      View dividerView = ViewBindings.findChildViewById(rootView, 2131361994);
      if (dividerView == null) {
        id = 2131361994;
        break missingId;
      }
      // Like any lookup here, this one returns null when no child carries the id. If the divider
      // is present but this id is missing, the error names this id, not one checked later.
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
      View footerView = ViewBindings.findChildViewById(rootView, 2131364442);
      if (footerView == null) {
        id = 2131364442;
        break missingId;
      }
      // The root must really be a FrameLayout. Otherwise this cast throws ClassCastException.
      return new FragmentTeamListBinding((FrameLayout) rootView, dividerView, recyclerView,
          pageStateView, footerView);
    }
    // The error message carries the resource name of the first id found missing, resolved through
    // the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
