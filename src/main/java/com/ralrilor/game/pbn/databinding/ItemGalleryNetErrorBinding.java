/*
 * Wraps the item_gallery_net_error layout: a ConstraintLayout root with an error image, an error
 * text and a try-again text view. All three are exposed as final fields. inflate builds the view
 * tree and bind resolves each child, so a binding exists only once every field has been found.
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

public final class ItemGalleryNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivNetError;

  @NonNull
  public final TextView netError;

  @NonNull
  public final BLTextView tvTryAgain;

  public ItemGalleryNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivNetError, @NonNull TextView netError,
      @NonNull BLTextView tvTryAgain) {
    this.rootView = rootView;
    this.ivNetError = ivNetError;
    this.netError = netError;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then attaches by hand;
   * attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static ItemGalleryNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to the declared variable type, so a view at tv_try_again that is
   * not a BLTextView throws ClassCastException instead of reaching the missing-view branch.
   */
  @NonNull
  public static ItemGalleryNetErrorBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_try_again;
      BLTextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      return new ItemGalleryNetErrorBinding((ConstraintLayout) rootView, ivNetError, netError,
          tvTryAgain);
    }
    // Reports the first id, in the order iv_net_error, net_error, tv_try_again, whose lookup came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
