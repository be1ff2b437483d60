/*
 * Binds a feature-theme card layout, whose root is itself a CardView, to a holder of typed child
 * views. inflate creates the tree and passes its root to bind. bind casts the root once for the
 * card and searches for every other required child in a fixed order. The first child that cannot
 * be found stops the search and causes a NullPointerException naming its resource. The resulting
 * holder keeps rootView and card pointing at the same object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralrilor.game.pbn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.AutoGifView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Instances are built by bind from one inflated tree; every stored field is final and set once in
 * the constructor.
 */
public final class ItemFeatureThemeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BLView badge;

  /**
   * Holds the same object as rootView, because bind takes both from the one root view passed to
   * it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final CircleProgress downloadProgress;

  @NonNull
  public final AutoGifView gifImageView;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final BLTextView priceText;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View blViewBg;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final CircleProgress ivProcess;

  @NonNull
  public final ImageView ivDiscountLabel;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final View layerStone;

  /**
   * Arguments follow the order in which bind finds the views. Any added view has to be placed at
   * matching positions in this list and in bind's final call, or arguments of equal type could
   * land in the wrong field.
   */
  public ItemFeatureThemeBinding(@NonNull CardView rootView, @NonNull BLView badge,
      @NonNull CardView card, @NonNull ImageView coverImg,
      @NonNull CircleProgress downloadProgress, @NonNull ImageFilterView ivImage,
      @NonNull AutoGifView gifImageView, @NonNull TextView openBtn,
      @NonNull BLTextView priceText, @NonNull TextView tvDes, @NonNull TextView tvError,
      @NonNull TextView tvName, @NonNull View blViewBg, @NonNull ImageView ivTheme, @NonNull CircleProgress ivProcess, @NonNull ImageView ivDiscountLabel, @NonNull TextView tvDiscountLabel, @NonNull View layerStone) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.coverImg = coverImg;
    this.downloadProgress = downloadProgress;
    this.gifImageView = gifImageView;
    this.openBtn = openBtn;
    this.priceText = priceText;
    this.tvDes = tvDes;
    this.tvError = tvError;
    this.tvName = tvName;
    this.blViewBg = blViewBg;
    this.ivTheme = ivTheme;
    this.ivProcess = ivProcess;
    this.ivDiscountLabel = ivDiscountLabel;
    this.tvDiscountLabel = tvDiscountLabel;
    this.layerStone = layerStone;
  }

  /**
   * Returns the card root itself, so the object that adds the item to a container and the object
   * that reads card or rootView are the same.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no parent-derived layout parameters until
   * some container adds it.
   */
  @NonNull
  public static ItemFeatureThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for the root's layout parameters
    // while adding stays under the caller's flag. A null parent together with true fails at the
    // addView call.
    View root = inflater.inflate(2131558720, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One local id is overwritten before each search, so after an early break it identifies the
   * first child that was not found and no later one.
   */
  @NonNull
  public static ItemFeatureThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362058;
      BLView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The card is the root itself rather than a child, so it needs no search and cannot be
      // missing. A root of another type makes this cast throw ClassCastException before any later
      // id is checked.
      CardView card = (CardView) rootView;

      id = 2131362660;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = 2131362797;
      CircleProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = 2131362798;
      ImageFilterView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131362917;
      AutoGifView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = 2131363914;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = 2131364133;
      BLTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364279;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = 2131364312;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = 2131364334;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.bl_view_bg;
      View blViewBg = ViewBindings.findChildViewById(rootView, id);
      if (blViewBg == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_process;
      CircleProgress ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.iv_discount_label;
      ImageView ivDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.layer_stone;
      View layerStone = ViewBindings.findChildViewById(rootView, id);
      if (layerStone == null) {
        break missingId;
      }

      // The root is cast again for the first argument, which is how rootView and card end up as
      // one object.
      return new ItemFeatureThemeBinding((CardView) rootView, badge, card, coverImg,
          downloadProgress, ivImage, gifImageView, openBtn, priceText, tvDes, tvError, tvName, blViewBg, ivTheme, ivProcess, ivDiscountLabel, tvDiscountLabel, layerStone);
    }
    // Reached only through a break; getResourceName converts the failed id into a readable name,
    // and throws its own not-found exception for an id that has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
