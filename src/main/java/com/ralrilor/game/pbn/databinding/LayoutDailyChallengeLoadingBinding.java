/*
 * Wraps the view tree of one fixed layout resource and exposes its image, animation view and
 * progress bar as non-null final fields. Either inflate overload ends in bind, which looks up each
 * required child by id and only then calls the constructor, so a returned binding never holds a
 * null view. bind throws on the first child it cannot find.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutDailyChallengeLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ProgressBar triangleProgressbarParty;

  public LayoutDailyChallengeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView img,
      @NonNull LottieAnimationView progressBar, @NonNull ProgressBar triangleProgressbarParty,
      @NonNull TextView txtV) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.img = img;
    this.progressBar = progressBar;
    this.triangleProgressbarParty = triangleProgressbarParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyChallengeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyChallengeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, which bind
    // needs; a given parent still supplies layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(2131558767, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyChallengeLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root also serves as the constraintLayout field; this cast throws ClassCastException
      // before any lookup if the root is another view type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = 2131362735;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = 2131362969;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363474;
      ProgressBar triangleProgressbarParty = ViewBindings.findChildViewById(rootView, id);
      if (triangleProgressbarParty == null) {
        break missingId;
      }

      id = 2131363912;
      TextView txtV = ViewBindings.findChildViewById(rootView, id);
      if (txtV == null) {
        break missingId;
      }

      return new LayoutDailyChallengeLoadingBinding((ConstraintLayout) rootView, constraintLayout,
          img, progressBar, triangleProgressbarParty, txtV);
    }
    // id still holds the lookup that broke out: with the image found but the animation view
    // absent, the message names the animation view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
