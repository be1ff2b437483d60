/*
 * Inflates or wraps the dialog_video_option layout and checks that its three required text views
 * exist below a LinearLayout root. It then returns a binding whose getRoot is that root. Both
 * inflate overloads end in bind, so every way of getting an instance runs the same lookup and
 * fails the same way.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class DialogVideoOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogVideoOptionBinding(@NonNull LinearLayout rootView, @NonNull BLTextView tvCancel,
      @NonNull TextView tvOldMine, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so a non-null parent only supplies layout
   * params, and the view is then added by hand when attachToParent is true; passing true with a
   * null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static DialogVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_cancel, tv_old_mine and tv_switch in that order below rootView; the first null
   * result skips the remaining lookups.
   */
  @NonNull
  public static DialogVideoOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_old_mine;
      TextView tvOldMine = ViewBindings.findChildViewById(rootView, id);
      if (tvOldMine == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new DialogVideoOptionBinding((LinearLayout) rootView, tvCancel, tvOldMine, tvSwitch);
    }
    // getResourceName turns the failing int id into its full name, in the package:type/entry form,
    // for example ending in id/tv_switch, so the message names the missing view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
