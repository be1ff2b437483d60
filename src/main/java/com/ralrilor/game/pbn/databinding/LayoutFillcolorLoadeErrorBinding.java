/*
 * Binds the view tree of one fixed layout resource, holding an image filter view, text labels and
 * an image, to non-null final fields. Both inflate overloads end in bind, which casts the root,
 * checks each required child in order, and throws naming the first one missing; only when all are
 * found is the constructor called.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrilor.game.pbn.R;

public final class LayoutFillcolorLoadeErrorBinding implements ViewBinding {
  /**
   * bind passes the same cast root for this and constraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorDescribe;

  @NonNull
  public final ConstraintLayout clLoadError;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final ImageView ivLoadError;

  public LayoutFillcolorLoadeErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageFilterView ivFilter,
      @NonNull TextView tvError, @NonNull TextView tvErrorDescribe,
      @NonNull ConstraintLayout clLoadError,
      @NonNull TextView tvRetry,
      @NonNull TextView tvLoadError,
      @NonNull ImageView ivLoadError) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivFilter = ivFilter;
    this.tvError = tvError;
    this.tvErrorDescribe = tvErrorDescribe;
    this.clLoadError = clLoadError;
    this.tvRetry = tvRetry;
    this.tvLoadError = tvLoadError;
    this.ivLoadError = ivLoadError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFillcolorLoadeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFillcolorLoadeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root, not the parent; addView attaches it
    // afterwards and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(2131558771, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFillcolorLoadeErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException, not the
      // missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = 2131362769;
      ImageFilterView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // Order sets the report: with both tvError and tvRetry absent, only tvError's resource is
      // named.
      id = 2131364069;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = 2131364304;
      TextView tvErrorDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescribe == null) {
        break missingId;
      }

      // Ids from the package's R class and literals reach the lookup as plain ints; a mismatch
      // shows up only at runtime as the exception below.
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_load_error;
      TextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadError == null) {
        break missingId;
      }

      id = R.id.iv_load_error;
      ImageView ivLoadError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadError == null) {
        break missingId;
      }

      return new LayoutFillcolorLoadeErrorBinding((ConstraintLayout) rootView, constraintLayout,
          ivFilter, tvError, tvErrorDescribe, (ConstraintLayout) rootView, tvRetry, tvLoadError, ivLoadError);
    }
    // getResourceName gives package:type/entry, or throws Resources.NotFoundException for an id
    // with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
