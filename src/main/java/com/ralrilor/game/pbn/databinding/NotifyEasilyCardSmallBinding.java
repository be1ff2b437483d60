/*
 * Binds the small variant of the card, which needs only an image and two text views below a
 * RelativeLayout root. inflate creates the tree and defers to bind. bind either returns a binding
 * that holds the root or throws for the first required view it cannot find.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class NotifyEasilyCardSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is kept. The child views arrive already checked by bind.
   */
  public NotifyEasilyCardSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout rlContain, @NonNull TextView tvCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params are generated for the root, and it is not attached
   * anywhere.
   */
  @NonNull
  public static NotifyEasilyCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added afterwards. This keeps bind working on the
   * layout's own root rather than on parent, which an attaching inflate would return.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static NotifyEasilyCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558945, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyEasilyCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return. The last value written to id identifies the
    // missing view, so the check order decides which absence is reported when several views are
    // missing.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root stands in as the container view, because child lookups never match rootView
      // itself.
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

      return new NotifyEasilyCardSmallBinding((RelativeLayout) rootView, imageView, rlContain,
          tvCount, tvTime);
    }
    // The exception text ends with the resolved resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
