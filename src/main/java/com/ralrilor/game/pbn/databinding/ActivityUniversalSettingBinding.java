/*
 * Binds an inflated layout whose root is a ConstraintLayout and exposes a divider, an icon
 * ImageView and five SuperOvalSwitchButton views as fields. inflate inflates the layout resource,
 * optionally adds it to a parent, and calls bind. bind requires each child in a fixed order,
 * including six TextViews that the layout must also contain. The first absent view ends binding
 * with a NullPointerException naming its id, so no exposed field is ever null.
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

import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton;

public final class ActivityUniversalSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  /**
   * Each switch field holds whatever SuperOvalSwitchButton bind found under its own id, so
   * changing an id in the layout must be matched in bind.
   */
  @NonNull
  public final SuperOvalSwitchButton soundSwitch;

  @NonNull
  public final SuperOvalSwitchButton vibrationSwitch;

  @NonNull
  public final SuperOvalSwitchButton musicSwitch;

  @NonNull
  public final SuperOvalSwitchButton notificationSwitch;

  @NonNull
  public final SuperOvalSwitchButton autoSaveSwitch;

  /**
   * Assigns fields only; bind guarantees the arguments are non-null, and nothing is checked here.
   */
  public ActivityUniversalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView iconImage,
      @NonNull SuperOvalSwitchButton soundSwitch,
      @NonNull SuperOvalSwitchButton vibrationSwitch,
      @NonNull SuperOvalSwitchButton musicSwitch,
      @NonNull SuperOvalSwitchButton notificationSwitch,
      @NonNull SuperOvalSwitchButton autoSaveSwitch, @NonNull TextView labelOneText,
      @NonNull TextView labelTwoText, @NonNull TextView labelThreeText,
      @NonNull TextView labelFourText, @NonNull TextView labelFiveText,
      @NonNull TextView labelSixText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.soundSwitch = soundSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.musicSwitch = musicSwitch;
    this.notificationSwitch = notificationSwitch;
    this.autoSaveSwitch = autoSaveSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root rather than parent;
    // parent only supplies layout params, and attaching happens through addView.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that a break leaves it naming the failed view; with several
    // views missing, the earliest lookup in this block decides the message.
    missingId: {
      id = 2131362256;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362530;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363684;
      SuperOvalSwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = 2131363685;
      SuperOvalSwitchButton vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      id = 2131363686;
      SuperOvalSwitchButton musicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (musicSwitch == null) {
        break missingId;
      }

      id = 2131363687;
      SuperOvalSwitchButton notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = 2131363690;
      SuperOvalSwitchButton autoSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      // bind requires these TextViews as strictly as the switches, so a layout without any one of
      // them fails binding.
      id = 2131363828;
      TextView labelOneText = ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = 2131363867;
      TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = 2131363973;
      TextView labelThreeText = ViewBindings.findChildViewById(rootView, id);
      if (labelThreeText == null) {
        break missingId;
      }

      id = 2131364016;
      TextView labelFourText = ViewBindings.findChildViewById(rootView, id);
      if (labelFourText == null) {
        break missingId;
      }

      id = 2131364222;
      TextView labelFiveText = ViewBindings.findChildViewById(rootView, id);
      if (labelFiveText == null) {
        break missingId;
      }

      id = 2131364225;
      TextView labelSixText = ViewBindings.findChildViewById(rootView, id);
      if (labelSixText == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout, or it throws ClassCastException;
      // the argument order must follow the constructor, since all five switches share a type and a
      // swap would still compile.
      return new ActivityUniversalSettingBinding((ConstraintLayout) rootView, divider, iconImage,
          soundSwitch, vibrationSwitch, musicSwitch, notificationSwitch, autoSaveSwitch,
          labelOneText, labelTwoText, labelThreeText, labelFourText, labelFiveText, labelSixText);
    }
    // Reached only via break; the resource name is looked up for the message, and getResourceName
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
