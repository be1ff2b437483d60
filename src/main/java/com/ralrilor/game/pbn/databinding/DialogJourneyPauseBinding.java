/*
 * Wraps the dialog_journey_pause layout, turning three ImageViews and two JourneySwitchButton
 * widgets into final fields. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind throws NullPointerException if any of the five ids is not found beneath
 * the root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.JourneySwitchButton;

/**
 * Binding for dialog_journey_pause.
 */
public final class DialogJourneyPauseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final JourneySwitchButton sbMusic;

  @NonNull
  public final JourneySwitchButton sbShake;

  private DialogJourneyPauseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContinue, @NonNull ImageView ivQuit, @NonNull ImageView ivRestart, @NonNull JourneySwitchButton sbMusic, @NonNull JourneySwitchButton sbShake) {
    this.rootView = rootView;
    this.ivContinue = ivContinue;
    this.ivQuit = ivQuit;
    this.ivRestart = ivRestart;
    this.sbMusic = sbMusic;
    this.sbShake = sbShake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneyPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is fixed at false, the result is always the layout's own root. addView
    // then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_journey_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneyPauseBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any failed lookup breaks to the code after it and skips the constructor.
    // Since id is updated ahead of each search, it holds the id that was not found.
    missingId: {
      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.sb_music;
      JourneySwitchButton sbMusic = ViewBindings.findChildViewById(rootView, id);
      if (sbMusic == null) {
        break missingId;
      }

      id = R.id.sb_shake;
      JourneySwitchButton sbShake = ViewBindings.findChildViewById(rootView, id);
      if (sbShake == null) {
        break missingId;
      }

      return new DialogJourneyPauseBinding((ConstraintLayout) rootView, ivContinue, ivQuit, ivRestart, sbMusic, sbShake);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
