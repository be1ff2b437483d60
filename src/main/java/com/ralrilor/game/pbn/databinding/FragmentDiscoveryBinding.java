/*
 * Binds the discovery screen's layout to typed view references: the app bar, the content list, two
 * included loading and network-error layouts, and the today card, title bar and counter views.
 * Callers get an instance from inflate, which inflates the layout and passes its root to bind, or
 * from bind on an existing tree. bind looks up each required child in a fixed order, stops at the
 * first one missing and reports its resource name. Otherwise it passes all the views to the
 * constructor, which stores them in final fields. Four of those fields are second names for
 * objects already held by other fields, so both names always point to the same view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.modules.daily.ui.DailyRecommendView;

/**
 * Implements ViewBinding with a CoordinatorLayout root. No field can be null on a returned
 * instance, because bind throws before construction whenever any lookup fails.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageFilterView filterFirst;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final DailyRecommendView dailyRecommend;

  @NonNull
  public final ImageFilterView filterSecond;

  @NonNull
  public final ImageView imageFourth;

  /**
   * A binding for the included loading layout, built in bind from the child it found, so the
   * included layout's own children are typed fields here too.
   */
  @NonNull
  public final LoadingDiscoveryBinding loadingBinding;

  /**
   * Wraps the included network-error layout the same way that loadingBinding wraps the loading
   * layout.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkErrorBinding;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final BLTextView textFirst;

  @NonNull
  public final BLTextView textSecond;

  @NonNull
  public final BLTextView textThird;

  @NonNull
  public final BLTextView textFourth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final BLView blankView;

  @NonNull
  public final View dividerThird;

  /** The same views as appBar, recyclerList, loadingBinding and networkErrorBinding, under the names the discovery page reads. */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Assigned from the same constructor argument as recyclerList. Both fields are final, so they
   * stay the same RecyclerView for the life of the binding.
   */
  @NonNull
  public final RecyclerView rvDiscovery;

  /**
   * The same object as loadingBinding, assigned from one constructor argument.
   */
  @NonNull
  public final LoadingDiscoveryBinding loadingDiscovery;

  /**
   * The same object as networkErrorBinding, despite the different name.
   */
  @NonNull
  public final LayoutNetworkErrorBinding loadingError;

  /** The today card, the title bar and the counters of the discovery page. */
  @NonNull
  public final TextView tvStoneCount;

  @NonNull
  public final ImageView ivDailySignIn;

  @NonNull
  public final View viewDailyBonusTips;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivReward2;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView ivTodayProcess;

  /**
   * Found through its own id in bind, separately from dailyRecommend, so the two fields hold
   * whichever views carry those two ids even though they share a type.
   */
  @NonNull
  public final DailyRecommendView ivToday;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final ConstraintLayout layoutToday;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final ImageView ivStoneCountBg;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBarShadow;

  /**
   * Typed only as View, so callers that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View layoutSkeleton;

  /**
   * Only stores the views it is given and checks nothing. bind is what ensures every argument is
   * non-null and comes from a single tree. The long argument order must match the call in bind
   * exactly, since many adjacent arguments share a type and a swap would still compile.
   */
  public FragmentDiscoveryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier, @NonNull Flow flow,
      @NonNull ImageView imageFirst, @NonNull ImageView imageFifth, @NonNull ImageView imageSecond,
      @NonNull ImageFilterView filterFirst, @NonNull ImageView imageSixth,
      @NonNull ImageFilterView filterThird, @NonNull ImageView imageThird,
      @NonNull DailyRecommendView dailyRecommend, @NonNull ImageFilterView filterSecond,
      @NonNull ImageView imageFourth, @NonNull ConstraintLayout contentLayout,
      @NonNull LoadingDiscoveryBinding loadingBinding,
      @NonNull LayoutNetworkErrorBinding networkErrorBinding, @NonNull RecyclerView recyclerList,
      @NonNull BLTextView textFirst, @NonNull BLTextView textSecond, @NonNull TextView labelFifth,
      @NonNull BLTextView textThird, @NonNull BLTextView textFourth, @NonNull TextView labelFourth,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond,
      @NonNull TextView labelThird, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull BLView blankView, @NonNull View dividerThird,
      @NonNull TextView tvStoneCount,
      @NonNull ImageView ivDailySignIn,
      @NonNull View viewDailyBonusTips,
      @NonNull TextView tvMonth,
      @NonNull TextView tvDay,
      @NonNull ImageView ivReward2,
      @NonNull TextView tvCount2,
      @NonNull TextView tvPick,
      @NonNull ImageView ivReward,
      @NonNull TextView tvCount,
      @NonNull ImageView ivTodayProcess,
      @NonNull DailyRecommendView ivToday,
      @NonNull TextView tvSeeAll,
      @NonNull ConstraintLayout layoutToday,
      @NonNull TextView tvReward,
      @NonNull ImageView ivStoneCountBg,
      @NonNull View viewActionBar,
      @NonNull TextView tvTitle,
      @NonNull View viewBarShadow,
      @NonNull View layoutSkeleton) {
    this.rootCoordinator = rootView;
    this.appBar = appBar;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.filterFirst = filterFirst;
    this.imageThird = imageThird;
    this.dailyRecommend = dailyRecommend;
    this.filterSecond = filterSecond;
    this.imageFourth = imageFourth;
    this.loadingBinding = loadingBinding;
    this.networkErrorBinding = networkErrorBinding;
    this.recyclerList = recyclerList;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.blankView = blankView;
    this.dividerThird = dividerThird;
    // These four alias fields get the very objects stored just above, so appBar == appBarLayout,
    // and the same holds for the list and both included bindings.
    this.appBarLayout = appBar;
    this.rvDiscovery = recyclerList;
    this.loadingDiscovery = loadingBinding;
    this.loadingError = networkErrorBinding;
    this.tvStoneCount = tvStoneCount;
    this.ivDailySignIn = ivDailySignIn;
    this.viewDailyBonusTips = viewDailyBonusTips;
    this.tvMonth = tvMonth;
    this.tvDay = tvDay;
    this.ivReward2 = ivReward2;
    this.tvCount2 = tvCount2;
    this.tvPick = tvPick;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
    this.ivTodayProcess = ivTodayProcess;
    this.ivToday = ivToday;
    this.tvSeeAll = tvSeeAll;
    this.layoutToday = layoutToday;
    this.tvReward = tvReward;
    this.ivStoneCountBg = ivStoneCountBg;
    this.viewActionBar = viewActionBar;
    this.tvTitle = tvTitle;
    this.viewBarShadow = viewBarShadow;
    this.layoutSkeleton = layoutSkeleton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same coordinator instance that bind received as its root.
    return rootCoordinator;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The inflater then returns the layout's own root rather
    // than the parent, and a non-null parent still supplies layout params.
    View root = inflater.inflate(2131558647, parent, false);
    // Attaches by hand after inflation. Passing true with a null parent throws at addView, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that was not found.
    // Only a run in which every lookup succeeds reaches the return inside.
    missingId: {
      id = 2131361943;
      // findChildViewById searches the descendants of rootView and gives null when no view has the
      // id. Because the checks run in this order, the first absent view decides the reported id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id and the later named ids come from the imported R class rather than numeric
      // literals. They pass through the same null check and the same error path as the rest.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362398;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131362645;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362700;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = 2131362830;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362832;
      ImageFilterView filterFirst = ViewBindings.findChildViewById(rootView, id);
      if (filterFirst == null) {
        break missingId;
      }

      id = 2131362857;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = 2131362886;
      ImageFilterView filterThird = ViewBindings.findChildViewById(rootView, id);
      if (filterThird == null) {
        break missingId;
      }

      id = 2131362890;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131362927;
      DailyRecommendView dailyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (dailyRecommend == null) {
        break missingId;
      }

      id = 2131362928;
      ImageFilterView filterSecond = ViewBindings.findChildViewById(rootView, id);
      if (filterSecond == null) {
        break missingId;
      }

      id = 2131362936;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131362974;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363089;
      // Found as a plain View first, because only the included layout's own binding class knows
      // its children.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind resolves the inner children of the loading layout. It can fail by itself
      // before the lookups after it run.
      LoadingDiscoveryBinding binding_loadingLayout = LoadingDiscoveryBinding.bind(loadingLayout);

      id = 2131363090;
      View linearlayoutError = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutError == null) {
        break missingId;
      }
      // Same two-step wrapping for the network-error layout. The resulting binding feeds both
      // networkErrorBinding and loadingError.
      LayoutNetworkErrorBinding binding_linearlayoutError = LayoutNetworkErrorBinding.bind(linearlayoutError);

      id = 2131363526;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131363887;
      BLTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363888;
      BLTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363897;
      TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = 2131363899;
      BLTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131364113;
      BLTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131364186;
      TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = 2131364214;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131364253;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131364291;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131364386;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131364391;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = 2131364396;
      BLView blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = 2131364446;
      View dividerThird = ViewBindings.findChildViewById(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      // The today card, counters and title bar views from here on are all required. Removing any
      // of them from the layout makes every bind call throw.
      id = R.id.tv_stone_count;
      TextView tvStoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneCount == null) {
        break missingId;
      }

      id = R.id.iv_daily_sign_in;
      ImageView ivDailySignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySignIn == null) {
        break missingId;
      }

      id = R.id.view_daily_bonus_tips;
      View viewDailyBonusTips = ViewBindings.findChildViewById(rootView, id);
      if (viewDailyBonusTips == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_reward2;
      ImageView ivReward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReward2 == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tvPick;
      TextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.iv_today_process;
      ImageView ivTodayProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayProcess == null) {
        break missingId;
      }

      // Looked up by a different id from dailyRecommend, so this can be a second
      // DailyRecommendView in the same tree.
      id = R.id.iv_today;
      DailyRecommendView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.layout_today;
      ConstraintLayout layoutToday = ViewBindings.findChildViewById(rootView, id);
      if (layoutToday == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.iv_stone_count_bg;
      ImageView ivStoneCountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoneCountBg == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      View viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      id = R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups pass. A layout with another root
      // type fails here with a cast error rather than the missing-view message.
      return new FragmentDiscoveryBinding((CoordinatorLayout) rootView, appBar, barrier, flow,
          imageFirst, imageFifth, imageSecond, filterFirst, imageSixth, filterThird, imageThird,
          dailyRecommend, filterSecond, imageFourth, contentLayout, binding_loadingLayout,
          binding_linearlayoutError, recyclerList, textFirst, textSecond, labelFifth, textThird,
          textFourth, labelFourth, labelFirst, labelSecond, labelThird, dividerFirst,
          dividerSecond, blankView, dividerThird, tvStoneCount, ivDailySignIn, viewDailyBonusTips, tvMonth, tvDay, ivReward2, tvCount2, tvPick, ivReward, tvCount, ivTodayProcess, ivToday, tvSeeAll, layoutToday, tvReward, ivStoneCountBg, viewActionBar, tvTitle, viewBarShadow, layoutSkeleton);
    }
    // getResourceName turns the stored id into a name of the form package:type/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the tv_title lookup returned null, id equals R.id.tv_title at the break, and
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
