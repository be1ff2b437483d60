/*
 * Binds an artist card layout rooted at a ConstraintLayout. bind finds nineteen children in a
 * fixed order: a Barrier, two BLViews, a SuperEllipseView, an ImageView, four ShapeAutoGifViews,
 * five TextViews, and then five ImageViews looked up through the R class. Only when all of them
 * exist does it pass them to the constructor, which keeps fifteen as public fields besides the
 * root. A missing child stops the chain with a NullPointerException carrying its resource name,
 * and a child of the wrong type throws ClassCastException. Both inflate overloads create the root
 * and delegate to bind.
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

public final class ItemArtistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view that bind finds as blBackground, the first of its two BLView lookups.
   */
  @NonNull
  public final BLView backgroundView;

  /**
   * A SuperEllipseView found by its own lookup, separate from the ivAvatar ImageView below; the
   * two fields refer to different views.
   */
  @NonNull
  public final SuperEllipseView avatarView;

  /**
   * The four gif views are kept in lookup order, so the first one bind finds lands in
   * shapeGifFirst and the fourth in shapeGifFourth.
   */
  @NonNull
  public final ShapeAutoGifView shapeGifFirst;

  @NonNull
  public final ShapeAutoGifView shapeGifSecond;

  @NonNull
  public final ShapeAutoGifView shapeGifThird;

  @NonNull
  public final ShapeAutoGifView shapeGifFourth;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view bind calls numText.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view bind calls titleText2, the fourth of the five text lookups.
   */
  @NonNull
  public final TextView subtitleText;

  /** The artist card of the discovery page: portrait, background and three pictures. */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivArtistBg;

  @NonNull
  public final ImageView ivWork1;

  @NonNull
  public final ImageView ivWork2;

  @NonNull
  public final ImageView ivWork3;

  public ItemArtistBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BLView backgroundView, @NonNull BLView blBackground,
      @NonNull SuperEllipseView avatarView, @NonNull ImageView iconImage,
      @NonNull ShapeAutoGifView shapeGifImage, @NonNull ShapeAutoGifView shapeGifImage2,
      @NonNull ShapeAutoGifView shapeGifImage3, @NonNull ShapeAutoGifView shapeGifImage4,
      @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView titleText1,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivArtistBg, @NonNull ImageView ivWork1, @NonNull ImageView ivWork2, @NonNull ImageView ivWork3) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivArtistBg = ivArtistBg;
    this.ivWork1 = ivWork1;
    this.ivWork2 = ivWork2;
    this.ivWork3 = ivWork3;
    this.backgroundView = backgroundView;
    this.avatarView = avatarView;
    this.shapeGifFirst = shapeGifImage;
    this.shapeGifSecond = shapeGifImage2;
    this.shapeGifThird = shapeGifImage3;
    this.shapeGifFourth = shapeGifImage4;
    this.nameText = nameText;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, so false keeps the card's root
    // as the value bind works on.
    View root = inflater.inflate(2131558699, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the first view that was absent.
    int id;
    missingId: {
      // The Barrier is checked first, so a layout without it reports the barrier's id no matter
      // what else is missing.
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

      // From here on, the lookups rely on generic type inference rather than explicit casts; a
      // view of another type still throws ClassCastException at the assignment.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_artist_bg;
      ImageView ivArtistBg = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistBg == null) {
        break missingId;
      }

      id = R.id.iv_work1;
      ImageView ivWork1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork1 == null) {
        break missingId;
      }

      id = R.id.iv_work2;
      ImageView ivWork2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork2 == null) {
        break missingId;
      }

      id = R.id.iv_work3;
      ImageView ivWork3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWork3 == null) {
        break missingId;
      }

      // Arguments are matched by position, and the names differ on each side. bind's blBackground
      // becomes backgroundView, blViewSecond arrives as the constructor's blBackground, ellAvatar
      // becomes avatarView, imgGif through imgGif4 become shapeGifFirst through shapeGifFourth,
      // numText becomes countText, titleText2 becomes subtitleText, and titleText3 arrives as
      // titleText1.
      return new ItemArtistBinding((ConstraintLayout) rootView, barrier, blBackground, blViewSecond,
          ellAvatar, iconImage, imgGif, imgGif2, imgGif3, imgGif4, nameText, numText, titleText,
          titleText2, titleText3, ivAvatar, ivArtistBg, ivWork1, ivWork2, ivWork3);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
