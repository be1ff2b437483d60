/*
 * Gives an activity typed references to the views of one inflated layout, held in final fields
 * instead of repeated lookups. The inflate overloads build the view tree from a layout resource
 * and hand its root to bind. bind finds each required child by id in a fixed order and passes them
 * all to the constructor in one call. If any lookup returns null, bind throws a
 * NullPointerException that names that id's resource, so a binding object exists only when every
 * required view was found. The error section is exposed as its own LayoutPageErrorBinding rather
 * than as a bare view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.modules.puzzle.widget.FourDayPuzzleView;
import com.ralrilor.game.pbn.widget.AutoGifView;

/**
 * Instances never change after construction and keep no other state; each one points at exactly
 * one inflated tree, so inflating the layout again needs a new binding.
 */
public final class ActivityPuzzleBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the view it was given to this type,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomResultLayout;

  @NonNull
  public final FrameLayout componentContainer;

  /**
   * A ConstraintLayout Group holds no content of its own and applies its visibility and elevation
   * to the views it references, so toggling it shows or hides that whole set together.
   */
  @NonNull
  public final Group groupResult;

  @NonNull
  public final ImageView ivCommon;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final AutoGifView ivGif;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivStartAnim;

  /**
   * Not a view but a nested binding, built by LayoutPageErrorBinding.bind on the child found under
   * its id; that section's own children are reached through this object.
   */
  @NonNull
  public final LayoutPageErrorBinding layoutError;

  @NonNull
  public final LinearLayout listSticker;

  @NonNull
  public final NestedScrollView nestedScrollLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressView;

  @NonNull
  public final FourDayPuzzleView puzzleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View resultMaskView;

  @NonNull
  public final BLTextView stickerTitle;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvColorTips;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvResultHint;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View view100;

  @NonNull
  public final View constraintContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final TextView tvFillcolor;

  @NonNull
  public final LinearLayout llPuzzleReward;

  @NonNull
  public final TextView tvGotReward;

  /**
   * Also a Group, so changing its visibility affects every view it references in the layout rather
   * than a single widget.
   */
  @NonNull
  public final Group gpProgress;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final TextView tvMagic;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final TextView tvProps;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvNotGet;

  @NonNull
  public final ImageView ivCanvas;

  @NonNull
  public final TextView timeText;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or ImageView
   * arguments still compiles but wires the wrong views; the order of this signature and of the
   * call in bind must stay in step. No checks are made here, because bind reaches this call only
   * after every lookup returned non-null.
   */
  public ActivityPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout bottomPanel, @NonNull BLConstraintLayout bottomPanelInner,
      @NonNull ConstraintLayout bottomResultLayout, @NonNull FrameLayout componentContainer,
      @NonNull Group groupResult, @NonNull ImageView ivCommon, @NonNull ImageView ivComplete,
      @NonNull AutoGifView ivGif, @NonNull ImageView ivHint, @NonNull ImageView ivPause,
      @NonNull ImageView ivReset, @NonNull ImageView ivSettings, @NonNull ImageView ivStartAnim,
      @NonNull ImageView ivTimerAnim, @NonNull ImageView ivIcon,
      @NonNull LayoutPageErrorBinding layoutError,
      @NonNull LinearLayout listSticker, @NonNull NestedScrollView nestedScrollLayout,
      @NonNull ProgressBar progressBar, @NonNull BLView progressNo, @NonNull View progressView,
      @NonNull BLView progressYes, @NonNull FourDayPuzzleView puzzleView,
      @NonNull RecyclerView recyclerView, @NonNull View resultMaskView,
      @NonNull BLTextView stickerTitle, @NonNull TextView tvBonus, @NonNull TextView tvColorTips,
      @NonNull TextView tvComplete, @NonNull TextView tvCurrentLevel, @NonNull TextView tvHint,
      @NonNull TextView tvPercentage, @NonNull TextView tvProgress, @NonNull TextView tvRank,
      @NonNull TextView tvRankText, @NonNull TextView tvResultHint,
      @NonNull TextView tvResultTime, @NonNull TextView tvScore, @NonNull TextView tvStickerMarker,
      @NonNull View view100, @NonNull View constraintContainer, @NonNull TextView tvTitle, @NonNull View overlayView, @NonNull View dividerView, @NonNull ImageView bottomImage, @NonNull ImageView ivAbout, @NonNull TextView tvFillcolor, @NonNull LinearLayout llPuzzleReward, @NonNull TextView tvGotReward, @NonNull Group gpProgress, @NonNull ImageView ivGems, @NonNull TextView tvGems, @NonNull ImageView ivMagic, @NonNull TextView tvMagic, @NonNull ImageView ivProps, @NonNull TextView tvProps, @NonNull TextView tvReward, @NonNull TextView tvNotGet, @NonNull ImageView ivCanvas, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bottomResultLayout = bottomResultLayout;
    this.componentContainer = componentContainer;
    this.groupResult = groupResult;
    this.ivCommon = ivCommon;
    this.ivComplete = ivComplete;
    this.ivGif = ivGif;
    this.ivHint = ivHint;
    this.ivSettings = ivSettings;
    this.ivStartAnim = ivStartAnim;
    this.layoutError = layoutError;
    this.listSticker = listSticker;
    this.nestedScrollLayout = nestedScrollLayout;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.puzzleView = puzzleView;
    this.recyclerView = recyclerView;
    this.resultMaskView = resultMaskView;
    this.stickerTitle = stickerTitle;
    this.tvBonus = tvBonus;
    this.tvColorTips = tvColorTips;
    this.tvComplete = tvComplete;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvPercentage = tvPercentage;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
    this.tvResultHint = tvResultHint;
    this.tvResultTime = tvResultTime;
    this.tvScore = tvScore;
    this.view100 = view100;
    this.constraintContainer = constraintContainer;
    this.tvTitle = tvTitle;
    this.overlayView = overlayView;
    this.dividerView = dividerView;
    this.bottomImage = bottomImage;
    this.ivAbout = ivAbout;
    this.tvFillcolor = tvFillcolor;
    this.llPuzzleReward = llPuzzleReward;
    this.tvGotReward = tvGotReward;
    this.gpProgress = gpProgress;
    this.ivGems = ivGems;
    this.tvGems = tvGems;
    this.ivMagic = ivMagic;
    this.tvMagic = tvMagic;
    this.ivProps = ivProps;
    this.tvProps = tvProps;
    this.tvReward = tvReward;
    this.tvNotGet = tvNotGet;
    this.ivCanvas = ivCanvas;
    this.timeText = timeText;
  }

  /**
   * Returns the same root instance on every call, meeting the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so no parent is available
   * to turn the root's layout attributes into LayoutParams.
   */
  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView with a
   * NullPointerException, so attaching needs a real parent.
   */
  @NonNull
  public static ActivityPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: with false it returns the inflated root itself
    // rather than the parent, while a non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(2131558473, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view, which
      // bind needs both as the search base and as the object it casts.
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent in the step above stays attached.
    return bind(root);
  }

  /**
   * Works on any already inflated view and inflates nothing itself; its argument must be the
   * layout root, since lookups only search beneath it and the final cast requires a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityPuzzleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching and breaks out on null, so after a break id still holds
    // the failing lookup. Passing every check reaches the return inside the block, which means the
    // code after the block runs only when a lookup failed.
    missingId: {
      id = 2131362154;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so an id placed on the root view would not be found here.
      BLConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131362158;
      BLConstraintLayout bottomPanelInner = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelInner == null) {
        break missingId;
      }

      id = 2131362165;
      // The generic result is cast to the variable's type, so a view carrying this id but of an
      // unrelated class throws ClassCastException at this assignment instead of leading to the
      // missing-id message.
      ConstraintLayout bottomResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomResultLayout == null) {
        break missingId;
      }

      id = 2131362380;
      FrameLayout componentContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentContainer == null) {
        break missingId;
      }

      id = 2131362430;
      // When several descendants share an id, the lookup returns the match from the first child
      // subtree, in child index order, that contains one.
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = 2131362580;
      ImageView ivCommon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommon == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = 2131362617;
      AutoGifView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = 2131362697;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = 2131362723;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = 2131362724;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = 2131362748;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = 2131362806;
      ImageView ivStartAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAnim == null) {
        break missingId;
      }

      id = 2131362843;
      ImageView ivTimerAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerAnim == null) {
        break missingId;
      }

      id = 2131362844;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362986;
      // Looked up as a plain View because only the nested binding is kept; the view itself is not
      // stored.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged; only a null result from the
      // lookups in this method leads to the missing-id message below.
      LayoutPageErrorBinding binding_layoutError = LayoutPageErrorBinding.bind(layoutError);

      id = 2131363060;
      LinearLayout listSticker = ViewBindings.findChildViewById(rootView, id);
      if (listSticker == null) {
        break missingId;
      }

      id = 2131363420;
      NestedScrollView nestedScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = 2131363445;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363468;
      BLView progressNo = ViewBindings.findChildViewById(rootView, id);
      if (progressNo == null) {
        break missingId;
      }

      id = 2131363469;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131363480;
      BLView progressYes = ViewBindings.findChildViewById(rootView, id);
      if (progressYes == null) {
        break missingId;
      }

      id = 2131363481;
      // The view under this id must be a FourDayPuzzleView or a subclass of it, or the assignment
      // throws ClassCastException.
      FourDayPuzzleView puzzleView = ViewBindings.findChildViewById(rootView, id);
      if (puzzleView == null) {
        break missingId;
      }

      id = 2131363537;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363741;
      View resultMaskView = ViewBindings.findChildViewById(rootView, id);
      if (resultMaskView == null) {
        break missingId;
      }

      id = 2131363950;
      BLTextView stickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickerTitle == null) {
        break missingId;
      }

      id = 2131363969;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = 2131363982;
      TextView tvColorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTips == null) {
        break missingId;
      }

      id = 2131364036;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = 2131364092;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = 2131364101;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131364114;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = 2131364140;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = 2131364148;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = 2131364151;
      TextView tvRankText = ViewBindings.findChildViewById(rootView, id);
      if (tvRankText == null) {
        break missingId;
      }

      id = 2131364152;
      TextView tvResultHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResultHint == null) {
        break missingId;
      }

      id = 2131364186;
      TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTime == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = 2131364309;
      TextView tvStickerMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerMarker == null) {
        break missingId;
      }

      id = 2131364391;
      View view100 = ViewBindings.findChildViewById(rootView, id);
      if (view100 == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern; only the first missing id in this order is
      // reported, even when later ones are missing too.
      id = R.id.constraint_container;
      View constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.ivAbout;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.tvFillcolor;
      TextView tvFillcolor = ViewBindings.findChildViewById(rootView, id);
      if (tvFillcolor == null) {
        break missingId;
      }

      id = R.id.ll_puzzle_reward;
      LinearLayout llPuzzleReward = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleReward == null) {
        break missingId;
      }

      id = R.id.tv_got_reward;
      TextView tvGotReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGotReward == null) {
        break missingId;
      }

      // A Group is found like any other child, since it is itself a view in the hierarchy.
      id = R.id.gp_progress;
      Group gpProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpProgress == null) {
        break missingId;
      }

      id = R.id.iv_gems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.tv_gems;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      TextView tvMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagic == null) {
        break missingId;
      }

      id = R.id.iv_props;
      ImageView ivProps = ViewBindings.findChildViewById(rootView, id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.tv_props;
      TextView tvProps = ViewBindings.findChildViewById(rootView, id);
      if (tvProps == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_not_get;
      TextView tvNotGet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotGet == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      ImageView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every local is non-null, which is what lets the
      // constructor's @NonNull parameters hold.
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast comes only after all lookups, so a root of the wrong class raises
      // ClassCastException here rather than the missing-id message.
      return new ActivityPuzzleBinding((ConstraintLayout) rootView, bottomPanel, bottomPanelInner,
          bottomResultLayout, componentContainer, groupResult, ivCommon, ivComplete, ivGif, ivHint,
          ivPause, ivReset, ivSettings, ivStartAnim, ivTimerAnim, ivIcon, binding_layoutError,
          listSticker, nestedScrollLayout, progressBar, progressNo, progressView, progressYes,
          puzzleView, recyclerView, resultMaskView, stickerTitle, tvBonus, tvColorTips, tvComplete,
          tvCurrentLevel, tvHint, tvPercentage, tvProgress, tvRank, tvRankText, tvResultHint,
          tvResultTime, tvScore, tvStickerMarker, view100, constraintContainer, tvTitle, overlayView, dividerView, bottomImage, ivAbout, tvFillcolor, llPuzzleReward, tvGotReward, gpProgress, ivGems, tvGems, ivMagic, tvMagic, ivProps, tvProps, tvReward, tvNotGet, ivCanvas, timeText);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, e.g. a missing
    // R.id.tv_title gives a name ending in id/tv_title; it throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix, so the message reads "Missing required view
    // with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
