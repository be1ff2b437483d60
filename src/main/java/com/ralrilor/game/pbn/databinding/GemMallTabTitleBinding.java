/*
 * Binds a tab title layout whose root is a FrameLayout holding an image and a title text. bind
 * looks up the image, then treats the root itself as the container, then looks up the title. It
 * throws on the first lookup that finds nothing. As a result, containerLayout and getRoot always
 * refer to the same view in any binding bind returns.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class GemMallTabTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  public GemMallTabTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout containerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemMallTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemMallTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemMallTabTitleBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // This id comes from the imported R class instead of a numeric literal. If the image is
      // missing, the error names it even if the title is missing too.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      // containerLayout is the root cast to FrameLayout, not a looked-up child. That is why there
      // is no null check for it and no id to report.
      FrameLayout containerLayout = (FrameLayout) rootView;

      TextView titleText = ViewBindings.findChildViewById(rootView, 2131363726);
      if (titleText == null) {
        id = 2131363726;
        break missingId;
      }

      // The same root reference is passed twice: once as rootView and once as containerLayout.
      return new GemMallTabTitleBinding((FrameLayout) rootView, image, containerLayout, titleText);
    }
    // id is always set by the failing check before control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
