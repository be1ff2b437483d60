/*
 * Exposes the children of one FrameLayout-rooted layout as public final fields, so screen code
 * needs no id lookups of its own. inflate builds the view tree from a layout resource and hands
 * its root to bind. bind looks up each required child by id in a fixed order, stops at the first
 * absent one and throws an exception naming its id. Only when every lookup succeeds does bind call
 * the constructor with the found views. The view found for the network-error id is wrapped in a
 * LayoutNetworkErrorBinding, and four trailing fields hold objects that are also stored in other
 * fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.AutoGifView;

/**
 * Every field is final and set once by the constructor, so an instance keeps pointing at the tree
 * it was bound to. To work with a newly inflated tree, call inflate or bind again and use the new
 * instance.
 */
public final class ActivityColoringActivityBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is cast to FrameLayout only after every child lookup has
   * succeeded, so a root of another class that has all children present fails with
   * ClassCastException at the return in bind, not with the missing-id exception.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each field's declared type is the type of the local that bind assigns from
   * ViewBindings.findChildViewById, whose generic result is cast to that type on assignment. A
   * view with the right id but an unrelated class therefore fails in bind with ClassCastException
   * rather than the missing-id exception.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Flow is a ConstraintLayout helper and is held here like any other child. flowMyReward further
   * down has the same type but is found under a different id.
   */
  @NonNull
  public final Flow flowView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * The type is the app's AutoGifView, so the view inflated under this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AutoGifView gifView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageFilterView filterView2;

  @NonNull
  public final ImageFilterView filterView3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * This is the same object as llFirstChallenge, because bind passes this local both at its own
   * position and again as the llFirstChallenge argument.
   */
  @NonNull
  public final BLConstraintLayout blConstraintLayout;

  @NonNull
  public final BLLinearLayout blLinearLayout1;

  @NonNull
  public final BLLinearLayout blLinearLayout2;

  @NonNull
  public final BLLinearLayout blLinearLayout3;

  @NonNull
  public final BLLinearLayout blLinearLayout4;

  @NonNull
  public final BLLinearLayout blLinearLayout5;

  /**
   * This holds the LayoutNetworkErrorBinding that bind builds from the found view, not the view
   * itself. loadingError is assigned this same binding object.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkErrorLayout;

  /**
   * bind only finds this view; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its id comes from a library's R class rather than the app's, so the layout must give the view
   * that library-defined id or bind fails at this lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is declared as plain View, so any view class carrying this id passes bind. childView2
   * works the same way.
   */
  @NonNull
  public final View childView1;

  /**
   * The number in each textView name matches its position among the TextView lookups in bind,
   * whose numeric ids ascend from textView1 to textView23.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final View childView2;

  /**
   * This is the first field whose lookup in bind uses a named constant from the app's R class
   * instead of a numeric literal. The fields from here to ivColoring follow that pattern.
   */
  @NonNull
  public final TextView tvRankingEmpty;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop1Time;

  /**
   * llBonusTitle, llFirstReward and the four llRank...Reward fields are LinearLayouts looked up in
   * declaration order, with tvBonusAdd between llFirstReward and llRankFirstReward.
   */
  @NonNull
  public final LinearLayout llBonusTitle;

  @NonNull
  public final LinearLayout llFirstReward;

  @NonNull
  public final TextView tvBonusAdd;

  @NonNull
  public final LinearLayout llRankFirstReward;

  @NonNull
  public final LinearLayout llRankSecondReward;

  @NonNull
  public final LinearLayout llRankThirdReward;

  @NonNull
  public final LinearLayout llRankOtherReward;

  /**
   * The textLabel fields are bound in ascending label number, and numbers 3, 4, 14 and 15 have
   * neither a lookup nor a field. Adding one needs a lookup in bind, a constructor parameter at
   * the matching position, an argument at the return and an assignment.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final TextView textLabel13;

  @NonNull
  public final TextView textLabel16;

  @NonNull
  public final TextView textLabel17;

  @NonNull
  public final TextView textLabel18;

  @NonNull
  public final TextView textLabel19;

  /**
   * clMyRanking is the only ConstraintLayout among the named-constant lookups besides
   * bottomConstraintLayout, and it is looked up first of the two.
   */
  @NonNull
  public final ConstraintLayout clMyRanking;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView tvMyTime;

  @NonNull
  public final TextView tvMyRewardNum;

  @NonNull
  public final Flow flowMyReward;

  @NonNull
  public final ImageView ivAgainIcon;

  @NonNull
  public final TextView tvAgainDesc;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  /**
   * dividerView1 and dividerView2 are plain View, so the layout may use any view class for these
   * ids.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  /**
   * This is an ImageFilterView like filterView2 and filterView3, but it is found by a named
   * constant rather than a numeric id.
   */
  @NonNull
  public final ImageFilterView firstFilterImage;

  /**
   * ivColoring is the last lookup in bind. Once it succeeds, the constructor runs.
   */
  @NonNull
  public final ImageView ivColoring;

  /**
   * This is the same LayoutNetworkErrorBinding object as networkErrorLayout. bind calls
   * LayoutNetworkErrorBinding.bind once and passes the result at both positions.
   */
  @NonNull
  public final LayoutNetworkErrorBinding loadingError;

  /**
   * This is the same object as blConstraintLayout. Changes made through either field affect one
   * view.
   */
  @NonNull
  public final BLConstraintLayout llFirstChallenge;

  /**
   * This is the same ImageView object as imageView2, since bind passes that local again for this
   * parameter.
   */
  @NonNull
  public final ImageView secondImage;

  /**
   * This is the same LinearLayout object as linearLayout4, since bind passes that local again for
   * this parameter.
   */
  @NonNull
  public final LinearLayout llChallengeAgain;

  /**
   * Arguments are assigned by position, and many neighbouring parameters share a type. Two swapped
   * arguments in bind would still compile but would put views into the wrong fields, so this list
   * must stay in step with the argument list at the return in bind. No lookups or null checks
   * happen here.
   */
  public ActivityColoringActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Flow flowView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull AutoGifView gifView, @NonNull ImageFilterView filterView1,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageFilterView filterView2, @NonNull ImageFilterView filterView3,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull BLConstraintLayout blConstraintLayout, @NonNull BLLinearLayout blLinearLayout1,
      @NonNull BLLinearLayout blLinearLayout2, @NonNull BLLinearLayout blLinearLayout3,
      @NonNull BLLinearLayout blLinearLayout4, @NonNull BLLinearLayout blLinearLayout5,
      @NonNull LayoutNetworkErrorBinding networkErrorLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull View childView1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull View childView2,
      @NonNull TextView tvRankingEmpty,
      @NonNull ImageView ivTopBg,
      @NonNull TextView tvTop1,
      @NonNull TextView tvTop1Time,
      @NonNull LinearLayout llBonusTitle,
      @NonNull LinearLayout llFirstReward,
      @NonNull TextView tvBonusAdd,
      @NonNull LinearLayout llRankFirstReward,
      @NonNull LinearLayout llRankSecondReward,
      @NonNull LinearLayout llRankThirdReward,
      @NonNull LinearLayout llRankOtherReward,
      @NonNull TextView textLabel1,
      @NonNull TextView textLabel2,
      @NonNull TextView textLabel5,
      @NonNull TextView textLabel6,
      @NonNull TextView textLabel7,
      @NonNull TextView textLabel8,
      @NonNull TextView textLabel9,
      @NonNull TextView textLabel10,
      @NonNull TextView textLabel11,
      @NonNull TextView textLabel12,
      @NonNull TextView textLabel13,
      @NonNull TextView textLabel16,
      @NonNull TextView textLabel17,
      @NonNull TextView textLabel18,
      @NonNull TextView textLabel19,
      @NonNull ConstraintLayout clMyRanking,
      @NonNull ImageView thirdImage,
      @NonNull TextView tvMyTime,
      @NonNull TextView tvMyRewardNum,
      @NonNull Flow flowMyReward,
      @NonNull ImageView ivAgainIcon,
      @NonNull TextView tvAgainDesc,
      @NonNull ConstraintLayout bottomConstraintLayout,
      @NonNull View dividerView1,
      @NonNull View dividerView2,
      @NonNull ImageFilterView firstFilterImage,
      @NonNull ImageView ivColoring,
      @NonNull LayoutNetworkErrorBinding loadingError,
      @NonNull BLConstraintLayout llFirstChallenge,
      @NonNull ImageView secondImage,
      @NonNull LinearLayout llChallengeAgain) {
    // Each field takes the parameter of the same name. The order of these assignments has no
    // effect, because nothing here reads a field.
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.flowView = flowView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.gifView = gifView;
    this.imageView4 = imageView4;
    this.filterView2 = filterView2;
    this.filterView3 = filterView3;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.blConstraintLayout = blConstraintLayout;
    this.blLinearLayout1 = blLinearLayout1;
    this.blLinearLayout2 = blLinearLayout2;
    this.blLinearLayout3 = blLinearLayout3;
    this.blLinearLayout4 = blLinearLayout4;
    this.blLinearLayout5 = blLinearLayout5;
    this.networkErrorLayout = networkErrorLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.childView1 = childView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.childView2 = childView2;
    this.tvRankingEmpty = tvRankingEmpty;
    this.ivTopBg = ivTopBg;
    this.tvTop1 = tvTop1;
    this.tvTop1Time = tvTop1Time;
    this.llBonusTitle = llBonusTitle;
    this.llFirstReward = llFirstReward;
    this.tvBonusAdd = tvBonusAdd;
    this.llRankFirstReward = llRankFirstReward;
    this.llRankSecondReward = llRankSecondReward;
    this.llRankThirdReward = llRankThirdReward;
    this.llRankOtherReward = llRankOtherReward;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel13 = textLabel13;
    this.textLabel16 = textLabel16;
    this.textLabel17 = textLabel17;
    this.textLabel18 = textLabel18;
    this.textLabel19 = textLabel19;
    this.clMyRanking = clMyRanking;
    this.thirdImage = thirdImage;
    this.tvMyTime = tvMyTime;
    this.tvMyRewardNum = tvMyRewardNum;
    this.flowMyReward = flowMyReward;
    this.ivAgainIcon = ivAgainIcon;
    this.tvAgainDesc = tvAgainDesc;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.firstFilterImage = firstFilterImage;
    this.ivColoring = ivColoring;
    this.loadingError = loadingError;
    this.llFirstChallenge = llFirstChallenge;
    this.secondImage = secondImage;
    this.llChallengeAgain = llChallengeAgain;
  }

  /**
   * This narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes have nothing to generate LayoutParams
   * from and are not applied. The caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityColoringActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColoringActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent. It also keeps the return value the layout's own root instead of parent, and the next
    // lines do the attaching.
    View root = inflater.inflate(2131558435, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    // The one-argument inflate always passes false, so it never reaches that call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityColoringActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each break skips the rest of the block, including the constructor call, and lands on the
    // error path below. The block ends in a return, so leaving it any other way is not possible.
    missingId: {
      // Lookups run in this order and the first absent view is the one reported. For example, if
      // both constraintLayout1 and recyclerView are missing, the message names only
      // constraintLayout1's id.
      id = 2131362152;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131362385;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131362394;
      Flow flowView = ViewBindings.findChildViewById(rootView, id);
      if (flowView == null) {
        break missingId;
      }

      id = 2131362590;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362628;
      // ViewBindings.findChildViewById has a generic return type, so the class check for
      // AutoGifView is the implicit cast on this assignment.
      AutoGifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = 2131362629;
      ImageFilterView filterView1 = ViewBindings.findChildViewById(rootView, id);
      if (filterView1 == null) {
        break missingId;
      }

      id = 2131362681;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362765;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362782;
      ImageFilterView filterView2 = ViewBindings.findChildViewById(rootView, id);
      if (filterView2 == null) {
        break missingId;
      }

      id = 2131362931;
      ImageFilterView filterView3 = ViewBindings.findChildViewById(rootView, id);
      if (filterView3 == null) {
        break missingId;
      }

      id = 2131363025;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363028;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363029;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363035;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131363045;
      BLConstraintLayout blConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (blConstraintLayout == null) {
        break missingId;
      }

      id = 2131363046;
      BLLinearLayout blLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout1 == null) {
        break missingId;
      }

      id = 2131363061;
      BLLinearLayout blLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout2 == null) {
        break missingId;
      }

      id = 2131363062;
      BLLinearLayout blLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout3 == null) {
        break missingId;
      }

      id = 2131363063;
      BLLinearLayout blLinearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout4 == null) {
        break missingId;
      }

      id = 2131363064;
      BLLinearLayout blLinearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout5 == null) {
        break missingId;
      }

      id = 2131363090;
      // The view is fetched as plain View and only checked for null.
      // LayoutNetworkErrorBinding.bind then binds its subtree, and any exception it throws
      // propagates out of this bind uncaught.
      View networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // This single binding object is passed twice at the return, so it becomes both
      // networkErrorLayout and loadingError.
      LayoutNetworkErrorBinding binding_networkErrorLayout = LayoutNetworkErrorBinding.bind(networkErrorLayout);

      id = 2131363540;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the numeric literals around it, this id is a library constant. A layout that names
      // the view with an app-defined id would fail at this lookup.
      id = com.talvirio.sdk.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363741;
      View childView1 = ViewBindings.findChildViewById(rootView, id);
      if (childView1 == null) {
        break missingId;
      }

      id = 2131363814;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363816;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363820;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363821;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363831;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363928;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131363929;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131363930;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131363931;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131363952;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131363954;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364060;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364063;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131364064;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131364065;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131364066;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131364155;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131364156;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131364157;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131364158;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = 2131364160;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131364301;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131364302;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131364391;
      View childView2 = ViewBindings.findChildViewById(rootView, id);
      if (childView2 == null) {
        break missingId;
      }

      // From here on, ids are named constants from the app's R class. The first-missing-wins
      // ordering still applies.
      id = R.id.tv_ranking_empty;
      TextView tvRankingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingEmpty == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top1_time;
      TextView tvTop1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1Time == null) {
        break missingId;
      }

      id = R.id.ll_bonus_title;
      LinearLayout llBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBonusTitle == null) {
        break missingId;
      }

      id = R.id.ll_first_reward;
      LinearLayout llFirstReward = ViewBindings.findChildViewById(rootView, id);
      if (llFirstReward == null) {
        break missingId;
      }

      id = R.id.tv_bonus_add;
      TextView tvBonusAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusAdd == null) {
        break missingId;
      }

      id = R.id.ll_rank_first_reward;
      LinearLayout llRankFirstReward = ViewBindings.findChildViewById(rootView, id);
      if (llRankFirstReward == null) {
        break missingId;
      }

      id = R.id.ll_rank_second_reward;
      LinearLayout llRankSecondReward = ViewBindings.findChildViewById(rootView, id);
      if (llRankSecondReward == null) {
        break missingId;
      }

      id = R.id.ll_rank_third_reward;
      LinearLayout llRankThirdReward = ViewBindings.findChildViewById(rootView, id);
      if (llRankThirdReward == null) {
        break missingId;
      }

      id = R.id.ll_rank_other_reward;
      LinearLayout llRankOtherReward = ViewBindings.findChildViewById(rootView, id);
      if (llRankOtherReward == null) {
        break missingId;
      }

      id = R.id.text_label1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.text_label2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.text_label5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.text_label6;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = R.id.text_label7;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = R.id.text_label8;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = R.id.text_label9;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = R.id.text_label10;
      TextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel10 == null) {
        break missingId;
      }

      id = R.id.text_label11;
      TextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel11 == null) {
        break missingId;
      }

      id = R.id.text_label12;
      TextView textLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel12 == null) {
        break missingId;
      }

      id = R.id.text_label13;
      TextView textLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel13 == null) {
        break missingId;
      }

      id = R.id.text_label16;
      TextView textLabel16 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel16 == null) {
        break missingId;
      }

      id = R.id.text_label17;
      TextView textLabel17 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel17 == null) {
        break missingId;
      }

      id = R.id.text_label18;
      TextView textLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel18 == null) {
        break missingId;
      }

      id = R.id.text_label19;
      TextView textLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel19 == null) {
        break missingId;
      }

      id = R.id.cl_my_ranking;
      ConstraintLayout clMyRanking = ViewBindings.findChildViewById(rootView, id);
      if (clMyRanking == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.tv_my_time;
      TextView tvMyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTime == null) {
        break missingId;
      }

      id = R.id.tv_my_reward_num;
      TextView tvMyRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRewardNum == null) {
        break missingId;
      }

      id = R.id.flow_my_reward;
      Flow flowMyReward = ViewBindings.findChildViewById(rootView, id);
      if (flowMyReward == null) {
        break missingId;
      }

      id = R.id.iv_again_icon;
      ImageView ivAgainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAgainIcon == null) {
        break missingId;
      }

      id = R.id.tv_again_desc;
      TextView tvAgainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainDesc == null) {
        break missingId;
      }

      id = R.id.bottom_constraint_layout;
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.divider_view1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.first_filter_image;
      ImageFilterView firstFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (firstFilterImage == null) {
        break missingId;
      }

      id = R.id.iv_coloring;
      ImageView ivColoring = ViewBindings.findChildViewById(rootView, id);
      if (ivColoring == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. The final four reuse locals bound
      // earlier, which is how loadingError, llFirstChallenge, secondImage and llChallengeAgain
      // alias networkErrorLayout, blConstraintLayout, imageView2 and linearLayout4. The cast of
      // rootView to FrameLayout happens here, after all lookups.
      return new ActivityColoringActivityBinding((FrameLayout) rootView, constraintLayout1,
          constraintLayout2, flowView, imageView1, imageView2, gifView, filterView1, imageView3,
          imageView4, filterView2, filterView3, linearLayout1, linearLayout2, linearLayout3,
          linearLayout4, blConstraintLayout, blLinearLayout1, blLinearLayout2, blLinearLayout3,
          blLinearLayout4, blLinearLayout5, binding_networkErrorLayout, recyclerView, scrollView,
          childView1, textView1, textView2, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10, textView11, textView12, textView13, textView14,
          textView15, textView16, textView17, textView18, textView19, textView20, textView21,
          textView22, textView23, childView2,
          tvRankingEmpty, ivTopBg, tvTop1, tvTop1Time, llBonusTitle, llFirstReward, tvBonusAdd, llRankFirstReward, llRankSecondReward, llRankThirdReward, llRankOtherReward, textLabel1, textLabel2, textLabel5, textLabel6, textLabel7, textLabel8, textLabel9, textLabel10, textLabel11, textLabel12, textLabel13, textLabel16, textLabel17, textLabel18, textLabel19, clMyRanking, thirdImage, tvMyTime, tvMyRewardNum, flowMyReward, ivAgainIcon, tvAgainDesc, bottomConstraintLayout, dividerView1, dividerView2, firstFilterImage, ivColoring, binding_networkErrorLayout, blConstraintLayout, imageView2, linearLayout4);
    }
    // This turns the failing id into its resource name so the message identifies the view. If the
    // id were unknown to the resources, getResourceName would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so it always means exactly one required child was
    // found absent. No binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
