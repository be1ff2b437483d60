/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives typed, final references to
 * its child views. Both inflate overloads inflate the layout and then hand the root to bind, and a
 * caller that already holds the view can call bind directly. bind looks up ten children in a fixed
 * order and builds an instance only when every one is found; otherwise it throws before anything
 * is constructed. The constructor assigns each field once, and no field changes afterwards.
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

public final class GuideMagicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final BLImageView blImage;

  @NonNull
  public final ImageView ivMagicLight;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ImageView ivHand;

  /**
   * Receives every view that bind found, but the two Guidelines and imageSelf are not stored, so
   * after construction they can only be reached by searching the root.
   */
  public GuideMagicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull Guideline guideline3, @NonNull ImageView imageSelf,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull BLImageView blImage,
      @NonNull ImageView ivMagicLight,
      @NonNull ImageView ivMagic,
      @NonNull ConstraintLayout clGuide,
      @NonNull ImageView ivHand) {
    this.rootView = rootView;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.blImage = blImage;
    this.ivMagicLight = ivMagicLight;
    this.ivMagic = ivMagic;
    this.clGuide = clGuide;
    this.ivHand = ivHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed at construction, which is the view callers place in a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static GuideMagicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make the inflater return the parent
    // instead of the layout's root. The parent here only supplies layout params, and attaching
    // goes through addView, so bind always receives the root.
    View root = inflater.inflate(2131558686, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMagicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // id of the first view that was not found.
    int id;
    missingId: {
      id = 2131362125;
      // A null result means no view with this id lies under rootView; a view of another type fails
      // the cast with ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362461;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = 2131362565;
      ImageView imageSelf = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelf == null) {
        break missingId;
      }

      id = 2131362571;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362576;
      BLImageView blImage = (BLImageView) ViewBindings.findChildViewById(rootView, id);
      if (blImage == null) {
        break missingId;
      }

      id = R.id.iv_magic_light;
      ImageView ivMagicLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMagicLight == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new GuideMagicBinding((ConstraintLayout) rootView, container, guideline, guideline3,
          imageSelf, imageFirst, imageSecond, blImage, ivMagicLight, ivMagic, container, ivHand);
    }
    // Converts the numeric id into its full resource name, so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
