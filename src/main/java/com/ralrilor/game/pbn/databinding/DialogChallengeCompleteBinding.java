/*
 * Binds a challenge-result dialog whose root is a FrameLayout, checking eighteen child views and
 * keeping eleven of them in fields. inflate builds the tree and hands it to bind, which looks up
 * each id in a fixed order, from the three Groups through the images to the text views. The first
 * lookup that returns null stops the search and raises a NullPointerException naming that view's
 * resource. Only when every lookup succeeds does bind call the constructor, which copies the kept
 * views into final fields that never change after that. getRoot returns the FrameLayout that bind
 * received.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.widget.AutoGifView;

public final class DialogChallengeCompleteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to all the views it references, so
   * one call can show or hide that whole set of views at once.
   */
  @NonNull
  public final Group containerChallengeReward;

  @NonNull
  public final Group containerContent;

  @NonNull
  public final Group groupStars;

  @NonNull
  public final ImageView ivGifReward;

  /**
   * Typed as AutoGifView, so the view under this id must be that class or the lookup in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AutoGifView ivMedol;

  @NonNull
  public final TextView tvCellBonus;

  @NonNull
  public final TextView tvChallengeContent;

  @NonNull
  public final TextView tvChallengeDetail;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTime;

  /**
   * bind passes all eighteen views plus the root in lookup order; the three star images and
   * tvChallengeTips, tvReward, tvLabel and tvCaption are required by bind but not stored.
   */
  public DialogChallengeCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull Group containerChallengeReward, @NonNull Group containerContent,
      @NonNull Group groupStars, @NonNull ImageView ivGifReward, @NonNull AutoGifView ivMedol,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull TextView tvCellBonus, @NonNull TextView tvChallengeContent,
      @NonNull TextView tvChallengeDetail, @NonNull TextView tvChallengeTips,
      @NonNull TextView tvChallengeTitle, @NonNull TextView tvLevel, @NonNull TextView tvReward,
      @NonNull TextView tvTime, @NonNull TextView tvLabel, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.containerChallengeReward = containerChallengeReward;
    this.containerContent = containerContent;
    this.groupStars = groupStars;
    this.ivGifReward = ivGifReward;
    this.ivMedol = ivMedol;
    this.tvCellBonus = tvCellBonus;
    this.tvChallengeContent = tvChallengeContent;
    this.tvChallengeDetail = tvChallengeDetail;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvLevel = tvLevel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the root parent's layout params; it is
    // attached below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558550, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeCompleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup assigns id first, so when a null result breaks out of this block, id names that
    // view; the Groups are checked first, so an absent Group is reported before any image or text.
    missingId: {
      id = 2131362449;
      Group containerChallengeReward = ViewBindings.findChildViewById(rootView, id);
      if (containerChallengeReward == null) {
        break missingId;
      }

      id = 2131362453;
      Group containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = 2131362454;
      Group groupStars = ViewBindings.findChildViewById(rootView, id);
      if (groupStars == null) {
        break missingId;
      }

      id = 2131362824;
      ImageView ivGifReward = ViewBindings.findChildViewById(rootView, id);
      if (ivGifReward == null) {
        break missingId;
      }

      id = 2131362918;
      AutoGifView ivMedol = ViewBindings.findChildViewById(rootView, id);
      if (ivMedol == null) {
        break missingId;
      }

      // The three star images are checked one after another, so if ivStar1 is found but ivStar2 is
      // not, ivStar2's id is reported and ivStar3 is never looked up.
      id = 2131362919;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = 2131362943;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = 2131362944;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = 2131364109;
      TextView tvCellBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvCellBonus == null) {
        break missingId;
      }

      id = 2131364153;
      TextView tvChallengeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeContent == null) {
        break missingId;
      }

      id = 2131364184;
      TextView tvChallengeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeDetail == null) {
        break missingId;
      }

      id = 2131364280;
      TextView tvChallengeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTips == null) {
        break missingId;
      }

      id = 2131364281;
      TextView tvChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = 2131364313;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = 2131364314;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = 2131364315;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131364316;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = 2131364318;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new DialogChallengeCompleteBinding((FrameLayout) rootView, containerChallengeReward,
          containerContent, groupStars, ivGifReward, ivMedol, ivStar1, ivStar2, ivStar3,
          tvCellBonus, tvChallengeContent, tvChallengeDetail, tvChallengeTips, tvChallengeTitle,
          tvLevel, tvReward, tvTime, tvLabel, tvCaption);
    }
    // Turns the failing numeric id into its resource name so the exception message identifies the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
