/*
 * Inflates a fill-color item whose root is a LinearLayout and checks that it contains one required
 * color-selection view. A missing view makes bind throw a NullPointerException naming the
 * resource; otherwise the holder exposes the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.modules.setting.widget.SelectColorView;

/**
 * Instances come from inflate or bind, each wrapping the one LinearLayout root it was given.
 */
public final class ItemFillcolorSelectColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemFillcolorSelectColorBinding(@NonNull LinearLayout rootView,
      @NonNull SelectColorView selectColorView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFillcolorSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with false first still lets the parent supply the root's layout parameters.
   */
  @NonNull
  public static ItemFillcolorSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558723, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFillcolorSelectColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The required child is checked first, so a layout without it fails here instead of
      // producing a holder.
      id = 2131363575;
      SelectColorView selectColorView = ViewBindings.findChildViewById(rootView, id);
      if (selectColorView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another type throws
      // ClassCastException after the child check has passed.
      return new ItemFillcolorSelectColorBinding((LinearLayout) rootView, selectColorView);
    }
    // id holds the value of the failed search, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
