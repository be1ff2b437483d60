/*
 * Holds typed references to the match game screen's views, including two included sub-layouts
 * wrapped in their own binding objects. inflate builds the hierarchy and passes its root to bind,
 * which looks up 33 required children in a fixed order. For the two sub-layout roots, bind also
 * calls the nested binding's bind. The first id that is not found ends the search with a
 * NullPointerException naming it. Ids come partly as numeric literals and partly as R.id
 * constants, both used as plain int lookups; the constructor stores references only, and getRoot
 * returns the top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrilor.game.pbn.R;

import com.noober.background.view.BLLinearLayout;

public final class ActivityMatchgameBinding implements ViewBinding {
  /**
   * Top view of the layout, the object bind was given; every other view here is found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEight;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewSeven;

  @NonNull
  public final ImageView imageViewSix;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView imageViewTwo;

  /**
   * A BLLinearLayout child; bind casts the found view to this class, so the layout must declare it
   * or a subclass under its id.
   */
  @NonNull
  public final BLLinearLayout linearLayout;

  /**
   * Holds the binding built from the child found under the loading id, not that child view; reach
   * the included views through this object.
   */
  @NonNull
  public final LayoutMatchgameLoadingBinding loadingLayout;

  /**
   * Same pattern as loadingLayout, for the load-failure sub-layout.
   */
  @NonNull
  public final LayoutMatchgameLoadfailBinding loadFailLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewEight;

  @NonNull
  public final TextView textViewEleven;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewNine;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewSeven;

  @NonNull
  public final TextView textViewSix;

  @NonNull
  public final TextView textViewTen;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  /**
   * This field and the seven after it are looked up through R.id constants in bind rather than
   * numeric literals; the lookup itself works the same.
   */
  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final ImageView ivRewardGems;

  @NonNull
  public final TextView tvRewardGemsCount;

  @NonNull
  public final ImageView ivRewardMagic;

  @NonNull
  public final TextView tvRewardMagicCount;

  @NonNull
  public final ImageView ivRewardBulb;

  @NonNull
  public final TextView tvRewardBulbCount;

  /**
   * Arguments arrive in bind's lookup order, so loadFailLayout comes before loadingLayout and
   * textViewExtra sits between textViewOne and textViewTwo; fields are assigned by name, so their
   * declaration order is free.
   */
  public ActivityMatchgameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull ImageView imageViewThree, @NonNull ImageView imageViewFour,
      @NonNull ImageView imageViewFive, @NonNull ImageView imageViewSix,
      @NonNull ImageView imageViewSeven, @NonNull ImageView imageViewEight,
      @NonNull LayoutMatchgameLoadfailBinding loadFailLayout,
      @NonNull LayoutMatchgameLoadingBinding loadingLayout, @NonNull BLLinearLayout linearLayout,
      @NonNull LinearLayout llTopLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewOne, @NonNull TextView textViewExtra, @NonNull TextView textViewTwo,
      @NonNull TextView textViewThree, @NonNull TextView textViewFour, @NonNull TextView textViewFive,
      @NonNull TextView textViewSix, @NonNull TextView textViewSeven, @NonNull TextView textViewEight,
      @NonNull TextView textViewNine, @NonNull TextView textViewTen,
      @NonNull TextView textViewEleven, @NonNull ImageView ivFacebook, @NonNull TextView tvFacebook, @NonNull ImageView ivRewardGems, @NonNull TextView tvRewardGemsCount, @NonNull ImageView ivRewardMagic, @NonNull TextView tvRewardMagicCount, @NonNull ImageView ivRewardBulb, @NonNull TextView tvRewardBulbCount) {
    this.rootView = rootView;
    this.imageViewEight = imageViewEight;
    this.imageViewFive = imageViewFive;
    this.imageViewFour = imageViewFour;
    this.imageViewOne = imageViewOne;
    this.imageViewSeven = imageViewSeven;
    this.imageViewSix = imageViewSix;
    this.imageViewThree = imageViewThree;
    this.imageViewTwo = imageViewTwo;
    this.linearLayout = linearLayout;
    // The nested bindings are stored as built in bind, so the sub-layout views they hold are the
    // same objects that sit in this hierarchy.
    this.loadingLayout = loadingLayout;
    this.loadFailLayout = loadFailLayout;
    this.recyclerView = recyclerView;
    this.textViewEight = textViewEight;
    this.textViewEleven = textViewEleven;
    this.textViewFive = textViewFive;
    this.textViewFour = textViewFour;
    this.textViewNine = textViewNine;
    this.textViewOne = textViewOne;
    this.textViewSeven = textViewSeven;
    this.textViewSix = textViewSix;
    this.textViewTen = textViewTen;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.ivFacebook = ivFacebook;
    this.tvFacebook = tvFacebook;
    this.ivRewardGems = ivRewardGems;
    this.tvRewardGemsCount = tvRewardGemsCount;
    this.ivRewardMagic = ivRewardMagic;
    this.tvRewardMagicCount = tvRewardMagicCount;
    this.ivRewardBulb = ivRewardBulb;
    this.tvRewardBulbCount = tvRewardBulbCount;
  }

  /**
   * Returns the top ConstraintLayout, the view to pass to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, leaving the root unattached and without container
   * layout params.
   */
  @NonNull
  public static ActivityMatchgameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityMatchgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent; bind
    // needs that root.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on the first missing child, so this never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root containing all 33 required ids, including the roots of both
   * sub-layouts.
   */
  @NonNull
  public static ActivityMatchgameBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the lookup that failed.
    int id;
    // A null lookup breaks out here; since the block ends in a return, only a break reaches the
    // error path below.
    missingId: {
      id = 2131362602;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException rather than giving null.
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = 2131362677;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = 2131362756;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = 2131362811;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = 2131362838;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = 2131362839;
      ImageView imageViewSix = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSix == null) {
        break missingId;
      }

      id = 2131362840;
      ImageView imageViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeven == null) {
        break missingId;
      }

      id = 2131362858;
      ImageView imageViewEight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEight == null) {
        break missingId;
      }

      id = 2131362987;
      // The sub-layout's root is fetched as a plain View because it is only passed on to the
      // nested bind below, which takes a View.
      View loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here, and whatever it throws escapes
      // directly, without the missing-id message built at the end of this method.
      LayoutMatchgameLoadfailBinding binding_loadFailLayout = LayoutMatchgameLoadfailBinding.bind(loadFailLayout);

      id = 2131362989;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same as the load-failure sub-layout: found as a View, then bound by its own class before
      // the lookups continue.
      LayoutMatchgameLoadingBinding binding_loadingLayout = LayoutMatchgameLoadingBinding.bind(loadingLayout);

      id = 2131363067;
      BLLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363076;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = 2131363538;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363946;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131363958;
      TextView textViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtra == null) {
        break missingId;
      }

      id = 2131363959;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131364027;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131364042;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131364159;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = 2131364191;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = 2131364198;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = 2131364200;
      TextView textViewEight = ViewBindings.findChildViewById(rootView, id);
      if (textViewEight == null) {
        break missingId;
      }

      id = 2131364251;
      TextView textViewNine = ViewBindings.findChildViewById(rootView, id);
      if (textViewNine == null) {
        break missingId;
      }

      id = 2131364291;
      TextView textViewTen = ViewBindings.findChildViewById(rootView, id);
      if (textViewTen == null) {
        break missingId;
      }

      id = 2131364296;
      TextView textViewEleven = ViewBindings.findChildViewById(rootView, id);
      if (textViewEleven == null) {
        break missingId;
      }

      // From here ids come from R.id constants; they are ints like the literals above, so the same
      // lookup and error path apply.
      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.iv_reward_gems;
      ImageView ivRewardGems = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardGems == null) {
        break missingId;
      }

      id = R.id.tv_reward_gems_count;
      TextView tvRewardGemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardGemsCount == null) {
        break missingId;
      }

      id = R.id.iv_reward_magic;
      ImageView ivRewardMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardMagic == null) {
        break missingId;
      }

      id = R.id.tv_reward_magic_count;
      TextView tvRewardMagicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMagicCount == null) {
        break missingId;
      }

      id = R.id.iv_reward_bulb;
      ImageView ivRewardBulb = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardBulb == null) {
        break missingId;
      }

      id = R.id.tv_reward_bulb_count;
      TextView tvRewardBulbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBulbCount == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the nested bindings, not their raw views, are
      // passed on, and the root cast fails with ClassCastException if the layout's top element is
      // not a ConstraintLayout.
      return new ActivityMatchgameBinding((ConstraintLayout) rootView, imageViewOne, imageViewTwo,
          imageViewThree, imageViewFour, imageViewFive, imageViewSix, imageViewSeven, imageViewEight,
          binding_loadFailLayout, binding_loadingLayout, linearLayout, llTopLayout, recyclerView,
          textViewOne, textViewExtra, textViewTwo, textViewThree, textViewFour, textViewFive,
          textViewSix, textViewSeven, textViewEight, textViewNine, textViewTen, textViewEleven, ivFacebook, tvFacebook, ivRewardGems, tvRewardGemsCount, ivRewardMagic, tvRewardMagicCount, ivRewardBulb, tvRewardBulbCount);
    }
    // Converts the last attempted id to its package:type/entry name; for example, if
    // tv_reward_bulb_count is absent, the message ends with id/tv_reward_bulb_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
