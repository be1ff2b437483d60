/*
 * Binds the dialog_achievement_hint layout: a ConstraintLayout root holding twenty-five required
 * children, namely two nested ConstraintLayouts, five constraint Groups, a ProgressBar, five
 * ImageViews and twelve TextViews. inflate creates the tree and forwards it to bind, which looks
 * each child up by ID and builds the holder only if all twenty-five are found. Otherwise it throws
 * a NullPointerException naming the first missing one. ivBulb, ivMagic and ivReward are declared
 * first but are the last constructor parameters and the last lookups, so for them field order,
 * parameter order and lookup order differ.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_achievement_hint.
 */
public final class DialogAchievementHintBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot; every other field
   * is a view found below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared ahead of the other fields but set from the last constructor argument; ivMagic and
   * ivBulb below come from the two arguments before it.
   */
  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ImageView ivBulb;

  /**
   * clCurrent and clNext are ConstraintLayouts nested below the root;
   * ViewBindings.findChildViewById searches each child of the root and its descendants, so nested
   * views are found, but the root itself never matches an ID.
   */
  @NonNull
  public final ConstraintLayout clCurrent;

  @NonNull
  public final ConstraintLayout clNext;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing the
   * visibility of this or any other Group field affects several views at once; which views they
   * are is set in the layout.
   */
  @NonNull
  public final Group gpBulbNext;

  @NonNull
  public final Group gpDouble;

  @NonNull
  public final Group gpMagicNext;

  @NonNull
  public final Group gpReceiveDouble;

  @NonNull
  public final Group gpSingle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRewardIcon;

  /**
   * pbProgress and tvProgress are separate views; setting one leaves the other unchanged.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvBulbCount;

  @NonNull
  public final TextView tvCurrentDesc;

  @NonNull
  public final TextView tvDouble;

  @NonNull
  public final TextView tvMagicCount;

  @NonNull
  public final TextView tvNextBulbCount;

  @NonNull
  public final TextView tvNextDesc;

  @NonNull
  public final TextView tvNextMagicCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveNormal;

  @NonNull
  public final TextView tvReminderDesc;

  @NonNull
  public final TextView tvRewardAmount;

  /**
   * The root and the next twenty-two parameters follow the lookup order in bind, and ivBulb,
   * ivMagic and ivReward come after them, matching the tail of the call in bind. Twelve parameters
   * are TextViews, five ImageViews and five Groups, so a reordered argument of the same type still
   * compiles and binds the wrong view.
   */
  private DialogAchievementHintBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCurrent, @NonNull ConstraintLayout clNext, @NonNull Group gpBulbNext, @NonNull Group gpDouble, @NonNull Group gpMagicNext, @NonNull Group gpReceiveDouble, @NonNull Group gpSingle, @NonNull ImageView ivClose, @NonNull ImageView ivRewardIcon, @NonNull ProgressBar pbProgress, @NonNull TextView tvBulbCount, @NonNull TextView tvCurrentDesc, @NonNull TextView tvDouble, @NonNull TextView tvMagicCount, @NonNull TextView tvNextBulbCount, @NonNull TextView tvNextDesc, @NonNull TextView tvNextMagicCount, @NonNull TextView tvProgress, @NonNull TextView tvReceive, @NonNull TextView tvReceiveNormal, @NonNull TextView tvReminderDesc, @NonNull TextView tvRewardAmount,
      @NonNull ImageView ivBulb,
      @NonNull ImageView ivMagic,
      @NonNull ImageView ivReward) {
    // Assignment order has no effect, but each final field must be set once here, so adding a view
    // means adding both a parameter and an assignment.
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.ivMagic = ivMagic;
    this.ivBulb = ivBulb;
    this.clCurrent = clCurrent;
    this.clNext = clNext;
    this.gpBulbNext = gpBulbNext;
    this.gpDouble = gpDouble;
    this.gpMagicNext = gpMagicNext;
    this.gpReceiveDouble = gpReceiveDouble;
    this.gpSingle = gpSingle;
    this.ivClose = ivClose;
    this.ivRewardIcon = ivRewardIcon;
    this.pbProgress = pbProgress;
    this.tvBulbCount = tvBulbCount;
    this.tvCurrentDesc = tvCurrentDesc;
    this.tvDouble = tvDouble;
    this.tvMagicCount = tvMagicCount;
    this.tvNextBulbCount = tvNextBulbCount;
    this.tvNextDesc = tvNextDesc;
    this.tvNextMagicCount = tvNextMagicCount;
    this.tvProgress = tvProgress;
    this.tvReceive = tvReceive;
    this.tvReceiveNormal = tvReceiveNormal;
    this.tvReminderDesc = tvReminderDesc;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAchievementHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAchievementHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView below attaches on
    // request, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_achievement_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAchievementHintBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block allows an early exit: any null lookup breaks out with id still holding
    // the ID just tried, and the code after the block reports it.
    missingId: {
      // cl_current is tried first, so a layout missing it reports cl_current no matter which other
      // IDs are also absent.
      id = R.id.cl_current;
      ConstraintLayout clCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clCurrent == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      // A Group is a view in the tree, so findChildViewById finds it by ID like any other child.
      id = R.id.gp_bulb_next;
      Group gpBulbNext = ViewBindings.findChildViewById(rootView, id);
      if (gpBulbNext == null) {
        break missingId;
      }

      id = R.id.gp_double;
      Group gpDouble = ViewBindings.findChildViewById(rootView, id);
      if (gpDouble == null) {
        break missingId;
      }

      id = R.id.gp_magic_next;
      Group gpMagicNext = ViewBindings.findChildViewById(rootView, id);
      if (gpMagicNext == null) {
        break missingId;
      }

      id = R.id.gp_receive_double;
      Group gpReceiveDouble = ViewBindings.findChildViewById(rootView, id);
      if (gpReceiveDouble == null) {
        break missingId;
      }

      id = R.id.gp_single;
      Group gpSingle = ViewBindings.findChildViewById(rootView, id);
      if (gpSingle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_bulb_count;
      TextView tvBulbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBulbCount == null) {
        break missingId;
      }

      id = R.id.tv_current_desc;
      TextView tvCurrentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDesc == null) {
        break missingId;
      }

      id = R.id.tv_double;
      TextView tvDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvDouble == null) {
        break missingId;
      }

      id = R.id.tv_magic_count;
      TextView tvMagicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicCount == null) {
        break missingId;
      }

      id = R.id.tv_next_bulb_count;
      TextView tvNextBulbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBulbCount == null) {
        break missingId;
      }

      id = R.id.tv_next_desc;
      TextView tvNextDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDesc == null) {
        break missingId;
      }

      id = R.id.tv_next_magic_count;
      TextView tvNextMagicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMagicCount == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_receive_normal;
      TextView tvReceiveNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNormal == null) {
        break missingId;
      }

      id = R.id.tv_reminder_desc;
      TextView tvReminderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // These three are checked after all the others. Example: a layout missing both tv_progress
      // and iv_bulb reports tv_progress, because the search stops at the first gap.
      id = R.id.iv_bulb;
      ImageView ivBulb = ViewBindings.findChildViewById(rootView, id);
      if (ivBulb == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      // Arguments follow the constructor, with ivBulb, ivMagic and ivReward last; the root cast
      // throws ClassCastException if bind did not get a ConstraintLayout.
      return new DialogAchievementHintBinding((ConstraintLayout) rootView, clCurrent, clNext, gpBulbNext, gpDouble, gpMagicNext, gpReceiveDouble, gpSingle, ivClose, ivRewardIcon, pbProgress, tvBulbCount, tvCurrentDesc, tvDouble, tvMagicCount, tvNextBulbCount, tvNextDesc, tvNextMagicCount, tvProgress, tvReceive, tvReceiveNormal, tvReminderDesc, tvRewardAmount, ivBulb, ivMagic, ivReward);
    }
    // getResourceName turns the failing ID into its package:type/entry name, which follows the
    // fixed prefix in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
