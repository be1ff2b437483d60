/*
 * Wraps the well-done dialog layout, whose root is a FrameLayout, and exposes its image, text,
 * shimmer and confetti views as typed fields. inflate turns the layout resource into a view tree
 * and hands it to bind. bind checks 22 required children by id in order, and either builds the
 * binding or throws naming the first one missing. The fields are set once in the constructor and
 * never change.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;
import com.ralrilor.game.pbn.widget.ShimmerTextView;
import com.ralrilor.game.pbn.widget.anim.SafeKonfettiView;

/**
 * Holds references to the views found in bind, so keeping an instance keeps the whole inflated
 * tree reachable through rootView.
 */
public final class DialogJourneyWelldoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SafeKonfettiView confettiView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView glowImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageFilterView photoView;

  @NonNull
  public final ImageView ribbonImage;

  @NonNull
  public final ShimmerTextView shimmerTitle;

  @NonNull
  public final ImageView sparkleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final SafeKonfettiView konfettiView;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivPic;

  /**
   * Parameters follow bind's lookup order; the guidelines, frameImage and titleRibbon arguments
   * are verified present by bind but have no field, so only the remaining views are retained.
   */
  public DialogJourneyWelldoneBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomDivider, @NonNull View topDivider, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull ImageFilterView photoView, @NonNull ImageView frameImage,
      @NonNull ImageView glowImage, @NonNull ImageView ribbonImage,
      @NonNull ImageView sparkleImage, @NonNull SafeKonfettiView confettiView,
      @NonNull View dividerView, @NonNull RibbonTitleView titleRibbon,
      @NonNull TextView footerText, @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull ShimmerTextView shimmerTitle,
      @NonNull SafeKonfettiView konfettiView,
      @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3,
      @NonNull ImageView ivPic) {
    // Only assignments happen here, so the constructor itself performs no null checks; the NonNull
    // guarantee comes from building instances through bind.
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.photoView = photoView;
    this.glowImage = glowImage;
    this.ribbonImage = ribbonImage;
    this.sparkleImage = sparkleImage;
    this.confettiView = confettiView;
    this.dividerView = dividerView;
    this.footerText = footerText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.shimmerTitle = shimmerTitle;
    this.konfettiView = konfettiView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout params
   * until the caller adds it to a container.
   */
  @NonNull
  public static DialogJourneyWelldoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyWelldoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachment, if requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(2131558584, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyWelldoneBinding bind(@NonNull View rootView) {
    // Every lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order and the first null wins: breaking here leaves id set to that
    // view's id, skips the remaining lookups and the constructor, and continues at the
    // resource-name lookup after the block.
    missingId: {
      id = 2131361976;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362206;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362467;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // findChildViewById casts the found view to the declared type, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view error.
      id = 2131362783;
      ImageFilterView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131362787;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = 2131362876;
      ImageView glowImage = ViewBindings.findChildViewById(rootView, id);
      if (glowImage == null) {
        break missingId;
      }

      id = 2131362877;
      ImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = 2131362878;
      ImageView sparkleImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkleImage == null) {
        break missingId;
      }

      id = 2131362966;
      SafeKonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = 2131363450;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView titleRibbon = ViewBindings.findChildViewById(rootView, id);
      if (titleRibbon == null) {
        break missingId;
      }

      id = 2131363886;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363912;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364277;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364282;
      ShimmerTextView shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      // From here the ids come from named R.id constants rather than literal numbers; lookup and
      // failure handling stay the same.
      id = R.id.konfetti_view;
      SafeKonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Runs only after all 22 lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new DialogJourneyWelldoneBinding((FrameLayout) rootView, bottomDivider, topDivider,
          endGuideline, startGuideline, topGuideline, photoView, frameImage, glowImage,
          ribbonImage, sparkleImage, confettiView, dividerView, titleRibbon, footerText,
          messageText, titleText, shimmerTitle, konfettiView, ivStar1, ivStar2, ivStar3, ivPic);
    }
    // Resolves the failing id to a readable resource name for the message; if the id itself is
    // unknown to the Resources, getResourceName throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and every inflate overload unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
