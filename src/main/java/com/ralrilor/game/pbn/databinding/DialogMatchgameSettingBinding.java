/*
 * Exposes six children of dialog_matchgame_setting as final fields: four ImageViews and two
 * TextViews. inflate builds the tree and passes the root to bind. bind looks up each id beneath it
 * and throws NullPointerException with the resource name of the first one missing. Otherwise it
 * returns a binding whose fields stay fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_matchgame_setting.
 */
public final class DialogMatchgameSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * These three fields are plain ImageViews, not switch widgets. They hold no checked state, so
   * any on/off display depends on what is set on them.
   */
  @NonNull
  public final ImageView ivSwitchMusic;

  @NonNull
  public final ImageView ivSwitchSound;

  @NonNull
  public final ImageView ivSwitchVibrate;

  @NonNull
  public final TextView tvQuit;

  /**
   * A TextView like tvQuit; both must be present in the layout or bind throws.
   */
  @NonNull
  public final TextView tvUserId;

  private DialogMatchgameSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivSwitchMusic, @NonNull ImageView ivSwitchSound, @NonNull ImageView ivSwitchVibrate, @NonNull TextView tvQuit, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSwitchMusic = ivSwitchMusic;
    this.ivSwitchSound = ivSwitchSound;
    this.ivSwitchVibrate = ivSwitchVibrate;
    this.tvQuit = tvQuit;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchgameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchgameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned rather than the parent. The parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_matchgame_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchgameSettingBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so it names the view that failed. If iv_switch_sound and
    // tv_user_id were both missing, iv_switch_sound would be reported, because it is searched
    // first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_music;
      ImageView ivSwitchMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMusic == null) {
        break missingId;
      }

      id = R.id.iv_switch_sound;
      ImageView ivSwitchSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSound == null) {
        break missingId;
      }

      id = R.id.iv_switch_vibrate;
      ImageView ivSwitchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchVibrate == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogMatchgameSettingBinding((ConstraintLayout) rootView, ivClose, ivSwitchMusic, ivSwitchSound, ivSwitchVibrate, tvQuit, tvUserId);
    }
    // The exception carries the missing id's resource name. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
