/*
 * Binds the views of a dialog layout whose root is a LinearLayout, using the same
 * inflate-then-bind path. inflate produces the root view. bind checks each required child id in
 * order and throws a NullPointerException naming the first one it cannot find. After a successful
 * bind, the public fields give access to the root, the ribbon background view and the line view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

public final class DialogGetPropsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bgRibbonView;

  @NonNull
  public final View line;

  /**
   * Called from bind with every resolved view. The three public fields are assigned from rootView,
   * bgRibbonView and line.
   */
  public DialogGetPropsBinding(@NonNull LinearLayout rootView, @NonNull View bgRibbonView,
      @NonNull ImageView defImg, @NonNull ImageView ivClose, @NonNull View line,
      @NonNull TextView tvRibbonTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTvButton) {
    this.rootView = rootView;
    this.bgRibbonView = bgRibbonView;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly. The
   * parent is also handed to the inflater so the root's layout params match it.
   */
  @NonNull
  public static DialogGetPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558571, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetPropsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362411;
      View bgRibbonView = ViewBindings.findChildViewById(rootView, id);
      if (bgRibbonView == null) {
        break missingId;
      }

      // Ids in this method come from two different imported R classes as well as from numeric
      // literals. Whatever its source, each id must match a view in this layout, or bind throws.
      id = R.id.image_view;
      ImageView defImg = ViewBindings.findChildViewById(rootView, id);
      if (defImg == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363459;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131363882;
      TextView tvRibbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRibbonTitle == null) {
        break missingId;
      }

      id = 2131363975;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131364118;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTvButton == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root. Any other root type throws
      // ClassCastException.
      return new DialogGetPropsBinding((LinearLayout) rootView, bgRibbonView, defImg, ivClose, line,
          tvRibbonTitle, tvSubTitle, tvTitle, tvTvButton);
    }
    // getResourceName turns the id of the first failed lookup into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
