/*
 * Inflates or wraps a layout whose root is a FrameLayout. bind requires one RelativeLayout child
 * with a fixed id and throws a NullPointerException naming that id if it is absent. The binding it
 * returns exposes only the root, through rootView and getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrogroundViewVideoGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrogroundViewVideoGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout viewBg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrogroundViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrogroundViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true it must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(2131558681, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrogroundViewVideoGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned up front, so the single break below already carries the id to report.
      id = 2131364373;
      RelativeLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FrogroundViewVideoGiftBinding((FrameLayout) rootView, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
