/*
 * Builds a binding for a card layout whose root is a RelativeLayout holding three images, two
 * LinearLayouts and two text views. inflate produces the view tree and hands it to bind. bind
 * confirms each required child in turn and wraps the root, or throws on the first one missing. The
 * binding exposes only the root through getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class NotifyFillHeartCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The constructor keeps rootView alone. bind passes every other argument only after its null
   * check succeeds.
   */
  public NotifyFillHeartCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivClose2, @NonNull ImageView imageView, @NonNull LinearLayout llBanner,
      @NonNull LinearLayout llSplash, @NonNull RelativeLayout rlContain, @NonNull TextView tvCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back without parent-derived
   * layout params.
   */
  @NonNull
  public static NotifyFillHeartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params suited to parent.
   * addView then attaches it only on request, and it fails with a NullPointerException if parent
   * is null.
   */
  @NonNull
  public static NotifyFillHeartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558946, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyFillHeartCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error path, with id still set to the view
    // being sought. The close image is checked first here, so if both close images are missing the
    // error names ivClose, not ivClose2.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362712;
      ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = 2131362850;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363038;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      // The root itself serves as the container, since findChildViewById looks only at
      // descendants. This cast, and the one in the return, throw ClassCastException for any other
      // root type.
      RelativeLayout rlContain = (RelativeLayout) rootView;

      id = 2131363912;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null views.
      return new NotifyFillHeartCardBinding((RelativeLayout) rootView, ivClose, ivClose2, imageView,
          llBanner, llSplash, rlContain, tvCount, tvTime);
    }
    // The missing ID is turned into its package:type/entry name. An ID with no resource name
    // raises Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
