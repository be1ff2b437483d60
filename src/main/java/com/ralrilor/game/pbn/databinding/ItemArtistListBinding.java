/*
 * Binds an artist list item rooted at a ConstraintLayout. Its lookup chain matches the first
 * fourteen lookups of the artist card binding, with a fifth ShapeAutoGifView inserted after the
 * fourth and no ImageView lookups at the end. bind requires fifteen children, checks them in
 * order, and throws a NullPointerException naming the first one that is absent; inflate creates
 * the root and hands it to bind. The constructor keeps eleven of them as fields and then points
 * six more fields at the same view objects, so changes made through either name affect one view.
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

public final class ItemArtistListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLView backgroundView;

  @NonNull
  public final SuperEllipseView avatarView;

  @NonNull
  public final ShapeAutoGifView shapeGifFirst;

  @NonNull
  public final ShapeAutoGifView shapeGifSecond;

  @NonNull
  public final ShapeAutoGifView shapeGifThird;

  @NonNull
  public final ShapeAutoGifView shapeGifFourth;

  /**
   * Filled from imgGif5, the one gif lookup this layout has beyond the artist card.
   */
  @NonNull
  public final ShapeAutoGifView shapeGifFifth;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The names ArtistListAdapter reads: the avatar and the five gif views. */
  @NonNull
  public final SuperEllipseView ivAvatar;

  @NonNull
  public final ShapeAutoGifView ivWork1;

  @NonNull
  public final ShapeAutoGifView ivWork2;

  @NonNull
  public final ShapeAutoGifView ivWork3;

  @NonNull
  public final ShapeAutoGifView ivWork4;

  @NonNull
  public final ShapeAutoGifView ivWork5;

  /**
   * Parameters are positional: backgroundView receives bind's blBackground, the blBackground
   * parameter receives blViewSecond, countText receives numText, subtitleText receives titleText2,
   * and titleText1 receives titleText3.
   */
  public ItemArtistListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BLView backgroundView, @NonNull BLView blBackground,
      @NonNull SuperEllipseView avatarView, @NonNull ImageView iconImage,
      @NonNull ShapeAutoGifView shapeGifImage, @NonNull ShapeAutoGifView shapeGifImage2,
      @NonNull ShapeAutoGifView shapeGifImage3, @NonNull ShapeAutoGifView shapeGifImage4,
      @NonNull ShapeAutoGifView shapeGifImage5, @NonNull TextView nameText,
      @NonNull TextView countText, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.avatarView = avatarView;
    this.shapeGifFirst = shapeGifImage;
    this.shapeGifSecond = shapeGifImage2;
    this.shapeGifThird = shapeGifImage3;
    this.shapeGifFourth = shapeGifImage4;
    this.shapeGifFifth = shapeGifImage5;
    this.nameText = nameText;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // ivAvatar is the same SuperEllipseView object as avatarView, and ivWork1 through ivWork5 are
    // shapeGifFirst through shapeGifFifth in that order; no extra lookup is made for them.
    this.ivAvatar = avatarView;
    this.ivWork1 = shapeGifImage;
    this.ivWork2 = shapeGifImage2;
    this.ivWork3 = shapeGifImage3;
    this.ivWork4 = shapeGifImage4;
    this.ivWork5 = shapeGifImage5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item's root rather than the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(2131558700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the failure path can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362058;
      BLView blBackground = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (blBackground == null) {
        break missingId;
      }

      id = 2131362060;
      BLView blViewSecond = (BLView) ViewBindings.findChildViewById(rootView, id);
      if (blViewSecond == null) {
        break missingId;
      }

      id = 2131362599;
      SuperEllipseView ellAvatar = (SuperEllipseView) ViewBindings.findChildViewById(rootView, id);
      if (ellAvatar == null) {
        break missingId;
      }

      id = 2131362600;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362948;
      ShapeAutoGifView imgGif = (ShapeAutoGifView) ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = 2131362949;
      ShapeAutoGifView imgGif2 = (ShapeAutoGifView) ViewBindings.findChildViewById(rootView, id);
      if (imgGif2 == null) {
        break missingId;
      }

      id = 2131362950;
      ShapeAutoGifView imgGif3 = (ShapeAutoGifView) ViewBindings.findChildViewById(rootView, id);
      if (imgGif3 == null) {
        break missingId;
      }

      id = 2131362951;
      ShapeAutoGifView imgGif4 = (ShapeAutoGifView) ViewBindings.findChildViewById(rootView, id);
      if (imgGif4 == null) {
        break missingId;
      }

      // The fifth gif view is checked after the fourth and before the text views, so if it is
      // missing it is reported ahead of any missing TextView.
      id = 2131362952;
      ShapeAutoGifView imgGif5 = (ShapeAutoGifView) ViewBindings.findChildViewById(rootView, id);
      if (imgGif5 == null) {
        break missingId;
      }

      id = 2131363824;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363825;
      TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = 2131364312;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364334;
      TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = 2131364335;
      TextView titleText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout; otherwise every
      // lookup has succeeded.
      return new ItemArtistListBinding((ConstraintLayout) rootView, barrier, blBackground,
          blViewSecond, ellAvatar, iconImage, imgGif, imgGif2, imgGif3, imgGif4, imgGif5, nameText,
          numText, titleText, titleText2, titleText3);
    }
    // Builds the error message from the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
