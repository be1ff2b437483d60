/*
 * Binds the dialog_coloring_complete layout: a ConstraintLayout root with thirteen required
 * children, namely a nested ConstraintLayout, a Group, three ImageViews, a ProgressBar and seven
 * TextViews. inflate builds the tree and passes it to bind, which finds each child by ID in field
 * order. bind returns a holder only when all thirteen are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
 * Binding for dialog_coloring_complete.
 */
public final class DialogColoringCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so hiding it hides
   * that whole set; which views it references is set in the layout.
   */
  @NonNull
  public final Group gpReceiveDouble;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinueTips;

  @NonNull
  public final TextView tvNeedCompleteTips;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceiveDouble;

  @NonNull
  public final TextView tvReward;

  /**
   * Parameter order must match the call in bind; seven parameters are TextViews and three are
   * ImageViews, so swapping same-typed arguments compiles but binds fields to the wrong views.
   */
  private DialogColoringCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent, @NonNull Group gpReceiveDouble, @NonNull ImageView ivClose, @NonNull ImageView ivLight, @NonNull ImageView ivReward, @NonNull ProgressBar pbProgress, @NonNull TextView tvContinue, @NonNull TextView tvContinueTips, @NonNull TextView tvNeedCompleteTips, @NonNull TextView tvProgress, @NonNull TextView tvReceive, @NonNull TextView tvReceiveDouble, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.gpReceiveDouble = gpReceiveDouble;
    this.ivClose = ivClose;
    this.ivLight = ivLight;
    this.ivReward = ivReward;
    this.pbProgress = pbProgress;
    this.tvContinue = tvContinue;
    this.tvContinueTips = tvContinueTips;
    this.tvNeedCompleteTips = tvNeedCompleteTips;
    this.tvProgress = tvProgress;
    this.tvReceive = tvReceive;
    this.tvReceiveDouble = tvReceiveDouble;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColoringCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params taken from its own XML attributes;
    // whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColoringCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView below attaches on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coloring_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColoringCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that ID, so the code after
    // the block always reports the first gap.
    missingId: {
      // cl_content is checked first; if it is absent, none of the other twelve IDs are tried.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gp_receive_double;
      Group gpReceiveDouble = ViewBindings.findChildViewById(rootView, id);
      if (gpReceiveDouble == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_tips;
      TextView tvContinueTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTips == null) {
        break missingId;
      }

      id = R.id.tv_need_complete_tips;
      TextView tvNeedCompleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedCompleteTips == null) {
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

      id = R.id.tv_receive_double;
      TextView tvReceiveDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDouble == null) {
        break missingId;
      }

      // Reached only after the other twelve views are found, so a missing tv_reward is reported
      // only when it is the sole gap.
      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogColoringCompleteBinding((ConstraintLayout) rootView, clContent, gpReceiveDouble, ivClose, ivLight, ivReward, pbProgress, tvContinue, tvContinueTips, tvNeedCompleteTips, tvProgress, tvReceive, tvReceiveDouble, tvReward);
    }
    // getResourceName turns the failing ID into its package:type/entry name, which follows the
    // fixed prefix in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
