/*
 * Binds the nickname dialog layout to a typed object that exposes the overlay, two text inputs,
 * the close, avatar and dice images, and the submit and confirm texts. inflate creates the tree
 * and calls bind, which requires each listed child and throws a NullPointerException naming the
 * first id it cannot find. The constructor copies the close button into two fields, nicknameClose
 * and ivClose, so both refer to one view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

/**
 * The fields are final and are set only by the constructor, so they stay bound to the views found
 * at bind time.
 */
public final class DialogJourneyNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View nicknameOverlay;

  /**
   * Found through its own id lookup, separate from the one that fills etNickname.
   */
  @NonNull
  public final EditText nicknameEditText;

  @NonNull
  public final ImageView nicknameClose;

  @NonNull
  public final ImageView nicknameAvatar;

  @NonNull
  public final AppCompatTextView nicknameSubmit;

  /**
   * Looked up through the app's R constant et_nickname, a different lookup from
   * nicknameEditText's.
   */
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDice;

  @NonNull
  public final TextView tvConfirmText;

  /**
   * Assigns its arguments without checks; the three guidelines, the ribbon title and the tip text
   * are required by bind but are not given fields.
   */
  public DialogJourneyNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nicknameOverlay, @NonNull EditText nicknameEditText,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView nicknameClose, @NonNull ImageView nicknameAvatar,
      @NonNull RibbonTitleView nicknameTitleRibbon, @NonNull AppCompatTextView nicknameSubmit,
      @NonNull TextView nicknameTip, @NonNull EditText etNickname, @NonNull ImageView ivDice,
      @NonNull TextView tvConfirmText) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    // Fills ivClose from the nicknameClose argument, so both fields refer to the same ImageView
    // and a click listener set on either one applies to that view.
    this.ivClose = nicknameClose;
    this.ivDice = ivDice;
    this.tvConfirmText = tvConfirmText;
    this.nicknameOverlay = nicknameOverlay;
    this.nicknameEditText = nicknameEditText;
    this.nicknameClose = nicknameClose;
    this.nicknameAvatar = nicknameAvatar;
    this.nicknameSubmit = nicknameSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and its root layout_ attributes have no
   * container to apply to.
   */
  @NonNull
  public static DialogJourneyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent set to true throws at addView.
   */
  @NonNull
  public static DialogJourneyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the root of the layout is what gets
    // bound and returned.
    View root = inflater.inflate(2131558578, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in order; a null result breaks out of the labeled block to the
   * exception, so no binding is ever built from a partial set of views.
   */
  @NonNull
  public static DialogJourneyNicknameBinding bind(@NonNull View rootView) {
    // After a break, id still holds the value that was being searched for, which is what the
    // message reports.
    int id;
    missingId: {
      id = 2131361976;
      View nicknameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nicknameOverlay == null) {
        break missingId;
      }

      id = 2131362294;
      EditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditText == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The close button is required like every other child, and its single lookup fills both
      // close fields.
      id = R.id.iv_close;
      ImageView nicknameClose = ViewBindings.findChildViewById(rootView, id);
      if (nicknameClose == null) {
        break missingId;
      }

      id = 2131362657;
      ImageView nicknameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (nicknameAvatar == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView nicknameTitleRibbon = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitleRibbon == null) {
        break missingId;
      }

      id = 2131363879;
      AppCompatTextView nicknameSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameSubmit == null) {
        break missingId;
      }

      id = 2131363912;
      TextView nicknameTip = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTip == null) {
        break missingId;
      }

      // The last three lookups use the app's R constants and are required all the same; for
      // example, a layout without the dice image fails here, after the earlier ids were found.
      id = com.ralrilor.game.pbn.R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_dice;
      ImageView ivDice = ViewBindings.findChildViewById(rootView, id);
      if (ivDice == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_confirm_text;
      TextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout can throw ClassCastException, but only after every
      // lookup has passed.
      return new DialogJourneyNicknameBinding((ConstraintLayout) rootView, nicknameOverlay,
          nicknameEditText, guideline, guideline2, guideline3, nicknameClose, nicknameAvatar,
          nicknameTitleRibbon, nicknameSubmit, nicknameTip, etNickname, ivDice, tvConfirmText);
    }
    // Turns the failing id into its resource name, which the message appends; an id unknown to
    // these resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
