/*
 * Binds a fill-color selection item: inflate creates the view tree from the layout resource, and
 * bind finds its one progress child and builds a holder exposing that child and the FrameLayout
 * root. If the child is absent, bind throws a NullPointerException naming its resource id instead
 * of returning a holder.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.modules.fillcolor.widget.SelectionProgressView;

public final class ItemFillcolorSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The progress child found by bind's single search, which bind checks against null before the
   * constructor runs.
   */
  @NonNull
  public final SelectionProgressView selectionProgressView;

  public ItemFillcolorSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull SelectionProgressView selectionProgressView) {
    this.rootView = rootView;
    this.selectionProgressView = selectionProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFillcolorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added with addView
   * after inflating with false.
   */
  @NonNull
  public static ItemFillcolorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558724, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFillcolorSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is searched, so a missing child is always reported under this resource.
      id = 2131364096;
      SelectionProgressView selectionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (selectionProgressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout, after the
      // child was already found.
      return new ItemFillcolorSelectionBinding((FrameLayout) rootView, selectionProgressView);
    }
    // Reached only through the break; getResourceName also throws if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
