/*
 * Gives typed access to the views of the fragment_mine layout, so callers can reach them without
 * calling findViewById themselves. The inflate overloads inflate that layout, attach it to a
 * parent if asked, and pass the root to bind. bind looks up each required child id in a fixed
 * order and stops at the first one it cannot find. When every lookup succeeds, bind hands the
 * views to the constructor, which fills the public final fields and keeps the CoordinatorLayout
 * root for getRoot. A missing id ends in a NullPointerException that names the resource, so
 * dropping or renaming any looked-up id in the layout fails at bind time rather than on a later
 * field access.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.common.indicator.MagicIndicator;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

/**
 * Every field is public final and set once by the constructor, so one instance describes one
 * inflated view tree. Calling inflate again gives a new instance holding new views, not a
 * refreshed copy of this one.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout only after every child lookup has passed. A layout
   * whose root has another type therefore fails with ClassCastException at the return, not with
   * the missing-id error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This field is typed as plain View, so any view class under R.id.view_title_bg satisfies bind.
   * The same holds for viewDailyBonusTips, layerVip, layerLoginGet and viewTop, which are also
   * typed View.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * This is a different view from viewpager2, because each comes from its own id: R.id.view_pager
   * here and R.id.viewpager2 there. A view carries only one id, so the two fields can never point
   * at the same pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewDailyBonusTips;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvPendingReceive;

  @NonNull
  public final TextView tvMagicCount;

  @NonNull
  public final TextView tvGemCount;

  @NonNull
  public final TextView tvFinishedNum;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountFinish;

  @NonNull
  public final TextView tvBulbCount;

  /**
   * This is one of two RecyclerView fields. It comes from R.id.rcv_received_achievement, while
   * rvMine comes from R.id.rvMine, so the two lists are separate views and each is set up on its
   * own.
   */
  @NonNull
  public final RecyclerView rcvReceivedAchievement;

  @NonNull
  public final View layerVip;

  @NonNull
  public final View layerLoginGet;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ImageView ivDailyBonus;

  @NonNull
  public final ImageView ivBulb;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ConstraintLayout clMyAchievement;

  @NonNull
  public final ConstraintLayout clBecomePrime;

  /**
   * This is a second AppBarLayout, found under R.id.app_bar_layout, while appBar is found under
   * R.id.appBar. Both must be in the layout for bind to succeed, and they are distinct views.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageFilterView ivSetting;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BLView blVHeaderBg;

  @NonNull
  public final ConstraintLayout clProfile;

  /**
   * This field uses the app's own SuperEllipseView type. Assigning the generic lookup result to
   * that type adds a class check, so the view under R.id.ivAvatar must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SuperEllipseView ivAvatar;

  @NonNull
  public final ImageFilterView ivAvatarFrame;

  @NonNull
  public final ImageFilterView ivCollect;

  @NonNull
  public final ImageView ivGoShop;

  @NonNull
  public final ImageFilterView ivGoToSign;

  @NonNull
  public final ImageFilterView ivMessage;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageFilterView ivShare;

  /**
   * The field is typed as the background library's BLConstraintLayout. The same type check applies
   * here as for tv7 (BLTextView) and for blVHeaderBg and vLine (BLView): a plain ConstraintLayout,
   * TextView or View under those ids makes bind throw.
   */
  @NonNull
  public final BLConstraintLayout llNameContainer;

  @NonNull
  public final ConstraintLayout llSignInNew;

  /**
   * The app's MagicIndicator class is required at R.id.magicIndicator. The typed local in bind
   * rejects any other view class with ClassCastException.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final BLTextView tv7;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGoTopup;

  /**
   * bind looks this view up with a literal integer id instead of an R.id field. If it is absent,
   * the error path turns that integer into a resource name in the same way as for the other ids.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignState;

  /**
   * Like tvInfo and tvGoShopCollect, this view is found through a literal integer id in bind
   * rather than an R.id constant.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The field is camelCase, but its id is the snake_case R.id.v_line. Renaming the id in the
   * layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final BLView vLine;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager2 viewpager2;

  public FragmentMineBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BLView blVEmpty, @NonNull BLView blVHeaderBg,
      @NonNull ConstraintLayout clProfile, @NonNull ImageView iv2,
      @NonNull ImageView iv4, @NonNull SuperEllipseView ivAvatar,
      @NonNull ImageFilterView ivAvatarFrame, @NonNull ImageFilterView ivCollect,
      @NonNull ImageView ivCoin, @NonNull ImageView ivGoShop,
      @NonNull ImageView ivGoSign, @NonNull ImageFilterView ivGoToSign,
      @NonNull ImageFilterView ivMessage, @NonNull ImageFilterView ivMessageDot,
      @NonNull ImageView ivNotify, @NonNull ImageView ivRank,
      @NonNull ImageFilterView ivReturn, @NonNull ImageFilterView ivSetting,
      @NonNull ImageFilterView ivShare, @NonNull ImageView ivVipSign,
      @NonNull ImageFilterView llCreate, @NonNull BLConstraintLayout llNameContainer,
      @NonNull ConstraintLayout llSignIn, @NonNull ConstraintLayout llSignInNew,
      @NonNull BLLinearLayout llStatus0, @NonNull BLLinearLayout llStatus1,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView rvMine,
      @NonNull TextView tv0, @NonNull BLTextView tv7, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvGoTopup,
      @NonNull TextView tvGoShopCollect, @NonNull TextView tvGoToSignIn,
      @NonNull TextView tvInfo, @NonNull TextView tvLike, @NonNull TextView tvPublish,
      @NonNull TextView tvSignDay, @NonNull TextView tvSignState, @NonNull TextView tvTitle,
      @NonNull BLView vLine, @NonNull View viewTop,
      @NonNull ViewPager2 viewpager2,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clBecomePrime,
      @NonNull ConstraintLayout clMyAchievement,
      @NonNull ImageView ivAvatarBg,
      @NonNull ImageView ivBulb,
      @NonNull ImageView ivDailyBonus,
      @NonNull ImageView ivMagic,
      @NonNull ImageView ivSync,
      @NonNull ImageView ivWallet,
      @NonNull View layerLoginGet,
      @NonNull View layerVip,
      @NonNull RecyclerView rcvReceivedAchievement,
      @NonNull TextView tvBulbCount,
      @NonNull TextView tvCountFinish,
      @NonNull TextView tvCountdown,
      @NonNull TextView tvFinishedNum,
      @NonNull TextView tvGemCount,
      @NonNull TextView tvMagicCount,
      @NonNull TextView tvPendingReceive,
      @NonNull TextView tvSyncTime,
      @NonNull TextView tvUserName,
      @NonNull TextView tvVipTips,
      @NonNull View viewDailyBonusTips,
      @NonNull ViewPager2 viewPager,
      @NonNull View viewTitleBg) {
    // Each assignment is independent of the others, so their order has no effect. Only the order
    // of the parameters must match the argument list in bind.
    this.rootView = rootView;
    this.viewTitleBg = viewTitleBg;
    this.viewPager = viewPager;
    this.viewDailyBonusTips = viewDailyBonusTips;
    this.tvVipTips = tvVipTips;
    this.tvUserName = tvUserName;
    this.tvSyncTime = tvSyncTime;
    this.tvPendingReceive = tvPendingReceive;
    this.tvMagicCount = tvMagicCount;
    this.tvGemCount = tvGemCount;
    this.tvFinishedNum = tvFinishedNum;
    this.tvCountdown = tvCountdown;
    this.tvCountFinish = tvCountFinish;
    this.tvBulbCount = tvBulbCount;
    this.rcvReceivedAchievement = rcvReceivedAchievement;
    this.layerVip = layerVip;
    this.layerLoginGet = layerLoginGet;
    this.ivWallet = ivWallet;
    this.ivSync = ivSync;
    this.ivMagic = ivMagic;
    this.ivDailyBonus = ivDailyBonus;
    this.ivBulb = ivBulb;
    this.ivAvatarBg = ivAvatarBg;
    this.clMyAchievement = clMyAchievement;
    this.clBecomePrime = clBecomePrime;
    this.appBarLayout = appBarLayout;
    this.ivSetting = ivSetting;
    this.appBar = appBar;
    this.blVHeaderBg = blVHeaderBg;
    this.clProfile = clProfile;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivCollect = ivCollect;
    this.ivGoShop = ivGoShop;
    this.ivGoToSign = ivGoToSign;
    this.ivMessage = ivMessage;
    this.ivNotify = ivNotify;
    this.ivShare = ivShare;
    this.llNameContainer = llNameContainer;
    this.llSignInNew = llSignInNew;
    this.magicIndicator = magicIndicator;
    this.rvMine = rvMine;
    this.tv0 = tv0;
    this.tv7 = tv7;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvGoTopup = tvGoTopup;
    this.tvInfo = tvInfo;
    this.tvLike = tvLike;
    this.tvSignDay = tvSignDay;
    this.tvSignState = tvSignState;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewTop = viewTop;
    this.viewpager2 = viewpager2;
  }

  /**
   * Returns the root that was passed to the constructor, which is the same object on every call.
   * The ViewBinding interface exposes it so generic code can reach the view tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_* attributes on the root have no container to resolve
   * against and the view is not attached to anything. Whoever calls this must add the returned
   * root to a container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout params for the root. Attaching
   * the root is still done by this method, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root; with true it would return the
    // parent instead, and bind would search the wrong tree. Attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException, so the
    // flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the binding always wraps the layout
    // root and never the parent.
    return bind(root);
  }

  /**
   * Resolves each required child of an already inflated tree, such as a view inflated elsewhere,
   * and returns a binding only when all of them are found with the declared types.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the lookup most recently attempted. When a break jumps out of the block, it
    // is exactly the id of the view that was not found.
    int id;
    // The labeled block gives a single exit for failure. Any null lookup breaks out to the code
    // after the block, which skips the constructor call and reaches the throw.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches only the root's descendants, so the root can never match.
      // Assigning the generic result to a typed local adds a class check, so a view of the wrong
      // type throws ClassCastException here rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in this fixed order and only the first missing id is reported. If several ids
      // are gone, each run of bind reveals just the next one.
      id = R.id.blVEmpty;
      BLView blVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (blVEmpty == null) {
        break missingId;
      }

      id = R.id.blVHeaderBg;
      BLView blVHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (blVHeaderBg == null) {
        break missingId;
      }

      id = R.id.clProfile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SuperEllipseView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageFilterView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageFilterView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivGoShop;
      ImageView ivGoShop = ViewBindings.findChildViewById(rootView, id);
      if (ivGoShop == null) {
        break missingId;
      }

      id = R.id.ivGoSign;
      ImageView ivGoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivGoSign == null) {
        break missingId;
      }

      id = R.id.ivGoToSign;
      ImageFilterView ivGoToSign = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToSign == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageFilterView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageDot;
      ImageFilterView ivMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDot == null) {
        break missingId;
      }

      id = R.id.ivNotify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageFilterView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageFilterView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageFilterView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVipSign;
      ImageView ivVipSign = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSign == null) {
        break missingId;
      }

      id = R.id.llCreate;
      ImageFilterView llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llNameContainer;
      BLConstraintLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      ConstraintLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.llSignInNew;
      ConstraintLayout llSignInNew = ViewBindings.findChildViewById(rootView, id);
      if (llSignInNew == null) {
        break missingId;
      }

      id = R.id.llStatus0;
      BLLinearLayout llStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (llStatus0 == null) {
        break missingId;
      }

      id = R.id.llStatus1;
      BLLinearLayout llStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (llStatus1 == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rvMine;
      RecyclerView rvMine = ViewBindings.findChildViewById(rootView, id);
      if (rvMine == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv7;
      BLTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvGoTopup;
      TextView tvGoTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTopup == null) {
        break missingId;
      }

      // The id here is a literal integer instead of an R.id field. It is kept in id like the
      // others, so if the view is missing, the error message still shows its resource name.
      id = 2131364030;
      TextView tvGoShopCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShopCollect == null) {
        break missingId;
      }

      id = R.id.tvGoToSignIn;
      TextView tvGoToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSignIn == null) {
        break missingId;
      }

      id = 2131364032;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tvSignState;
      TextView tvSignState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignState == null) {
        break missingId;
      }

      id = 2131364334;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The snake_case id v_line fills the camelCase local and field vLine.
      id = R.id.v_line;
      BLView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // From this point the lookups switch to snake_case ids. They still follow one fixed order,
      // so a missing id here is reported only after every camelCase lookup above has passed.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_become_prime;
      ConstraintLayout clBecomePrime = ViewBindings.findChildViewById(rootView, id);
      if (clBecomePrime == null) {
        break missingId;
      }

      id = R.id.cl_my_achievement;
      ConstraintLayout clMyAchievement = ViewBindings.findChildViewById(rootView, id);
      if (clMyAchievement == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_bulb;
      ImageView ivBulb = ViewBindings.findChildViewById(rootView, id);
      if (ivBulb == null) {
        break missingId;
      }

      id = R.id.iv_daily_bonus;
      ImageView ivDailyBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyBonus == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_sync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layer_login_get;
      View layerLoginGet = ViewBindings.findChildViewById(rootView, id);
      if (layerLoginGet == null) {
        break missingId;
      }

      id = R.id.layer_vip;
      View layerVip = ViewBindings.findChildViewById(rootView, id);
      if (layerVip == null) {
        break missingId;
      }

      id = R.id.rcv_received_achievement;
      RecyclerView rcvReceivedAchievement = ViewBindings.findChildViewById(rootView, id);
      if (rcvReceivedAchievement == null) {
        break missingId;
      }

      id = R.id.tv_bulb_count;
      TextView tvBulbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBulbCount == null) {
        break missingId;
      }

      id = R.id.tv_count_finish;
      TextView tvCountFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvCountFinish == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_finished_num;
      TextView tvFinishedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedNum == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_magic_count;
      TextView tvMagicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_receive;
      TextView tvPendingReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingReceive == null) {
        break missingId;
      }

      id = R.id.tv_sync_time;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.view_daily_bonus_tips;
      View viewDailyBonusTips = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyBonusTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return after it means every id above was found.
      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The order of the arguments must match the constructor's parameter list exactly. Many
      // parameters share a type such as TextView or ImageView, so two swapped arguments would
      // still compile but would silently put the wrong view into a field.
      return new FragmentMineBinding((CoordinatorLayout) rootView, appBar, blVEmpty, blVHeaderBg,
          clProfile, iv2, iv4, ivAvatar, ivAvatarFrame, ivCollect, ivCoin, ivGoShop, ivGoSign,
          ivGoToSign, ivMessage, ivMessageDot, ivNotify, ivRank, ivReturn, ivSetting, ivShare,
          ivVipSign, llCreate, llNameContainer, llSignIn, llSignInNew, llStatus0, llStatus1,
          magicIndicator, rvMine, tv0, tv7, tvFans, tvFollow, tvGoTopup, tvGoShopCollect,
          tvGoToSignIn, tvInfo, tvLike, tvPublish, tvSignDay, tvSignState, tvTitle, vLine, viewTop,
          viewpager2, appBarLayout, clBecomePrime, clMyAchievement, ivAvatarBg, ivBulb, ivDailyBonus, ivMagic, ivSync, ivWallet, layerLoginGet, layerVip, rcvReceivedAchievement, tvBulbCount, tvCountFinish, tvCountdown, tvFinishedNum, tvGemCount, tvMagicCount, tvPendingReceive, tvSyncTime, tvUserName, tvVipTips, viewDailyBonusTips, viewPager, viewTitleBg);
    }
    // This line is reached only through a break, so id names the first absent view.
    // getResourceName turns it into a package:type/entry string. For example, if R.id.ivShare is
    // missing, every lookup through ivSetting passes, id becomes R.id.ivShare, the break lands
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind. A missing view
    // stops the caller at once rather than leaving fields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
