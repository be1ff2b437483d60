/*
 * Binds a layout whose root is itself a RecyclerView: inflate produces that root and bind stores
 * it, doing no child lookups at all.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentEventGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView primaryGrid;

  @NonNull
  public final RecyclerView secondaryGrid;

  public FragmentEventGridBinding(@NonNull RecyclerView primaryGrid,
      @NonNull RecyclerView secondaryGrid) {
    this.primaryGrid = primaryGrid;
    this.secondaryGrid = secondaryGrid;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    // Returns the RecyclerView that is the root of the layout.
    return primaryGrid;
  }

  @NonNull
  public static FragmentEventGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the layout's own root comes back. Attaching then
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(2131558648, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventGridBinding bind(@NonNull View rootView) {
    // Rejects a null root before casting, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same root object, so primaryGrid == secondaryGrid. A root of any
    // other type fails this cast.
    RecyclerView secondaryGrid = (RecyclerView) rootView;

    return new FragmentEventGridBinding((RecyclerView) rootView, secondaryGrid);
  }
}
