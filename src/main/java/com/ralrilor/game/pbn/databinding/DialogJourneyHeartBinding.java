/*
 * Binds the views of a heart dialog layout to typed fields. The static inflate methods build the
 * view tree, and bind then looks up each required child by id, stopping at the first one that is
 * absent. If every lookup succeeds, the constructor keeps the views that callers read; getRoot
 * hands back the root ConstraintLayout. A missing view makes bind throw a NullPointerException
 * that names the missing resource, so callers get either a complete binding or an exception, never
 * a partly filled one.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

/**
 * Instances come from bind, or from inflate, which calls bind, so every non-null field refers to a
 * view that was present in the tree when the binding was made.
 */
public final class DialogJourneyHeartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View heartDialogAction;

  @NonNull
  public final ConstraintLayout heartDialogContainer;

  @NonNull
  public final View heartDialogDivider;

  @NonNull
  public final View heartDialogHeader;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * one call here can show or hide a whole block of the dialog.
   */
  @NonNull
  public final Group heartDialogPreCountdownGroup;

  @NonNull
  public final Group heartDialogPrimaryGroup;

  /**
   * When built through bind, this and ivClose hold the same ImageView object, so a listener set
   * through either field affects the same view.
   */
  @NonNull
  public final ImageView heartDialogClose;

  @NonNull
  public final TextView heartDialogDescription;

  @NonNull
  public final TextView heartDialogDetailAction;

  @NonNull
  public final TextView heartDialogDetailDescription;

  @NonNull
  public final TextView heartDialogDetailHelper;

  @NonNull
  public final AppCompatTextView heartDialogDetailStatus;

  @NonNull
  public final TextView heartDialogDetailValue;

  /**
   * A Group as well, so toggling it changes the free-lives views together rather than a single
   * view.
   */
  @NonNull
  public final Group gpFreeLives;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Group gpGems;

  @NonNull
  public final ConstraintLayout clRefill;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView tvExpendHeart;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tvFreeLives;

  /**
   * Second reference to the close button, filled by bind from the same lookup as heartDialogClose.
   */
  @NonNull
  public final ImageView ivClose;

  public DialogJourneyHeartBinding(@NonNull ConstraintLayout rootView, @NonNull View heartDialogAction,
      @NonNull ConstraintLayout heartDialogContainer, @NonNull View heartDialogDivider,
      @NonNull View heartDialogHeader, @NonNull Group heartDialogPreCountdownGroup,
      @NonNull Group heartDialogPrimaryGroup, @NonNull Guideline heartDialogStart,
      @NonNull Guideline heartDialogTop, @NonNull Guideline heartDialogEnd,
      @NonNull ImageFilterView heartDialogFace, @NonNull ImageView heartDialogClose,
      @NonNull ImageView heartDialogFlyIcon, @NonNull RibbonTitleView heartDialogFlyTitle,
      @NonNull TextView heartDialogDescription, @NonNull TextView heartDialogDetailAction,
      @NonNull TextView heartDialogDetailDescription, @NonNull TextView heartDialogDetailHelper,
      @NonNull AppCompatTextView heartDialogDetailStatus, @NonNull TextView heartDialogDetailValue,
      @NonNull TextView heartDialogPreCountdownDescription, @NonNull AppCompatTextView heartDialogPreCountdownHint,
      @NonNull TextView heartDialogPreCountdownTitle, @NonNull Group gpFreeLives, @NonNull TextView valueText, @NonNull Group gpGems, @NonNull ConstraintLayout clRefill, @NonNull TextView subtitleText, @NonNull TextView rewardText, @NonNull TextView tvExpendHeart, @NonNull TextView descriptionText, @NonNull TextView tvFreeLives, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.heartDialogAction = heartDialogAction;
    this.heartDialogContainer = heartDialogContainer;
    this.heartDialogDivider = heartDialogDivider;
    this.heartDialogHeader = heartDialogHeader;
    this.heartDialogPreCountdownGroup = heartDialogPreCountdownGroup;
    this.heartDialogPrimaryGroup = heartDialogPrimaryGroup;
    this.heartDialogClose = heartDialogClose;
    this.heartDialogDescription = heartDialogDescription;
    this.heartDialogDetailAction = heartDialogDetailAction;
    this.heartDialogDetailDescription = heartDialogDetailDescription;
    this.heartDialogDetailHelper = heartDialogDetailHelper;
    this.heartDialogDetailStatus = heartDialogDetailStatus;
    this.heartDialogDetailValue = heartDialogDetailValue;
    this.gpFreeLives = gpFreeLives;
    this.valueText = valueText;
    this.gpGems = gpGems;
    this.clRefill = clRefill;
    this.subtitleText = subtitleText;
    this.rewardText = rewardText;
    this.tvExpendHeart = tvExpendHeart;
    this.descriptionText = descriptionText;
    this.tvFreeLives = tvFreeLives;
    this.ivClose = ivClose;
  }

  /**
   * Returns the view that bind cast to ConstraintLayout, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout's root layout_ attributes against a
   * container, and the result is not attached anywhere.
   */
  @NonNull
  public static DialogJourneyHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; otherwise parent.addView below
   * throws a NullPointerException.
   */
  @NonNull
  public static DialogJourneyHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; attaching is done by
    // hand below, which means the returned root is always the inflated view itself and not the
    // parent.
    View root = inflater.inflate(2131558575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the views beneath rootView for one id; the first null result leaves the
   * labeled block and skips the return.
   */
  @NonNull
  public static DialogJourneyHeartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A break out of this block jumps straight to the exception code after it; only a run in which
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = 2131361976;
      // Lookups run in this fixed order, so only the first absent view is reported. For example,
      // if the divider is missing, id still holds its value at the break, the header and later
      // views are never searched, and the message names the divider's resource.
      View heartDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogAction == null) {
        break missingId;
      }

      id = 2131362160;
      ConstraintLayout heartDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogContainer == null) {
        break missingId;
      }

      id = 2131362206;
      View heartDialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDivider == null) {
        break missingId;
      }

      id = 2131362410;
      View heartDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogHeader == null) {
        break missingId;
      }

      id = 2131362424;
      Group heartDialogPreCountdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogPreCountdownGroup == null) {
        break missingId;
      }

      id = 2131362425;
      Group heartDialogPrimaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogPrimaryGroup == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline heartDialogStart = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogStart == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline heartDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogTop == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline heartDialogEnd = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogEnd == null) {
        break missingId;
      }

      id = 2131362586;
      ImageFilterView heartDialogFace = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogFace == null) {
        break missingId;
      }

      // The close button's id comes from an R constant instead of a numeric literal; it is still
      // required, and its view fills both heartDialogClose and ivClose.
      id = R.id.iv_close;
      ImageView heartDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogClose == null) {
        break missingId;
      }

      id = 2131362697;
      ImageView heartDialogFlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogFlyIcon == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView heartDialogFlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogFlyTitle == null) {
        break missingId;
      }

      id = 2131363810;
      TextView heartDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDescription == null) {
        break missingId;
      }

      id = 2131363891;
      TextView heartDialogDetailAction = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDetailAction == null) {
        break missingId;
      }

      id = 2131363912;
      TextView heartDialogDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDetailDescription == null) {
        break missingId;
      }

      id = 2131363943;
      TextView heartDialogDetailHelper = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDetailHelper == null) {
        break missingId;
      }

      id = 2131363955;
      AppCompatTextView heartDialogDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDetailStatus == null) {
        break missingId;
      }

      id = 2131363956;
      TextView heartDialogDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogDetailValue == null) {
        break missingId;
      }

      id = 2131363969;
      TextView heartDialogPreCountdownDescription = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogPreCountdownDescription == null) {
        break missingId;
      }

      id = 2131364171;
      AppCompatTextView heartDialogPreCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogPreCountdownHint == null) {
        break missingId;
      }

      id = 2131364283;
      TextView heartDialogPreCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartDialogPreCountdownTitle == null) {
        break missingId;
      }
      // The remaining ids are named constants from the app's R class, but they are just as
      // mandatory as the numeric ones above.
      id = com.ralrilor.game.pbn.R.id.gp_free_lives;
      Group gpFreeLives = ViewBindings.findChildViewById(rootView, id);
      if (gpFreeLives == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.gp_gems;
      Group gpGems = ViewBindings.findChildViewById(rootView, id);
      if (gpGems == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.cl_refill;
      ConstraintLayout clRefill = ViewBindings.findChildViewById(rootView, id);
      if (clRefill == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_expend_heart;
      TextView tvExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendHeart == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_free_lives;
      TextView tvFreeLives = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLives == null) {
        break missingId;
      }

      // The close button is the one looked up as heartDialogClose.
      ImageView ivClose = heartDialogClose;


      // Reached only after every lookup succeeded; the cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout, even though all the children were found.
      return new DialogJourneyHeartBinding((ConstraintLayout) rootView, heartDialogAction,
          heartDialogContainer, heartDialogDivider, heartDialogHeader,
          heartDialogPreCountdownGroup, heartDialogPrimaryGroup, heartDialogStart, heartDialogTop,
          heartDialogEnd, heartDialogFace, heartDialogClose, heartDialogFlyIcon,
          heartDialogFlyTitle, heartDialogDescription, heartDialogDetailAction,
          heartDialogDetailDescription, heartDialogDetailHelper, heartDialogDetailStatus,
          heartDialogDetailValue, heartDialogPreCountdownDescription, heartDialogPreCountdownHint,
          heartDialogPreCountdownTitle, gpFreeLives, valueText, gpGems, clRefill, subtitleText, rewardText, tvExpendHeart, descriptionText, tvFreeLives, ivClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to tell a missing view apart from
    // other failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
