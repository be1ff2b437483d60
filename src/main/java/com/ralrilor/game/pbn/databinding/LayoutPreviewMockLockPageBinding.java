/*
 * Binds the mock lock page preview layout, whose root RelativeLayout is the only view it
 * references. inflate builds the tree and passes it to bind, which checks for null, casts the root
 * and stores it in both fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

public final class LayoutPreviewMockLockPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPreviewLockMask;

  private LayoutPreviewMockLockPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPreviewLockMask) {
    this.rootView = rootView;
    this.rlPreviewLockMask = rlPreviewLockMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewMockLockPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewMockLockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only while inflating. Attaching happens separately below when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_preview_mock_lock_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewMockLockPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the mask field is the root itself, and a root that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout rlPreviewLockMask = (RelativeLayout) rootView;

    return new LayoutPreviewMockLockPageBinding((RelativeLayout) rootView, rlPreviewLockMask);
  }
}
