/*
 * Wraps the unlock-stage dialog layout and hands callers typed references to its child views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each required child by id in a fixed order, and either
 * constructs the binding or throws naming the first absent id. Callers then read the public final
 * fields and getRoot, which stay fixed for the life of the object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.journey.widget.OvalImageVIew;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

/**
 * Immutable once constructed: every field is assigned once in the constructor and is declared
 * NonNull, which bind upholds by refusing to build the object when any looked-up view is absent.
 */
public final class DialogJourneyUnlockStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final OvalImageVIew avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View footerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final ImageView stageImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RibbonTitleView titleRibbon;

  @NonNull
  public final View topDivider;

  /**
   * Refers to the same ImageView as closeButton, because the constructor assigns its closeButton
   * argument to both fields.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final TextView tvCollectStamp;

  @NonNull
  public final TextView tvGetStar;

  /**
   * Receives every view bind found, in bind's lookup order, but keeps references only to views
   * that have a matching field; the guidelines, stageFrame, messageText and stageLabel arguments
   * are checked for presence in bind and not retained here.
   */
  public DialogJourneyUnlockStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View topDivider, @NonNull Guideline bottomGuideline,
      @NonNull Guideline endGuideline, @NonNull Guideline topGuideline,
      @NonNull ImageView closeButton, @NonNull OvalImageVIew avatarImage,
      @NonNull ImageView badgeImage, @NonNull ImageView stageFrame, @NonNull ImageView stageImage,
      @NonNull ProgressBar progressBar, @NonNull RibbonTitleView titleRibbon,
      @NonNull View footerView, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView messageText, @NonNull AppCompatTextView titleText,
      @NonNull TextView stageLabel, @NonNull TextView stageText,
      @NonNull TextView descriptionText, @NonNull ImageView ivStamp,
      @NonNull TextView tvCollectStamp, @NonNull TextView tvGetStar) {
    this.rootView = rootView;
    this.ivClose = closeButton;
    this.ivStamp = ivStamp;
    this.tvCollectStamp = tvCollectStamp;
    this.tvGetStar = tvGetStar;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.stageImage = stageImage;
    this.progressBar = progressBar;
    this.titleRibbon = titleRibbon;
    this.footerView = footerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.stageText = stageText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogJourneyUnlockStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyUnlockStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout params during inflation while
    // leaving attachment to the caller; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(2131558583, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path goes through bind, so a layout lacking any required child fails here
    // rather than later at a field access.
    return bind(root);
  }

  @NonNull
  public static DialogJourneyUnlockStageBinding bind(@NonNull View rootView) {
    // Every lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw with id still holding the failing id; for example, if the
    // bottom divider is found but the top divider is not, id holds the second id checked and the
    // later lookups never run.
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

      id = 2131362465;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362869;
      OvalImageVIew avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362872;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362875;
      ImageView stageFrame = ViewBindings.findChildViewById(rootView, id);
      if (stageFrame == null) {
        break missingId;
      }

      id = 2131362884;
      ImageView stageImage = ViewBindings.findChildViewById(rootView, id);
      if (stageImage == null) {
        break missingId;
      }

      id = 2131363476;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView titleRibbon = ViewBindings.findChildViewById(rootView, id);
      if (titleRibbon == null) {
        break missingId;
      }

      id = 2131363658;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131363861;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363912;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363976;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364247;
      TextView stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      id = 2131364248;
      TextView stageText = ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      id = 2131364249;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_collect_stamp;
      TextView tvCollectStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectStamp == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_get_star;
      TextView tvGetStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogJourneyUnlockStageBinding((ConstraintLayout) rootView, bottomDivider,
          topDivider, bottomGuideline, endGuideline, topGuideline, closeButton, avatarImage,
          badgeImage, stageFrame, stageImage, progressBar, titleRibbon, footerView, subtitleText,
          messageText, titleText, stageLabel, stageText, descriptionText, ivStamp, tvCollectStamp,
          tvGetStar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by its layout name; it throws Resources.NotFoundException instead if the
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads see this unchecked exception directly, since
    // none of them catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
