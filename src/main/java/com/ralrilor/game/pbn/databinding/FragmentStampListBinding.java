/*
 * Wraps a layout whose root is itself the stamp list RecyclerView, so no child lookup is needed.
 * inflate ends in bind, and bind only checks for null and casts the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentStampListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The same object as rootView, because the list is the layout's root rather than a child of it.
   */
  @NonNull
  public final RecyclerView stampListView;

  public FragmentStampListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView stampListView) {
    this.rootView = rootView;
    this.stampListView = stampListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558674, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampListBinding bind(@NonNull View rootView) {
    // Null is the only input rejected by name; there are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView stampListView = (RecyclerView) rootView;

    // The root is passed twice, so both fields refer to the same RecyclerView.
    return new FragmentStampListBinding((RecyclerView) rootView, stampListView);
  }
}
