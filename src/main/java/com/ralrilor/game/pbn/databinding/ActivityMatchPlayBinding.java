/*
 * Gives typed references to the match-play screen's views, found by resource id under a
 * ConstraintLayout root. inflate creates the hierarchy and passes its root to bind, which checks
 * 20 required children in a fixed order. bind throws a NullPointerException naming the first
 * absent id, or else hands all the views to the constructor. The constructor stores the views
 * under positional field names and again under the play screen's own names, so each pair of fields
 * refers to one view object. getRoot returns the outer root for display or attachment.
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

import com.ralrilor.game.pbn.modules.matchgame.widget.MatchMapView;

public final class ActivityMatchPlayBinding implements ViewBinding {
  /**
   * Outer root of the screen; contentLayout below is a separate ConstraintLayout child found by
   * its own id, not this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewNine;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewTen;

  @NonNull
  public final ImageView imageViewThirteen;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwelve;

  /**
   * The custom MatchMapView child; unlike the other views it has no second name among the fields.
   */
  @NonNull
  public final MatchMapView mapView;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /*
   * The names the play screen uses for the same views. The ids sort as these names do (aapt numbers
   * ids alphabetically): clRoot is contentLayout, ivMove/ivMoveDisable are imageViewThree/Four,
   * ivRefresh/ivRefreshDisable Six/Seven, ivRevoke/ivRevokeDisable Nine/Ten, ivSetting Twelve,
   * ivStar Thirteen, and tvCount, tvLevel, tvMoveNum, tvRefreshNum, tvRevokeNum textViewOne to Five.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivMoveDisable;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRefreshDisable;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final ImageView ivRevokeDisable;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMoveNum;

  @NonNull
  public final TextView tvRefreshNum;

  @NonNull
  public final TextView tvRevokeNum;

  /**
   * Arguments follow bind's lookup order, which runs in ascending id order, so a view added to the
   * layout needs its argument inserted at the matching place in both the call in bind and this
   * list.
   */
  public ActivityMatchPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageViewOne,
      @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
      @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
      @NonNull ImageView imageViewSix, @NonNull ImageView imageViewSeven,
      @NonNull ImageView imageViewEight, @NonNull ImageView imageViewNine,
      @NonNull ImageView imageViewTen, @NonNull ImageView imageViewEleven,
      @NonNull ImageView imageViewTwelve, @NonNull ImageView imageViewThirteen,
      @NonNull MatchMapView mapView, @NonNull TextView textViewOne, @NonNull TextView textViewTwo,
      @NonNull TextView textViewThree, @NonNull TextView textViewFour,
      @NonNull TextView textViewFive) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageViewFour = imageViewFour;
    this.imageViewNine = imageViewNine;
    this.imageViewSeven = imageViewSeven;
    this.imageViewSix = imageViewSix;
    this.imageViewTen = imageViewTen;
    this.imageViewThirteen = imageViewThirteen;
    this.imageViewThree = imageViewThree;
    this.imageViewTwelve = imageViewTwelve;
    this.mapView = mapView;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    // Each alias receives the very reference just stored in its positional field, so for example
    // clRoot == contentLayout and ivMove == imageViewThree hold after construction, and a listener
    // set through either name lands on the same view.
    this.clRoot = contentLayout;
    this.ivMove = imageViewThree;
    this.ivMoveDisable = imageViewFour;
    this.ivRefresh = imageViewSix;
    this.ivRefreshDisable = imageViewSeven;
    this.ivRevoke = imageViewNine;
    this.ivRevokeDisable = imageViewTen;
    this.ivSetting = imageViewTwelve;
    this.ivStar = imageViewThirteen;
    this.tvCount = textViewOne;
    this.tvLevel = textViewTwo;
    this.tvMoveNum = textViewThree;
    this.tvRefreshNum = textViewFour;
    this.tvRevokeNum = textViewFive;
  }

  /**
   * Returns the outer ConstraintLayout, not contentLayout; this is the view to hand to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the root is returned unattached and without container layout
   * params.
   */
  @NonNull
  public static ActivityMatchPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is added to by hand after
   * inflation.
   */
  @NonNull
  public static ActivityMatchPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all 20 required ids; the first one absent ends the
   * lookups.
   */
  @NonNull
  public static ActivityMatchPlayBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the error path below, because the block
    // ends with a return.
    missingId: {
      id = 2131362163;
      // The generic lookup casts on assignment, so a view of another class under this id fails
      // with ClassCastException rather than a null result.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362603;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = 2131362647;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = 2131362760;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = 2131362761;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = 2131362762;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = 2131362816;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = 2131362817;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = 2131362818;
      ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEight == null) {
        break missingId;
      }

      id = 2131362827;
      ImageView imageViewNine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNine == null) {
        break missingId;
      }

      id = 2131362828;
      ImageView imageViewTen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTen == null) {
        break missingId;
      }

      id = 2131362829;
      ImageView imageViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEleven == null) {
        break missingId;
      }

      id = 2131362858;
      ImageView imageViewTwelve = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwelve == null) {
        break missingId;
      }

      id = 2131362868;
      ImageView imageViewThirteen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThirteen == null) {
        break missingId;
      }

      id = 2131363104;
      // The custom view is found the same way; the layout must declare exactly this class, or a
      // subclass, under the id for the cast to succeed.
      MatchMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131363900;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131364046;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364052;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131364172;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131364185;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned views; the root cast fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityMatchPlayBinding((ConstraintLayout) rootView, contentLayout,
          imageViewOne, imageViewTwo, imageViewThree, imageViewFour, imageViewFive, imageViewSix,
          imageViewSeven, imageViewEight, imageViewNine, imageViewTen, imageViewEleven,
          imageViewTwelve, imageViewThirteen, mapView, textViewOne, textViewTwo, textViewThree,
          textViewFour, textViewFive);
    }
    // id still holds the value set just before the failing lookup, so for a missing mapView the
    // message names its id, not the last one checked successfully.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind and both inflate methods from ever returning null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
