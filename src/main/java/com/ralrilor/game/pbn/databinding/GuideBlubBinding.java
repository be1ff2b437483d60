/*
 * Binds a guide layout made of a ConstraintLayout root, an inner ConstraintLayout, two guidelines
 * and several images. inflate builds the tree and delegates to bind. bind looks up ten children by
 * id in order, throwing on the first one absent, then passes them to the constructor. The inner
 * layout found first is given to the constructor twice, so contentLayout and clGuide end up naming
 * the same view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;
import com.noober.background.view.BLImageView;

public final class GuideBlubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BLImageView bulbImage;

  @NonNull
  public final ImageView glowImage;

  @NonNull
  public final ImageView ivBulbLight;

  @NonNull
  public final ImageView ivBulb;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ImageView ivHand;

  /**
   * The constructor stores what it is given without checks. bind is what guarantees every argument
   * is non-null, and it passes one view for both contentLayout and clGuide.
   */
  public GuideBlubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView shadowImage, @NonNull ImageView iconImage,
      @NonNull BLImageView bulbImage, @NonNull ImageView glowImage,
      @NonNull ImageView ivBulbLight,
      @NonNull ImageView ivBulb,
      @NonNull ConstraintLayout clGuide,
      @NonNull ImageView ivHand) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.bulbImage = bulbImage;
    this.glowImage = glowImage;
    this.ivBulbLight = ivBulbLight;
    this.ivBulb = ivBulb;
    this.clGuide = clGuide;
    this.ivHand = ivHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBlubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBlubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(2131558685, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBlubBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // This view is checked first, so if it is missing, the exception names its id regardless of
      // which other views are also absent.
      ConstraintLayout lightView = ViewBindings.findChildViewById(rootView, 2131362125);
      if (lightView == null) {
        id = 2131362125;
        break missingId;
      }
      // Both guidelines must be present, even though the binding exposes no field for either of
      // them.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, 2131362461);
      if (guideline2 == null) {
        id = 2131362461;
        break missingId;
      }
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, 2131362565);
      if (shadowImage == null) {
        id = 2131362565;
        break missingId;
      }
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362566);
      if (iconImage == null) {
        id = 2131362566;
        break missingId;
      }
      BLImageView bulbImage = ViewBindings.findChildViewById(rootView, 2131362567);
      if (bulbImage == null) {
        id = 2131362567;
        break missingId;
      }
      ImageView glowImage = ViewBindings.findChildViewById(rootView, 2131362571);
      if (glowImage == null) {
        id = 2131362571;
        break missingId;
      }
      // These three ids come from the imported R class. They fail the same way as the numeric ids,
      // in the order they appear.
      ImageView ivBulbLight = ViewBindings.findChildViewById(rootView, R.id.iv_bulb_light);
      if (ivBulbLight == null) {
        id = R.id.iv_bulb_light;
        break missingId;
      }
      ImageView ivBulb = ViewBindings.findChildViewById(rootView, R.id.iv_bulb);
      if (ivBulb == null) {
        id = R.id.iv_bulb;
        break missingId;
      }
      ImageView ivHand = ViewBindings.findChildViewById(rootView, R.id.iv_hand);
      if (ivHand == null) {
        id = R.id.iv_hand;
        break missingId;
      }
      // lightView fills both the contentLayout and clGuide arguments. The cast requires the
      // inflated root to be a ConstraintLayout, or it throws ClassCastException.
      return new GuideBlubBinding((ConstraintLayout) rootView, lightView, guideline, guideline2,
          shadowImage, iconImage, bulbImage, glowImage, ivBulbLight, ivBulb, lightView, ivHand);
    }
    // This line is reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
