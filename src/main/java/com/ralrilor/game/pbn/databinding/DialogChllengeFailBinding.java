/*
 * Binds the dialog_chllenge_fail layout: a ConstraintLayout root with eight required children,
 * three BLViews, two BLTextViews, one ImageView and two TextViews. inflate creates the tree and
 * hands it to bind, which looks each child up by ID in field order. The holder is built only when
 * all eight are found; otherwise bind throws a NullPointerException naming the first missing ID.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_chllenge_fail.
 */
public final class DialogChllengeFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLView backBg;

  /**
   * Typed BLView here, while DialogAchievementDetailBinding types its field for the same ID as
   * BLTextView; each class casts to the type its own layout declares, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final BLView blViewFifth;

  @NonNull
  public final BLTextView blConstraintFirst;

  @NonNull
  public final BLTextView blConstraintSecond;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvGet2;

  /**
   * A BLView, not a TextView, despite sharing the tv prefix with tvBack and tvGet2, so it has no
   * setText.
   */
  @NonNull
  public final BLView tvBg2;

  /**
   * Parameter order must match the call in bind; BLView occurs three times and TextView twice, so
   * swapping same-typed arguments compiles but binds the wrong views.
   */
  private DialogChllengeFailBinding(@NonNull ConstraintLayout rootView, @NonNull BLView backBg, @NonNull BLView blViewFifth, @NonNull BLTextView blConstraintFirst, @NonNull BLTextView blConstraintSecond, @NonNull ImageView ivClose, @NonNull TextView tvBack, @NonNull TextView tvGet2, @NonNull BLView tvBg2) {
    this.rootView = rootView;
    this.backBg = backBg;
    this.blViewFifth = blViewFifth;
    this.blConstraintFirst = blConstraintFirst;
    this.blConstraintSecond = blConstraintSecond;
    this.ivClose = ivClose;
    this.tvBack = tvBack;
    this.tvGet2 = tvGet2;
    this.tvBg2 = tvBg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChllengeFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChllengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView below attaches on
    // request and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_chllenge_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChllengeFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out with id still set; a layout
      // missing both tv_get2 and tv_bg2 reports tv_get2.
      id = R.id.back_bg;
      BLView backBg = ViewBindings.findChildViewById(rootView, id);
      if (backBg == null) {
        break missingId;
      }

      id = R.id.bl_view_fifth;
      BLView blViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFifth == null) {
        break missingId;
      }

      id = R.id.bl_constraint_first;
      BLTextView blConstraintFirst = ViewBindings.findChildViewById(rootView, id);
      if (blConstraintFirst == null) {
        break missingId;
      }

      id = R.id.bl_constraint_second;
      BLTextView blConstraintSecond = ViewBindings.findChildViewById(rootView, id);
      if (blConstraintSecond == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_get2;
      TextView tvGet2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGet2 == null) {
        break missingId;
      }

      id = R.id.tv_bg2;
      BLView tvBg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBg2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view other than a ConstraintLayout.
      return new DialogChllengeFailBinding((ConstraintLayout) rootView, backBg, blViewFifth, blConstraintFirst, blConstraintSecond, ivClose, tvBack, tvGet2, tvBg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
