/*
 * Gives typed access to the views of the item_journey_scene layout, so callers reach them without
 * their own id lookups. Both inflate overloads build the view tree from that layout and hand the
 * root to bind. bind looks up each required child by id in a fixed order and stops at the first
 * one it cannot find. On success it passes the found views to the constructor, which sets the
 * public final fields. On failure it throws with the resource name of the missing id. A binding
 * keeps no other state, so it stays tied to the one tree it was built from.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.GradientRoundProgress;
import com.ralrilor.game.pbn.modules.journey.widget.JourneySceneIcon;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The fields are public
 * and final, so callers read views straight from them, and the set of views cannot change after
 * construction.
 */
public final class ItemJourneySceneBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final GradientRoundProgress progressRing;

  /**
   * contentGroup and groupLock are ConstraintLayout Group helpers. Changing a group's visibility
   * changes it for every view the group references, so one call shows or hides a whole set.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageFilterView imageOne;

  @NonNull
  public final ImageFilterView imageTwo;

  @NonNull
  public final ImageFilterView imageThree;

  @NonNull
  public final ImageFilterView imageFour;

  @NonNull
  public final ImageFilterView imageFive;

  @NonNull
  public final ImageFilterView imageSix;

  @NonNull
  public final ImageFilterView imageSeven;

  @NonNull
  public final ImageFilterView imageEight;

  @NonNull
  public final ImageFilterView imageNine;

  @NonNull
  public final ImageFilterView imageTen;

  @NonNull
  public final JourneySceneIcon sceneIcon;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View footerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LeanTextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final Group groupLock;

  @NonNull
  public final ProgressBar gpgProgress;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final JourneySceneIcon ivJourney;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Only stores views and does no lookup or null check. Any caller other than bind must pass views
   * taken from a single item_journey_scene tree.
   */
  public ItemJourneySceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull View dividerView,
      @NonNull GradientRoundProgress progressRing, @NonNull Group contentGroup,
      @NonNull ImageFilterView imageOne, @NonNull ImageFilterView imageTwo,
      @NonNull ImageFilterView imageThree, @NonNull ImageFilterView imageFour,
      @NonNull ImageFilterView imageFive, @NonNull ImageFilterView imageSix,
      @NonNull ImageFilterView imageSeven, @NonNull ImageFilterView imageEight,
      @NonNull ImageFilterView imageNine, @NonNull ImageFilterView imageTen,
      @NonNull JourneySceneIcon sceneIcon, @NonNull ImageView stageBadge,
      @NonNull ImageView badgeImage, @NonNull View footerView, @NonNull TextView labelText,
      @NonNull TextView titleText, @NonNull LeanTextView subtitleText,
      @NonNull TextView detailText, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7, @NonNull ImageView image8, @NonNull ImageView image9, @NonNull ImageView image10, @NonNull Group groupLock, @NonNull ProgressBar gpgProgress, @NonNull ImageView ivTag, @NonNull TextView tvTag, @NonNull JourneySceneIcon ivJourney, @NonNull TextView tvTitle, @NonNull TextView tvSecondTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.progressRing = progressRing;
    this.contentGroup = contentGroup;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.sceneIcon = sceneIcon;
    this.badgeImage = badgeImage;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.groupLock = groupLock;
    this.gpgProgress = gpgProgress;
    this.ivTag = ivTag;
    this.tvTag = tvTag;
    this.ivJourney = ivJourney;
    this.tvTitle = tvTitle;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes. The caller then has to
   * give the view layout params when it adds it to a container.
   */
  @NonNull
  public static ItemJourneySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it. With a
   * null parent and false, the result matches the one-argument overload.
   */
  @NonNull
  public static ItemJourneySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false has two effects. LayoutInflater builds the root's
    // layout params from the parent, and the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_journey_scene, parent, false);
    // Attaching after inflation means bind always receives the layout root, whatever
    // attachToParent says.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree inflated elsewhere. The view passed in must be the item_journey_scene root, since
   * it is cast to ConstraintLayout.
   */
  @NonNull
  public static ItemJourneySceneBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so at a break id holds the view that failed. For
    // example, if background_view is present but divider_view is absent, id equals
    // R.id.divider_view when the break happens. No later view is looked up in that case.
    missingId: {
      id = R.id.background_view;
      // Searches only below rootView, never rootView itself, and returns null when no descendant
      // has the id.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.progress_ring;
      // The lookup is generic, so assigning its result to GradientRoundProgress inserts a cast. A
      // view of a different class under progress_ring throws ClassCastException here instead of
      // reaching the missing-view error.
      GradientRoundProgress progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageFilterView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageFilterView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageFilterView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageFilterView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageFilterView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageFilterView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageFilterView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.image_eight;
      ImageFilterView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.image_nine;
      ImageFilterView imageNine = ViewBindings.findChildViewById(rootView, id);
      if (imageNine == null) {
        break missingId;
      }

      id = R.id.image_ten;
      ImageFilterView imageTen = ViewBindings.findChildViewById(rootView, id);
      if (imageTen == null) {
        break missingId;
      }

      // sceneIcon and, further down, ivJourney are both JourneySceneIcon, but they come from
      // scene_icon and iv_journey, so they are two distinct views.
      id = R.id.scene_icon;
      JourneySceneIcon sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      // The stage binding also looks up stage_badge. Each lookup searches only the tree it is
      // given, so the two items never pick up each other's badge.
      id = R.id.stage_badge;
      ImageView stageBadge = ViewBindings.findChildViewById(rootView, id);
      if (stageBadge == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      LeanTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Field and id names differ here: detailText is the view with id footnote_text.
      id = R.id.footnote_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      // The fully qualified com.ralrilor.game.pbn.R used from here on is the same class as the
      // imported R. These ids come from the same table as those above.
      id = com.ralrilor.game.pbn.R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.image10;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.group_lock;
      Group groupLock = ViewBindings.findChildViewById(rootView, id);
      if (groupLock == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.gpg_progress;
      ProgressBar gpgProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpgProgress == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_journey;
      JourneySceneIcon ivJourney = ViewBindings.findChildViewById(rootView, id);
      if (ivJourney == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }


      // Reached only when every lookup above found its view. The argument order must match the
      // constructor's parameter order. Many arguments share a type, so a misplaced one would
      // compile and bind the wrong view to a field.
      return new ItemJourneySceneBinding((ConstraintLayout) rootView, backgroundView, dividerView,
          progressRing, contentGroup, imageOne, imageTwo, imageThree, imageFour, imageFive,
          imageSix, imageSeven, imageEight, imageNine, imageTen, sceneIcon, stageBadge, badgeImage,
          footerView, labelText, titleText, subtitleText, detailText, image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, groupLock, gpgProgress, ivTag, tvTag, ivJourney, tvTitle, tvSecondTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view. It throws Resources.NotFoundException instead if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every layout variant inflated through this class must contain each id looked up above, or
    // binding ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
