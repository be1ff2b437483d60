/*
 * Connects the views of a layout inflated from a fixed resource id to typed references, under a
 * ConstraintLayout root. bind looks up eight children in order, four image views and four text
 * views. If any is missing it throws with that child's resource name; otherwise it builds the
 * binding, which exposes iv1, tv1, ivBg and tvConfirm as fields. The inflate overloads only create
 * the root and optionally attach it before delegating to bind.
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

public final class FragmentLastSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters follow bind's lookup order after the root; callers reach views through the four
   * fields assigned below.
   */
  public FragmentLastSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull ImageView ivBg, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.tv1 = tv1;
    this.ivBg = ivBg;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's own root view;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the eight ids must match a child of rootView, checked in the order below; only when
   * all are present is the root cast to ConstraintLayout and the binding built.
   */
  @NonNull
  public static FragmentLastSceneBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // id is stored before each lookup, so if, for example, iv1 is found but the next image view
      // is not, id holds that second id when the block is left.
      id = 2131362608;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = 2131362712;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = 2131363878;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131363912;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The last two ids are read from the app's generated R class instead of being written
      // inline, but they go through the same missing-view path.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentLastSceneBinding((ConstraintLayout) rootView, iv1, iv4, iv5, tv1, tv2,
          tv3, ivBg, tvConfirm);
    }
    // Resolves the failing id to its resource name for the message; the exception stops bind from
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
