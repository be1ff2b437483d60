package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Holds direct references to the views of one free-album item, with a CardView as the root.
 */
public final class ItemFreeAlbumBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BLView badge;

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

  /**
   * bind passes views in exactly this order. Several TextViews sit next to each other, so
   * reordering would swap them without a compile error.
   */
  public ItemFreeAlbumBinding(@NonNull CardView rootView, @NonNull BLView badge,
      @NonNull CardView card, @NonNull CircleProgress downloadProgress,
      @NonNull ImageFilterView ivImage, @NonNull ShapeAutoGifView gifImageView,
      @NonNull TextView priceText, @NonNull TextView textViewCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.downloadProgress = downloadProgress;
    this.gifImageView = gifImageView;
    this.priceText = priceText;
    this.textViewCount = textViewCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the item root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so the error after the block names the first
    // missing view.
    missingId: {
      id = 2131362058;
      BLView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // card is the root itself, so card and rootView are the same object. The cast runs after the
      // badge lookup, so a non-CardView root fails here before later lookups.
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

      return new ItemFreeAlbumBinding((CardView) rootView, badge, card, downloadProgress, ivImage,
          gifImageView, priceText, textViewCount, tvName);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
