/*
 * Binds the daily award receive dialog layout to typed view references. inflate turns the layout
 * resource into a view tree and hands it to bind, which casts the root, looks up seven required
 * children by id and builds an immutable holder. Callers then read the public final fields or
 * getRoot. A missing child fails the whole bind rather than leaving a null field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class LayoutDailyAwardReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAwardReceive;

  @NonNull
  public final ImageView ivAward;

  @NonNull
  public final ImageFilterView ivDialogBg;

  @NonNull
  public final ImageView ivReceiveClose;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final BLTextView tvReceive;

  private LayoutDailyAwardReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAwardReceive, @NonNull ImageView ivAward,
      @NonNull ImageFilterView ivDialogBg, @NonNull ImageView ivReceiveClose,
      @NonNull BLTextView tvCount, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle, @NonNull BLTextView tvReceive) {
    this.rootView = rootView;
    this.clAwardReceive = clAwardReceive;
    this.ivAward = ivAward;
    this.ivDialogBg = ivDialogBg;
    this.ivReceiveClose = ivReceiveClose;
    this.tvCount = tvCount;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyAwardReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyAwardReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false whatever the flag says, so the tree always reaches bind
    // unattached and addView below is the only attach step. A true flag therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_daily_award_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyAwardReceiveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the first
    // child that was not found. For example, with iv_award present and iv_dialog_bg absent, the
    // block stops at the second lookup and the exception reports iv_dialog_bg.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any child
      // is searched.
      ConstraintLayout clAwardReceive = (ConstraintLayout) rootView;

      id = R.id.iv_award;
      ImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.iv_dialog_bg;
      ImageFilterView ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_receive_close;
      ImageView ivReceiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      BLTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      return new LayoutDailyAwardReceiveBinding((ConstraintLayout) rootView, clAwardReceive,
          ivAward, ivDialogBg, ivReceiveClose, tvCount, tvDialogContent, tvDialogTitle, tvReceive);
    }
    // Turns the numeric id into its full package:id/name resource string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
