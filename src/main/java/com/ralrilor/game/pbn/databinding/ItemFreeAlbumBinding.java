/*
 * Binds a free-album card layout, whose root is a CardView, to a holder of typed child views.
 * inflate creates the tree and passes its root to bind. bind takes the card from the root by a
 * cast and searches for the other children in a fixed order, throwing a NullPointerException for
 * the first missing one. The holder's rootView and card fields refer to the same object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import com.ralrilor.game.pbn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.CircleProgress;
import com.ralrilor.game.pbn.widget.ShapeAutoGifView;

/**
 * Instances come from bind, each wrapping one inflated tree, with every stored field final.
 */
public final class ItemFreeAlbumBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BLView badge;

  /**
   * The same object as rootView, because bind derives both from the root view passed in.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CircleProgress downloadProgress;

  @NonNull
  public final ShapeAutoGifView gifImageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView tvName;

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
   * Arguments follow bind's lookup order. A new view has to be added at the same position here and
   * in bind's constructor call, since several arguments share a type and the compiler cannot tell
   * them apart.
   */
  public ItemFreeAlbumBinding(@NonNull CardView rootView, @NonNull BLView badge,
      @NonNull CardView card, @NonNull CircleProgress downloadProgress,
      @NonNull ImageFilterView ivImage, @NonNull ShapeAutoGifView gifImageView,
      @NonNull TextView priceText, @NonNull TextView textViewCount, @NonNull TextView tvName, @NonNull ImageView ivTheme, @NonNull CircleProgress ivProcess, @NonNull ImageView ivDiscountLabel, @NonNull TextView tvDiscountLabel, @NonNull View layerStone) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.downloadProgress = downloadProgress;
    this.gifImageView = gifImageView;
    this.priceText = priceText;
    this.textViewCount = textViewCount;
    this.tvName = tvName;
    this.ivTheme = ivTheme;
    this.ivProcess = ivProcess;
    this.ivDiscountLabel = ivDiscountLabel;
    this.tvDiscountLabel = tvDiscountLabel;
    this.layerStone = layerStone;
  }

  /**
   * Returns the card root, which is the same object as the card field.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with false first lets the
   * parent provide layout parameters while attaching stays under the caller's flag.
   */
  @NonNull
  public static ItemFreeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // One local id is reassigned before each search, so after a break it names the first child
      // not found. For example, if badge is found but the download progress view is not, the
      // message names the download progress view's resource.
      id = 2131362058;
      BLView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The card is the root itself, so it cannot be missing. A root of another type throws
      // ClassCastException here, before the remaining searches run.
      CardView card = (CardView) rootView;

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
      ShapeAutoGifView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = 2131364279;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364312;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = 2131364334;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The root is cast again for the first argument, which makes rootView and card the same
      // object.
      return new ItemFreeAlbumBinding((CardView) rootView, badge, card, downloadProgress, ivImage,
          gifImageView, priceText, textViewCount, tvName, ivTheme, ivProcess, ivDiscountLabel, tvDiscountLabel, layerStone);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name, or
    // throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
