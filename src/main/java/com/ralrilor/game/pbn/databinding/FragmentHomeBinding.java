/*
 * Builds one layout's view tree and keeps typed references to its views, so callers need no
 * repeated id lookups. The inflate overloads build the tree from a layout resource and pass its
 * root to bind. bind looks up every required child by id, wraps each included sub-layout in that
 * layout's own binding class, and hands everything to the constructor, which stores the references
 * in public final fields. If a required child is absent, bind stops at the first missing id and
 * throws a NullPointerException naming that resource, so no binding is ever built with a null
 * field.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.common.indicator.MagicIndicator;
import com.ralrilor.game.pbn.common.pageIndicator.PageIndicatorView;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;
import com.ralrilor.game.pbn.widget.AutoBanner;
import com.ralrilor.game.pbn.widget.AutoHideImageView;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Every field is final
 * and is set exactly once in the constructor, so a binding keeps the same view objects for its
 * whole life.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to this type, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * A nested binding rather than a view. It is built by EmptyBannerBinding.bind on the view found
   * under this root, so that sub-layout's own children are reached through it, not through this
   * class.
   */
  @NonNull
  public final EmptyBannerBinding emptyBanner;

  /**
   * A ConstraintLayout Group holds no children of its own; its visibility and elevation are
   * applied to the views it references, so changing this one object affects several views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Looked up with the same id as ivClose, so both fields hold the one view that lookup returns; a
   * change made through either field shows through the other.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  /**
   * Typed as plain View, so the lookup accepts whatever view class sits at that id, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View plainView;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final AutoHideImageView autoHideImage;

  @NonNull
  public final BLView firstBackgroundView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * One of two fields typed as LayoutNetworkErrorBinding; each wraps the view that its own id
   * resolves to, and each is bound separately.
   */
  @NonNull
  public final LayoutNetworkErrorBinding includeNetworkError;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final AutoBanner autoBanner;

  /**
   * One of two SkeletonHomeBinding fields; like the network-error pair, each comes from its own
   * lookup and its own nested bind call.
   */
  @NonNull
  public final SkeletonHomeBinding skeleton;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final BLTextView firstBackgroundText;

  @NonNull
  public final BLTextView secondBackgroundText;

  @NonNull
  public final BLTextView thirdBackgroundText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LeanTextView leanText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final BLView secondBackgroundView;

  @NonNull
  public final BLView thirdBackgroundView;

  /**
   * A ViewPager2, unlike vpHome, which is the older ViewPager class; the two take different
   * adapter types, so code that sets up paging must use the API that matches the field.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final TextView tvStoneCount;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner rvHomeBanner;

  @NonNull
  public final PageIndicatorView bannerIndicator;

  @NonNull
  public final LayoutNetworkErrorBinding layoutNetworkError;

  @NonNull
  public final ImageView ivUndoneBg;

  @NonNull
  public final ImageView ivStoneCountBg;

  @NonNull
  public final ImageView ivDailyBonus;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ViewPager vpHome;

  @NonNull
  public final SkeletonHomeBinding skeletonHome;

  /**
   * Another ConstraintLayout Group, so its visibility is applied to the views it references.
   */
  @NonNull
  public final Group groupIndicator;

  @NonNull
  public final ConstraintLayout layoutUndone;

  @NonNull
  public final AutoHideImageView ivUndone;

  @NonNull
  public final TextView tvUndoneProgress;

  @NonNull
  public final FrameLayout layoutBubble;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDailyBonusGuide;

  @NonNull
  public final View viewDailyBonusTips;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final MagicIndicator tagIndicator;

  @NonNull
  public final View viewIndicatorShadow;

  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull PageIndicatorView pageIndicator, @NonNull EmptyBannerBinding emptyBanner,
      @NonNull Flow flow, @NonNull Group group, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView closeImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull View plainView,
      @NonNull ImageFilterView filterImage, @NonNull ImageView ninthImage,
      @NonNull AutoHideImageView autoHideImage, @NonNull BLView firstBackgroundView,
      @NonNull ImageView tenthImage, @NonNull LinearLayout firstLinearLayout,
      @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull LayoutNetworkErrorBinding includeNetworkError,
      @NonNull ConstraintLayout secondConstraintLayout,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull ConstraintLayout thirdConstraintLayout, @NonNull AutoBanner autoBanner,
      @NonNull Space firstSpace, @NonNull SkeletonHomeBinding skeleton,
      @NonNull Space secondSpace, @NonNull Space thirdSpace,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull BLTextView firstBackgroundText, @NonNull BLTextView secondBackgroundText,
      @NonNull BLTextView thirdBackgroundText, @NonNull TextView fifthText,
      @NonNull LeanTextView leanText, @NonNull TextView sixthText,
      @NonNull BLView secondBackgroundView, @NonNull BLView thirdBackgroundView,
      @NonNull ViewPager2 viewPager2, @NonNull TextView tvStoneCount, @NonNull AppBarLayout appBarLayout, @NonNull Banner rvHomeBanner, @NonNull PageIndicatorView bannerIndicator, @NonNull LayoutNetworkErrorBinding layoutNetworkError, @NonNull ImageView ivUndoneBg, @NonNull ImageView ivStoneCountBg, @NonNull ImageView ivDailyBonus, @NonNull LinearLayout llVip, @NonNull TextView tvVip, @NonNull ViewPager vpHome, @NonNull SkeletonHomeBinding skeletonHome, @NonNull Group groupIndicator, @NonNull ConstraintLayout layoutUndone, @NonNull AutoHideImageView ivUndone, @NonNull TextView tvUndoneProgress, @NonNull FrameLayout layoutBubble, @NonNull ImageView ivBubble, @NonNull ImageView ivClose, @NonNull TextView tvDailyBonusGuide, @NonNull View viewDailyBonusTips, @NonNull ConstraintLayout layoutContent, @NonNull MagicIndicator tagIndicator, @NonNull View viewIndicatorShadow) {
    // Order of these assignments does not matter: each writes a distinct final field from its own
    // parameter, and no field is read before construction ends.
    this.tvStoneCount = tvStoneCount;
    this.appBarLayout = appBarLayout;
    this.rvHomeBanner = rvHomeBanner;
    this.bannerIndicator = bannerIndicator;
    this.layoutNetworkError = layoutNetworkError;
    this.ivUndoneBg = ivUndoneBg;
    this.ivStoneCountBg = ivStoneCountBg;
    this.ivDailyBonus = ivDailyBonus;
    this.llVip = llVip;
    this.tvVip = tvVip;
    this.vpHome = vpHome;
    this.skeletonHome = skeletonHome;
    this.groupIndicator = groupIndicator;
    this.layoutUndone = layoutUndone;
    this.ivUndone = ivUndone;
    this.tvUndoneProgress = tvUndoneProgress;
    this.layoutBubble = layoutBubble;
    this.ivBubble = ivBubble;
    this.ivClose = ivClose;
    this.tvDailyBonusGuide = tvDailyBonusGuide;
    this.viewDailyBonusTips = viewDailyBonusTips;
    this.layoutContent = layoutContent;
    this.tagIndicator = tagIndicator;
    this.viewIndicatorShadow = viewIndicatorShadow;
    this.rootView = rootView;
    this.appBar = appBar;
    this.pageIndicator = pageIndicator;
    this.emptyBanner = emptyBanner;
    this.group = group;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.closeImage = closeImage;
    this.fifthImage = fifthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.plainView = plainView;
    this.ninthImage = ninthImage;
    this.autoHideImage = autoHideImage;
    this.firstBackgroundView = firstBackgroundView;
    this.firstLinearLayout = firstLinearLayout;
    this.firstConstraintLayout = firstConstraintLayout;
    this.includeNetworkError = includeNetworkError;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.autoBanner = autoBanner;
    this.skeleton = skeleton;
    this.magicIndicator = magicIndicator;
    this.fourthText = fourthText;
    this.firstBackgroundText = firstBackgroundText;
    this.secondBackgroundText = secondBackgroundText;
    this.thirdBackgroundText = thirdBackgroundText;
    this.fifthText = fifthText;
    this.leanText = leanText;
    this.sixthText = sixthText;
    this.secondBackgroundView = secondBackgroundView;
    this.thirdBackgroundView = thirdBackgroundView;
    this.viewPager2 = viewPager2;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the CoordinatorLayout
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance that bind received, not a copy or a new lookup.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // the returned tree is detached and its root has none from the XML; the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true a parent must be given, because it is used directly to add the
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The inflater then returns the layout's own root
    // rather than the parent, which is the view bind needs, while a non-null parent still supplies
    // layout parameters for that root.
    View root = inflater.inflate(2131558657, parent, false);
    if (attachToParent) {
      // Adds the root by hand only after inflation, so the parent gains exactly one child from
      // this call.
      parent.addView(root);
    }
    // Any required child missing from the new tree makes bind throw, so this method either returns
    // a complete binding or throws; no partly bound object escapes.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere. The view given must be a CoordinatorLayout and must
   * contain every required child somewhere below it.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so that, after a break, the error can name the view that
    // was not found.
    int id;
    // Any required child that is not found breaks out to the error below.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the first in this order is reported. ViewBindings.findChildViewById searches the
      // children of rootView, not rootView itself.
      id = 2131361943;
      // The lookup is generic over the view type, so the cast happens at this assignment; a view
      // of another class at this id throws ClassCastException here rather than breaking to the
      // missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131361982;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131362282;
      // An included layout is first found as a plain View, so any view class passes this check;
      // its specific structure is checked by the nested bind that follows.
      View emptyBanner = ViewBindings.findChildViewById(rootView, id);
      if (emptyBanner == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included view and can throw its own
      // missing-view error before any later lookup here runs.
      EmptyBannerBinding binding_emptyBanner = EmptyBannerBinding.bind(emptyBanner);

      id = 2131362401;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131362443;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362592;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362612;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This id comes from the imported R class, not a numeric constant. The same id is used again
      // for ivClose, so both lookups return the same view.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362638;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362645;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131362700;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131362770;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131362771;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = 2131362852;
      // Accepts any view class at this id, since the target type is View; only a null result
      // breaks out.
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      id = 2131362886;
      ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = 2131362890;
      ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = 2131362937;
      AutoHideImageView autoHideImage = ViewBindings.findChildViewById(rootView, id);
      if (autoHideImage == null) {
        break missingId;
      }

      id = 2131362938;
      BLView firstBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (firstBackgroundView == null) {
        break missingId;
      }

      id = 2131362939;
      ImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = 2131362976;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131362980;
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = 2131362991;
      View includeNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworkError == null) {
        break missingId;
      }
      // Same two-step pattern as emptyBanner: the nested bind runs right after the presence check,
      // so a fault inside the included layout stops binding at this point.
      LayoutNetworkErrorBinding binding_includeNetworkError = LayoutNetworkErrorBinding.bind(includeNetworkError);

      id = 2131363005;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = 2131363079;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363380;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = 2131363533;
      AutoBanner autoBanner = ViewBindings.findChildViewById(rootView, id);
      if (autoBanner == null) {
        break missingId;
      }

      id = 2131363548;
      Space firstSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstSpace == null) {
        break missingId;
      }

      id = 2131363601;
      // Found as a plain View so that the nested SkeletonHomeBinding.bind can validate the
      // included layout itself.
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // This nested bind and the one for skeletonHome below are separate calls on whatever views
      // their two ids resolve to.
      SkeletonHomeBinding binding_skeleton = SkeletonHomeBinding.bind(skeleton);

      id = 2131363641;
      Space secondSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      id = 2131363642;
      Space thirdSpace = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpace == null) {
        break missingId;
      }

      id = 2131363699;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131363865;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363866;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363886;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363896;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363998;
      BLTextView firstBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (firstBackgroundText == null) {
        break missingId;
      }

      id = 2131364045;
      BLTextView secondBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (secondBackgroundText == null) {
        break missingId;
      }

      id = 2131364211;
      BLTextView thirdBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (thirdBackgroundText == null) {
        break missingId;
      }

      id = 2131364253;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131364308;
      LeanTextView leanText = ViewBindings.findChildViewById(rootView, id);
      if (leanText == null) {
        break missingId;
      }

      id = 2131364327;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131364396;
      BLView secondBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (secondBackgroundView == null) {
        break missingId;
      }

      id = 2131364417;
      BLView thirdBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (thirdBackgroundView == null) {
        break missingId;
      }

      id = 2131364462;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // From here on the ids come from R constants. Lookup order, failure handling and the error
      // message work the same way as for the numeric ids above.
      id = R.id.tv_stone_count;
      TextView tvStoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneCount == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_home_banner;
      Banner rvHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeBanner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      PageIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      // Second included layout bound with LayoutNetworkErrorBinding; it fails in the same way as
      // includeNetworkError if the view or its inner children are missing.
      View layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }
      // Wraps the view found just above; the resulting binding, not the raw view, is what the
      // constructor receives for this slot.
      LayoutNetworkErrorBinding binding_layoutNetworkError = LayoutNetworkErrorBinding.bind(layoutNetworkError);

      id = R.id.iv_undone_bg;
      ImageView ivUndoneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUndoneBg == null) {
        break missingId;
      }

      id = R.id.iv_stone_count_bg;
      ImageView ivStoneCountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoneCountBg == null) {
        break missingId;
      }

      id = R.id.iv_daily_bonus;
      ImageView ivDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBonus == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vp_home;
      ViewPager vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      id = R.id.skeleton_home;
      // Again found as a plain View so that only its presence is checked before the nested bind
      // runs.
      View skeletonHome = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHome == null) {
        break missingId;
      }
      // Any missing child inside this included layout throws from SkeletonHomeBinding.bind, so the
      // lookups that follow are never reached.
      SkeletonHomeBinding binding_skeletonHome = SkeletonHomeBinding.bind(skeletonHome);

      id = R.id.group_indicator;
      // Needs a Group at this id; a view of any other class throws ClassCastException at this
      // assignment rather than reaching the missing-view error below.
      Group groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.layout_undone;
      ConstraintLayout layoutUndone = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndone == null) {
        break missingId;
      }

      id = R.id.iv_undone;
      AutoHideImageView ivUndone = ViewBindings.findChildViewById(rootView, id);
      if (ivUndone == null) {
        break missingId;
      }

      id = R.id.tv_undone_progress;
      TextView tvUndoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoneProgress == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      FrameLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.iv_bubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      // Same id as closeImage, so this lookup succeeds whenever that earlier one did and returns
      // that same view; the null check here can only fail if the earlier one would have.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_daily_bonus_guide;
      TextView tvDailyBonusGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyBonusGuide == null) {
        break missingId;
      }

      id = R.id.view_daily_bonus_tips;
      View viewDailyBonusTips = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyBonusTips == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // A second MagicIndicator under the same root; each is found by its own id and stored in its
      // own field.
      id = R.id.tag_indicator;
      MagicIndicator tagIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tagIndicator == null) {
        break missingId;
      }

      id = R.id.view_indicator_shadow;
      // Last lookup in the block; once it passes, every check has succeeded and the code below the
      // block is only reachable by a break.
      View viewIndicatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorShadow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to CoordinatorLayout
      // happens here, after all lookups, so a root of the wrong type is reported only when all its
      // children exist.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, pageIndicator,
          binding_emptyBanner, flow, group, firstImage, secondImage, closeImage, fourthImage,
          fifthImage, sixthImage, seventhImage, eighthImage, plainView, filterImage, ninthImage,
          autoHideImage, firstBackgroundView, tenthImage, firstLinearLayout,
          firstConstraintLayout, binding_includeNetworkError, secondConstraintLayout,
          secondLinearLayout, thirdConstraintLayout, autoBanner, firstSpace, binding_skeleton,
          secondSpace, thirdSpace, magicIndicator, firstText, secondText, thirdText, fourthText,
          firstBackgroundText, secondBackgroundText, thirdBackgroundText, fifthText, leanText,
          sixthText, secondBackgroundView, thirdBackgroundView, viewPager2, tvStoneCount, appBarLayout, rvHomeBanner, bannerIndicator, binding_layoutNetworkError, ivUndoneBg, ivStoneCountBg, ivDailyBonus, llVip, tvVip, vpHome, binding_skeletonHome, groupIndicator, layoutUndone, ivUndone, tvUndoneProgress, layoutBubble, ivBubble, ivClose, tvDailyBonusGuide, viewDailyBonusTips, layoutContent, tagIndicator, viewIndicatorShadow);
    }
    // Only reached through a break, with id still holding the id that failed. getResourceName
    // turns it into the package:type/entry form, so a failure on R.id.tv_vip gives a name ending
    // in :id/tv_vip. It throws Resources.NotFoundException instead if the id is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because the lookup returned null; callers of inflate or
    // bind get this exception and never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
