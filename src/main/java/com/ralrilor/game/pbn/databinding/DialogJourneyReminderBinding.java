/*
 * Maps the dialog_journey_reminder layout onto twelve final child fields: three ConstraintLayouts,
 * a Group, two ImageViews and six TextViews. inflate produces the root and passes it to bind. bind
 * resolves each id beneath the root in a fixed order and throws NullPointerException naming the
 * first one missing. After a successful bind the fields never change, so one binding stays tied to
 * one inflated tree.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_journey_reminder.
 */
public final class DialogJourneyReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnBack and btnQuit are both ConstraintLayout containers, so anything set on them applies to
   * the container as a whole. Each has its own TextView field.
   */
  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final ConstraintLayout btnQuit;

  /**
   * A separate container from btnQuit with its own id. It is looked up independently, so it must
   * also exist beneath the root or bind fails.
   */
  @NonNull
  public final ConstraintLayout clBtnQuitContent;

  /**
   * Setting the visibility of this Group is passed on to every view it references, overriding
   * their individual visibility.
   */
  @NonNull
  public final Group gpAction;

  @NonNull
  public final ImageView ivExpendHeart;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final TextView tvActionPoint;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpendHeart;

  @NonNull
  public final TextView tvQuit;

  /**
   * Stores the views bind found; the private access keeps construction behind bind's null checks.
   */
  private DialogJourneyReminderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnBack, @NonNull ConstraintLayout btnQuit, @NonNull ConstraintLayout clBtnQuitContent, @NonNull Group gpAction, @NonNull ImageView ivExpendHeart, @NonNull ImageView ivQuit, @NonNull TextView tvActionPoint, @NonNull TextView tvBack, @NonNull TextView tvContentText, @NonNull TextView tvDesc, @NonNull TextView tvExpendHeart, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnQuit = btnQuit;
    this.clBtnQuitContent = clBtnQuitContent;
    this.gpAction = gpAction;
    this.ivExpendHeart = ivExpendHeart;
    this.ivQuit = ivQuit;
    this.tvActionPoint = tvActionPoint;
    this.tvBack = tvBack;
    this.tvContentText = tvContentText;
    this.tvDesc = tvDesc;
    this.tvExpendHeart = tvExpendHeart;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches because attachToRoot is false. With attachToParent true and a null
    // parent, the next line throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_journey_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so when a search returns null the break leaves id naming
    // that view. If btn_back and tv_quit were both missing, only btn_back is reported, since it is
    // checked first.
    missingId: {
      id = R.id.btn_back;
      ConstraintLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      ConstraintLayout btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.cl_btn_quit_content;
      ConstraintLayout clBtnQuitContent = ViewBindings.findChildViewById(rootView, id);
      if (clBtnQuitContent == null) {
        break missingId;
      }

      id = R.id.gp_action;
      Group gpAction = ViewBindings.findChildViewById(rootView, id);
      if (gpAction == null) {
        break missingId;
      }

      id = R.id.iv_expend_heart;
      ImageView ivExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivExpendHeart == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.tv_action_point;
      TextView tvActionPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPoint == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expend_heart;
      TextView tvExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendHeart == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout; anything else
      // throws ClassCastException.
      return new DialogJourneyReminderBinding((ConstraintLayout) rootView, btnBack, btnQuit, clBtnQuitContent, gpAction, ivExpendHeart, ivQuit, tvActionPoint, tvBack, tvContentText, tvDesc, tvExpendHeart, tvQuit);
    }
    // Converts the failing id to its resource name for the message. An id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
