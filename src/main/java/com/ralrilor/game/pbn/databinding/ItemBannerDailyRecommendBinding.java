/*
 * Gives typed access to a banner item's views: a title, two coin text views, a pair of coin images
 * and four card images. inflate builds the tree and calls bind, which requires all nine children
 * by id before it calls the constructor. The constructor stores each view in a final field for
 * callers to read.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

/**
 * Every child that bind finds is kept, so the nine lookups match the nine fields after rootView
 * one to one.
 */
public final class ItemBannerDailyRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView coinImageView;

  @NonNull
  public final ImageFilterView coinImageShade;

  @NonNull
  public final ImageFilterView ivCard1;

  /**
   * ivCard10 is declared and looked up between ivCard1 and ivCard2, so the number in its name does
   * not show its position.
   */
  @NonNull
  public final ImageFilterView ivCard10;

  @NonNull
  public final ImageFilterView ivCard2;

  @NonNull
  public final ImageFilterView ivCard3;

  @NonNull
  public final TextView textTitle;

  /**
   * textCoinShade and textCoin are both BLTextView, so the compiler would not catch their
   * arguments being swapped.
   */
  @NonNull
  public final BLTextView textCoinShade;

  @NonNull
  public final BLTextView textCoin;

  /**
   * Parameters follow bind's lookup order; six are ImageFilterView and two are BLTextView, so a
   * wrong order compiles but binds the wrong views.
   */
  public ItemBannerDailyRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView coinImageView, @NonNull ImageFilterView coinImageShade,
      @NonNull ImageFilterView ivCard1, @NonNull ImageFilterView ivCard10,
      @NonNull ImageFilterView ivCard2, @NonNull ImageFilterView ivCard3,
      @NonNull TextView textTitle, @NonNull BLTextView textCoinShade,
      @NonNull BLTextView textCoin) {
    this.rootView = rootView;
    this.coinImageView = coinImageView;
    this.coinImageShade = coinImageShade;
    this.ivCard1 = ivCard1;
    this.ivCard10 = ivCard10;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.textTitle = textTitle;
    this.textCoinShade = textCoinShade;
    this.textCoin = textCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerDailyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from its XML layout_ attributes until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerDailyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the banner root, which bind expects.
    View root = inflater.inflate(2131558702, parent, false);
    if (attachToParent) {
      // Only this call attaches the view, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerDailyRecommendBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The return below runs only if all nine lookups succeed.
    missingId: {
      id = 2131362605;
      ImageFilterView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = 2131362628;
      ImageFilterView coinImageShade = ViewBindings.findChildViewById(rootView, id);
      if (coinImageShade == null) {
        break missingId;
      }

      id = 2131362748;
      ImageFilterView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = 2131362801;
      ImageFilterView ivCard10 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard10 == null) {
        break missingId;
      }

      id = 2131362886;
      ImageFilterView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = 2131362894;
      ImageFilterView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = 2131363895;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131363899;
      BLTextView textCoinShade = ViewBindings.findChildViewById(rootView, id);
      if (textCoinShade == null) {
        break missingId;
      }

      id = 2131364250;
      BLTextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws.
      return new ItemBannerDailyRecommendBinding((ConstraintLayout) rootView, coinImageView,
          coinImageShade, ivCard1, ivCard10, ivCard2, ivCard3, textTitle, textCoinShade,
          textCoin);
    }
    // For example, if only textCoin is absent, the eight earlier lookups have passed and the
    // message names textCoin's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
