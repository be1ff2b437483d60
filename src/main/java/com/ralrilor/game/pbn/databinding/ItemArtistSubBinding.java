/*
 * Gives typed access to a list item's views: a background, an avatar, five colour previews and
 * three text labels. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up fourteen children by id in a fixed order and stops at the first one it cannot
 * find. Only when every lookup succeeds does bind call the constructor, which copies the views
 * into final fields. Callers then read those fields and use getRoot to place the item on screen.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.ShapeAutoGifView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

/**
 * A binding never changes after construction, because all of its fields are final and the
 * constructor sets each one once.
 */
public final class ItemArtistSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLView bgView;

  @NonNull
  public final SuperEllipseView civAvatar;

  /**
   * The five colour views are separate fields, not an array, so code that updates them must name
   * each one; bind finds them under five consecutive ids.
   */
  @NonNull
  public final ShapeAutoGifView ivColor1;

  @NonNull
  public final ShapeAutoGifView ivColor2;

  @NonNull
  public final ShapeAutoGifView ivColor3;

  @NonNull
  public final ShapeAutoGifView ivColor4;

  @NonNull
  public final ShapeAutoGifView ivColor5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSub;

  /**
   * bind passes the views in its own lookup order; five parameters are ShapeAutoGifView and four
   * are TextView, so swapping two arguments would still compile and would mix up views only at
   * runtime.
   */
  public ItemArtistSubBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BLView bgView, @NonNull BLView clShadow, @NonNull SuperEllipseView civAvatar,
      @NonNull ImageView ivAvatar, @NonNull ShapeAutoGifView ivColor1,
      @NonNull ShapeAutoGifView ivColor2, @NonNull ShapeAutoGifView ivColor3,
      @NonNull ShapeAutoGifView ivColor4, @NonNull ShapeAutoGifView ivColor5,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvSub,
      @NonNull TextView tvUV) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.civAvatar = civAvatar;
    this.ivColor1 = ivColor1;
    this.ivColor2 = ivColor2;
    this.ivColor3 = ivColor3;
    this.ivColor4 = ivColor4;
    this.ivColor5 = ivColor5;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root instead of the parent, and bind needs
    // that root; the parent still supplies layout params.
    View root = inflater.inflate(2131558701, parent, false);
    // The item is added by hand only when asked, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistSubBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike the literal ids that follow, this id comes from the imported R class, but it is
      // just as required.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362058;
      BLView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131362060;
      BLView clShadow = ViewBindings.findChildViewById(rootView, id);
      if (clShadow == null) {
        break missingId;
      }

      id = 2131362599;
      SuperEllipseView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = 2131362600;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362948;
      ShapeAutoGifView ivColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor1 == null) {
        break missingId;
      }

      id = 2131362949;
      ShapeAutoGifView ivColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor2 == null) {
        break missingId;
      }

      id = 2131362950;
      ShapeAutoGifView ivColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor3 == null) {
        break missingId;
      }

      id = 2131362951;
      ShapeAutoGifView ivColor4 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor4 == null) {
        break missingId;
      }

      id = 2131362952;
      ShapeAutoGifView ivColor5 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor5 == null) {
        break missingId;
      }

      id = 2131363824;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131363825;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131364334;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = 2131364335;
      TextView tvUV = ViewBindings.findChildViewById(rootView, id);
      if (tvUV == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemArtistSubBinding((ConstraintLayout) rootView, barrier, bgView, clShadow,
          civAvatar, ivAvatar, ivColor1, ivColor2, ivColor3, ivColor4, ivColor5, tvName, tvNum,
          tvSub, tvUV);
    }
    // id still holds the id of the failed lookup, so the message names the first absent child. For
    // example, if bgView is missing, the barrier check has already passed and id holds bgView's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
