/*
 * Binds the item_notify_setting layout, a ConstraintLayout root holding a SwitchCompat and two
 * TextViews. inflate builds the tree and passes the root to bind. bind looks up the three children
 * in order and returns the binding only when all are present.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for item_notify_setting.
 */
public final class ItemNotifySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as SwitchCompat, so the view under switch_notify must be that class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemNotifySettingBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchNotify, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.switchNotify = switchNotify;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.item_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_notify;
      // The generic lookup is cast to SwitchCompat on assignment; a plain framework Switch under
      // this ID would throw ClassCastException rather than report a missing view.
      SwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNotifySettingBinding((ConstraintLayout) rootView, switchNotify, tvDesc, tvName);
    }
    // id is the ID of the first child not found, checked in the order switch_notify, tv_desc,
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
