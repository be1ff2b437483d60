/*
 * Gives typed access to an item card's views: an inner ConstraintLayout, a background, a CardView,
 * filtered and animated images, several icons, two inner layouts and seven text labels. inflate
 * builds the tree and calls bind, which looks up nineteen children by id in a fixed order and
 * throws on the first one that is absent. The constructor takes every view bind found and stores
 * them in final fields. Callers read the fields and add getRoot to a container.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.AutoGifView;

public final class ItemCommonActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * activityItem is a ConstraintLayout found by id beneath the root; it is a different view from
   * rootView, which is the layout's top view.
   */
  @NonNull
  public final ConstraintLayout activityItem;

  @NonNull
  public final BLView activityBg;

  @NonNull
  public final CardView activityCv;

  @NonNull
  public final ImageFilterView activityFilterBack;

  /**
   * activityAg is the only AutoGifView in this binding; bind requires it just like the static
   * images.
   */
  @NonNull
  public final AutoGifView activityAg;

  @NonNull
  public final ImageFilterView activityIcBack;

  @NonNull
  public final ImageFilterView activityIcFront;

  @NonNull
  public final ImageView activityIcNo;

  /**
   * Together with activityFilterBack, activityIcBack and activityIcFront, these two make six
   * ImageFilterView fields, so mixing them up is not caught by type.
   */
  @NonNull
  public final ImageFilterView activityIconOne;

  @NonNull
  public final ImageFilterView activityIconTwo;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final TextView activityDesTv;

  @NonNull
  public final TextView activityTimeTv;

  @NonNull
  public final TextView activityRewardCountTv;

  @NonNull
  public final TextView activityTagValueTv;

  @NonNull
  public final TextView activityTagTv;

  @NonNull
  public final TextView activityAltBtnTv;

  /**
   * bind passes the arguments in its lookup order; many of them share a type (seven TextView, six
   * ImageFilterView), so changing this order means changing bind's call as well.
   */
  public ItemCommonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityItem, @NonNull BLView activityBg,
      @NonNull BLLinearLayout activityDesCl, @NonNull CardView activityCv,
      @NonNull ImageFilterView activityFilterBack, @NonNull AutoGifView activityAg,
      @NonNull ImageFilterView activityIcBack, @NonNull ImageFilterView activityIcFront,
      @NonNull ImageView activityIcNo, @NonNull ImageFilterView activityIconOne,
      @NonNull ImageFilterView activityIconTwo, @NonNull LinearLayout activityMoreCl,
      @NonNull TextView activityTitleTv, @NonNull TextView activityDesTv,
      @NonNull TextView activityTimeTv, @NonNull TextView activityRewardCountTv,
      @NonNull TextView activityTagValueTv, @NonNull TextView activityTagTv,
      @NonNull TextView activityAltBtnTv) {
    this.rootView = rootView;
    this.activityItem = activityItem;
    this.activityBg = activityBg;
    this.activityCv = activityCv;
    this.activityFilterBack = activityFilterBack;
    this.activityAg = activityAg;
    this.activityIcBack = activityIcBack;
    this.activityIcFront = activityIcFront;
    this.activityIcNo = activityIcNo;
    this.activityIconOne = activityIconOne;
    this.activityIconTwo = activityIconTwo;
    this.activityTitleTv = activityTitleTv;
    this.activityDesTv = activityDesTv;
    this.activityTimeTv = activityTimeTv;
    this.activityRewardCountTv = activityRewardCountTv;
    this.activityTagValueTv = activityTagValueTv;
    this.activityTagTv = activityTagTv;
    this.activityAltBtnTv = activityAltBtnTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card's layout_ attributes yield no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card root; bind needs that root, not the
    // parent.
    View root = inflater.inflate(2131558705, parent, false);
    if (attachToParent) {
      // This attaches only on request and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // All nineteen lookups must succeed before the constructor runs; the order below sets which
    // missing id is reported.
    missingId: {
      // activityItem is looked up first, so a layout missing it reports that id before any other.
      id = 2131362128;
      ConstraintLayout activityItem = ViewBindings.findChildViewById(rootView, id);
      if (activityItem == null) {
        break missingId;
      }

      id = 2131362184;
      BLView activityBg = ViewBindings.findChildViewById(rootView, id);
      if (activityBg == null) {
        break missingId;
      }

      id = 2131362185;
      BLLinearLayout activityDesCl = ViewBindings.findChildViewById(rootView, id);
      if (activityDesCl == null) {
        break missingId;
      }

      id = 2131362224;
      CardView activityCv = ViewBindings.findChildViewById(rootView, id);
      if (activityCv == null) {
        break missingId;
      }

      id = 2131362608;
      ImageFilterView activityFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFilterBack == null) {
        break missingId;
      }

      id = 2131362617;
      // The generic lookup takes its class from this variable; a view under this id that is not an
      // AutoGifView throws ClassCastException here.
      AutoGifView activityAg = ViewBindings.findChildViewById(rootView, id);
      if (activityAg == null) {
        break missingId;
      }

      id = 2131362634;
      ImageFilterView activityIcBack = ViewBindings.findChildViewById(rootView, id);
      if (activityIcBack == null) {
        break missingId;
      }

      id = 2131362697;
      ImageFilterView activityIcFront = ViewBindings.findChildViewById(rootView, id);
      if (activityIcFront == null) {
        break missingId;
      }

      id = 2131362714;
      ImageView activityIcNo = ViewBindings.findChildViewById(rootView, id);
      if (activityIcNo == null) {
        break missingId;
      }

      id = 2131362748;
      ImageFilterView activityIconOne = ViewBindings.findChildViewById(rootView, id);
      if (activityIconOne == null) {
        break missingId;
      }

      id = 2131362806;
      ImageFilterView activityIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (activityIconTwo == null) {
        break missingId;
      }

      id = 2131363066;
      LinearLayout activityMoreCl = ViewBindings.findChildViewById(rootView, id);
      if (activityMoreCl == null) {
        break missingId;
      }

      id = 2131363852;
      TextView activityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = 2131363924;
      TextView activityDesTv = ViewBindings.findChildViewById(rootView, id);
      if (activityDesTv == null) {
        break missingId;
      }

      id = 2131363969;
      TextView activityTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeTv == null) {
        break missingId;
      }

      id = 2131364036;
      TextView activityRewardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (activityRewardCountTv == null) {
        break missingId;
      }

      id = 2131364148;
      TextView activityTagValueTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTagValueTv == null) {
        break missingId;
      }

      id = 2131364291;
      TextView activityTagTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTagTv == null) {
        break missingId;
      }

      id = 2131364293;
      TextView activityAltBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAltBtnTv == null) {
        break missingId;
      }

      // The card's top view must be a ConstraintLayout, or this cast throws instead of the
      // missing-view error.
      return new ItemCommonActivityBinding((ConstraintLayout) rootView, activityItem, activityBg,
          activityDesCl, activityCv, activityFilterBack, activityAg, activityIcBack, activityIcFront,
          activityIcNo, activityIconOne, activityIconTwo, activityMoreCl, activityTitleTv,
          activityDesTv, activityTimeTv, activityRewardCountTv, activityTagValueTv, activityTagTv,
          activityAltBtnTv);
    }
    // For example, if only activityAltBtnTv is missing, the eighteen earlier lookups have passed
    // and the message names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
