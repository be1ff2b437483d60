/*
 * Binds the none_finished layout by checking for the same three ids as ItemGalleryNetErrorBinding:
 * iv_net_error, net_error and tv_try_again. These must sit under a ConstraintLayout root, which
 * the binding keeps for getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class NoneFinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NoneFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivNetError, @NonNull TextView netError,
      @NonNull BLTextView tvTryAgain) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoneFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since attachment is a separate addView
   * after inflation.
   */
  @NonNull
  public static NoneFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.none_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoneFinishedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_net_error;
      ImageFilterView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.net_error;
      TextView netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }

      // The result is assigned to a BLTextView, so a plain TextView at this id throws
      // ClassCastException instead of being reported as missing.
      id = R.id.tv_try_again;
      BLTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new NoneFinishedBinding((ConstraintLayout) rootView, ivNetError, netError, tvTryAgain);
    }
    // Reports the first missing id in the order iv_net_error, net_error, tv_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
