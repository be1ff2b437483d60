/*
 * Gives typed access to the views of the fragment_fillcolor layout, so callers avoid repeated id
 * lookups and casts. inflate builds the view tree from that layout and passes its root to bind.
 * bind finds each required id under the root and wraps each included sub-layout in its own binding
 * class. It then passes everything to the constructor, which stores the views in final fields. If
 * any id is absent, bind throws instead of returning a partly filled object, so every field of an
 * instance built through bind refers to a found view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MagicCircleProgressImageView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MagicProgressImageView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MusicPlayerView;
import com.ralrilor.game.pbn.modules.piggybank.widget.RoundedRectangleProgress;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Meets the ViewBinding contract through getRoot. All fields are public and final and are set once
 * by the constructor, so the binding itself never changes after bind returns, although the views
 * it points to stay mutable.
 */
public final class FragmentFillcolorBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind gets it by casting the rootView it was given, so that view must be
   * a FrameLayout or construction fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NoxBannerView bannerView;

  /**
   * One of four CircleProgress fields, each bound from its own id (progress, second_progress,
   * circle_progress, double_reward_progress). They are distinct views, so a change to one does not
   * show on the others.
   */
  @NonNull
  public final CircleProgress progress;

  /**
   * One of five ConstraintLayout fields (layout, constraint_container, cl_double_reward,
   * layout_fill_color, layout_main), each from a different id and so a different view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CircleProgress secondProgress;

  @NonNull
  public final FillColorNumberView numberView;

  /**
   * One of six FrameLayout fields other than root, each looked up by its own id; keep each field
   * matched to its id when editing bind.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a nested binding rather than a raw view. GuideBlubBinding.bind built it from the view
   * with id guide_blub, so that included layout's children are reached through this object.
   */
  @NonNull
  public final GuideBlubBinding guideBlub;

  @NonNull
  public final GuideMagicBinding guideMagic;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView hintImage;

  @NonNull
  public final ImageView toolImage;

  /**
   * Typed as MagicCircleProgressImageView, unlike ivMagic, which is a MagicProgressImageView from
   * another id; the two are not interchangeable.
   */
  @NonNull
  public final MagicCircleProgressImageView magicProgressImage;

  /**
   * One of two MusicPlayerView fields; ivMusicView is the other, bound from iv_music_view, so they
   * refer to different views.
   */
  @NonNull
  public final MusicPlayerView musicPlayer;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * Bound from id load_error_layout. layoutLoadError has the same binding type but comes from the
   * separate id layout_load_error, so the two wrap different view subtrees.
   */
  @NonNull
  public final LayoutFillcolorLoadeErrorBinding loadErrorLayout;

  /**
   * Bound from load_layout; layoutLoading shares the type but comes from layout_loading, a
   * different subtree.
   */
  @NonNull
  public final LayoutFillcolorLoadBinding loadLayout;

  @NonNull
  public final FrameLayout propContainer;

  /**
   * Bound from prop_anim_layout; layoutPropAnim shares the type but comes from layout_prop_anim, a
   * different subtree.
   */
  @NonNull
  public final LayoutFillcolorPropAnimBinding propAnimLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * One of two RoundedRectangleProgress fields; progressPiggy is the other, bound from
   * progress_piggy.
   */
  @NonNull
  public final RoundedRectangleProgress roundedProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView firstTextView;

  @NonNull
  public final BLTextView secondTextView;

  @NonNull
  public final BLTextView thirdTextView;

  @NonNull
  public final BLTextView fourthTextView;

  @NonNull
  public final BLView firstBlockView;

  @NonNull
  public final BLView secondBlockView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final BLView footerView;

  /**
   * Typed only as View, so bind accepts any view class carrying this id, and callers need a cast
   * for anything beyond View methods.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ConstraintLayout clDoubleReward;

  @NonNull
  public final CircleProgress doubleRewardProgress;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoubleRewardIcon;

  @NonNull
  public final ImageView ivGemMall;

  @NonNull
  public final MagicProgressImageView ivMagic;

  @NonNull
  public final MusicPlayerView ivMusicView;

  @NonNull
  public final ImageView ivPiggy;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final ImageView ivResetView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutAnim;

  @NonNull
  public final ConstraintLayout layoutFillColor;

  @NonNull
  public final LayoutFillcolorLoadeErrorBinding layoutLoadError;

  @NonNull
  public final LayoutFillcolorLoadBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LayoutFillcolorPropAnimBinding layoutPropAnim;

  @NonNull
  public final View progressBg;

  @NonNull
  public final RoundedRectangleProgress progressPiggy;

  @NonNull
  public final TextView tvMagicTip;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvProcessUnit;

  @NonNull
  public final TextView tvPropTip;

  /**
   * The plain View fields here and above (viewPiggyBg through viewTopBg, progressBg, dividerView)
   * pass bind whatever view class the layout uses for them.
   */
  @NonNull
  public final View viewPiggyBg;

  @NonNull
  public final View viewPiggyShadow;

  @NonNull
  public final View viewPropBg;

  @NonNull
  public final View viewShadow;

  @NonNull
  public final View viewTopBg;

  public FragmentFillcolorBinding(@NonNull FrameLayout root, @NonNull NoxBannerView bannerView,
      @NonNull BLView baseBlock, @NonNull CircleProgress progress,
      @NonNull ConstraintLayout layout, @NonNull CircleProgress secondProgress,
      @NonNull FillColorNumberView numberView, @NonNull FrameLayout frameLayout,
      @NonNull GuideBlubBinding guideBlub, @NonNull GuideMagicBinding guideMagic,
      @NonNull ImageView topImage, @NonNull ImageView tvGuide, @NonNull ImageView hintImage,
      @NonNull ImageView toolImage, @NonNull MagicCircleProgressImageView magicProgressImage,
      @NonNull MusicPlayerView musicPlayer, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull FrameLayout overlayLayout, @NonNull ConstraintLayout constraintContainer,
      @NonNull LayoutFillcolorLoadeErrorBinding loadErrorLayout,
      @NonNull LayoutFillcolorLoadBinding loadLayout, @NonNull FrameLayout propContainer,
      @NonNull LayoutFillcolorPropAnimBinding propAnimLayout, @NonNull ImageView closeImage,
      @NonNull RoundedRectangleProgress roundedProgress, @NonNull RecyclerView recyclerView,
      @NonNull BLTextView tvTitle, @NonNull BLTextView firstTextView,
      @NonNull BLTextView secondTextView, @NonNull BLTextView thirdTextView,
      @NonNull BLTextView fourthTextView, @NonNull BLView firstBlockView,
      @NonNull BLView secondBlockView, @NonNull ImageView arrowImage, @NonNull BLView footerView,
      @NonNull View dividerView,
      @NonNull FrameLayout bgLayout,
      @NonNull CircleProgress circleProgress,
      @NonNull ConstraintLayout clDoubleReward,
      @NonNull CircleProgress doubleRewardProgress,
      @NonNull FrameLayout flBannerAd,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDoubleRewardIcon,
      @NonNull ImageView ivGemMall,
      @NonNull MagicProgressImageView ivMagic,
      @NonNull MusicPlayerView ivMusicView,
      @NonNull ImageView ivPiggy,
      @NonNull ImageView ivProp,
      @NonNull ImageView ivResetView,
      @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutAnim,
      @NonNull ConstraintLayout layoutFillColor,
      @NonNull LayoutFillcolorLoadeErrorBinding layoutLoadError,
      @NonNull LayoutFillcolorLoadBinding layoutLoading,
      @NonNull ConstraintLayout layoutMain,
      @NonNull LayoutFillcolorPropAnimBinding layoutPropAnim,
      @NonNull View progressBg,
      @NonNull RoundedRectangleProgress progressPiggy,
      @NonNull TextView tvMagicTip,
      @NonNull TextView tvProcess,
      @NonNull TextView tvProcessUnit,
      @NonNull TextView tvPropTip,
      @NonNull View viewPiggyBg,
      @NonNull View viewPiggyShadow,
      @NonNull View viewPropBg,
      @NonNull View viewShadow,
      @NonNull View viewTopBg) {
    // Java requires every final field to be assigned exactly once here. Adding a field means
    // adding a parameter, an assignment and the matching lookup in bind. No field is read during
    // construction, so the order of these assignments has no effect.
    this.root = root;
    this.bannerView = bannerView;
    this.progress = progress;
    this.layout = layout;
    this.secondProgress = secondProgress;
    this.numberView = numberView;
    this.frameLayout = frameLayout;
    this.guideBlub = guideBlub;
    this.guideMagic = guideMagic;
    this.topImage = topImage;
    this.hintImage = hintImage;
    this.toolImage = toolImage;
    this.magicProgressImage = magicProgressImage;
    this.musicPlayer = musicPlayer;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.overlayLayout = overlayLayout;
    this.constraintContainer = constraintContainer;
    this.loadErrorLayout = loadErrorLayout;
    this.loadLayout = loadLayout;
    this.propContainer = propContainer;
    this.propAnimLayout = propAnimLayout;
    this.closeImage = closeImage;
    this.roundedProgress = roundedProgress;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.firstBlockView = firstBlockView;
    this.secondBlockView = secondBlockView;
    this.arrowImage = arrowImage;
    this.footerView = footerView;
    this.dividerView = dividerView;
    this.bgLayout = bgLayout;
    this.circleProgress = circleProgress;
    this.clDoubleReward = clDoubleReward;
    this.doubleRewardProgress = doubleRewardProgress;
    this.flBannerAd = flBannerAd;
    this.ivBack = ivBack;
    this.ivDoubleRewardIcon = ivDoubleRewardIcon;
    this.ivGemMall = ivGemMall;
    this.ivMagic = ivMagic;
    this.ivMusicView = ivMusicView;
    this.ivPiggy = ivPiggy;
    this.ivProp = ivProp;
    this.ivResetView = ivResetView;
    this.ivSetting = ivSetting;
    this.layoutAnim = layoutAnim;
    this.layoutFillColor = layoutFillColor;
    this.layoutLoadError = layoutLoadError;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
    this.layoutPropAnim = layoutPropAnim;
    this.progressBg = progressBg;
    this.progressPiggy = progressPiggy;
    this.tvMagicTip = tvMagicTip;
    this.tvProcess = tvProcess;
    this.tvProcessUnit = tvProcessUnit;
    this.tvPropTip = tvPropTip;
    this.viewPiggyBg = viewPiggyBg;
    this.viewPiggyShadow = viewPiggyShadow;
    this.viewPropBg = viewPropBg;
    this.viewShadow = viewShadow;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the FrameLayout that inflate created or that the caller passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so root-level layout attributes that need a parent to become
   * LayoutParams are dropped, and the root is left unattached. The caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching LayoutParams for the root, always
   * with attachToRoot false. With true, the inflater would return parent instead of the layout's
   * root, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static FragmentFillcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fillcolor, parent, false);
    // parent is @Nullable, but when attachToParent is true a null parent makes this addView call
    // throw NullPointerException. Callers passing true must supply a parent.
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing id, the root is
      // already added to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same lookups and the same failure
    // behavior.
    return bind(root);
  }

  /**
   * Accepts any already-built view, not only one from inflate, as long as it is a FrameLayout and
   * every required id is found among its descendants.
   */
  @NonNull
  public static FragmentFillcolorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the error message after the block uses.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks to the throw after the
    // block, and a run that finds every view leaves through the return at its end. The label
    // shares the name missingId with the String below; Java keeps labels in a separate namespace,
    // so they do not clash.
    missingId: {
      // Each step sets id before its lookup. Doing it after would make a failure report the
      // previous id. Example: banner_view is found and base_block is missing, so id has just
      // become R.id.base_block when the check breaks, and the message names base_block.
      id = R.id.banner_view;
      // findChildViewById returns null when no descendant has the id. Its generic result is cast
      // to the declared variable type at this assignment, so a view with the right id but a
      // different class throws ClassCastException here instead of breaking out.
      NoxBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The lookup order decides what is reported when several ids are missing: only the first
      // missing one in this sequence appears in the message.
      id = R.id.base_block;
      BLView baseBlock = ViewBindings.findChildViewById(rootView, id);
      if (baseBlock == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.second_progress;
      CircleProgress secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.number_view;
      FillColorNumberView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide_blub;
      // Fetched as a plain View because this id marks an included layout; typed access to its
      // children comes from the binding that the next lines create.
      View guideBlub = ViewBindings.findChildViewById(rootView, id);
      if (guideBlub == null) {
        break missingId;
      }
      // Created only after the null check, so GuideBlubBinding.bind never receives null. This
      // binding object, not the raw view, is what the constructor stores.
      GuideBlubBinding binding_guideBlub = GuideBlubBinding.bind(guideBlub);

      id = R.id.guide_magic;
      View guideMagic = ViewBindings.findChildViewById(rootView, id);
      if (guideMagic == null) {
        break missingId;
      }
      GuideMagicBinding binding_guideMagic = GuideMagicBinding.bind(guideMagic);

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      ImageView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.hint_image;
      ImageView hintImage = ViewBindings.findChildViewById(rootView, id);
      if (hintImage == null) {
        break missingId;
      }

      id = R.id.tool_image;
      ImageView toolImage = ViewBindings.findChildViewById(rootView, id);
      if (toolImage == null) {
        break missingId;
      }

      id = R.id.magic_progress_image;
      MagicCircleProgressImageView magicProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (magicProgressImage == null) {
        break missingId;
      }

      id = R.id.music_player;
      MusicPlayerView musicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayer == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.load_error_layout;
      View loadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorLayout == null) {
        break missingId;
      }
      // A separate LayoutFillcolorLoadeErrorBinding instance from the one made later for
      // layout_load_error; each included id gets its own binding.
      LayoutFillcolorLoadeErrorBinding binding_loadErrorLayout = LayoutFillcolorLoadeErrorBinding.bind(loadErrorLayout);

      id = R.id.load_layout;
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      LayoutFillcolorLoadBinding binding_loadLayout = LayoutFillcolorLoadBinding.bind(loadLayout);

      id = R.id.prop_container;
      FrameLayout propContainer = ViewBindings.findChildViewById(rootView, id);
      if (propContainer == null) {
        break missingId;
      }

      id = R.id.prop_anim_layout;
      View propAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (propAnimLayout == null) {
        break missingId;
      }
      LayoutFillcolorPropAnimBinding binding_propAnimLayout = LayoutFillcolorPropAnimBinding.bind(propAnimLayout);

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rounded_progress;
      RoundedRectangleProgress roundedProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundedProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      BLTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      BLTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      BLTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      BLTextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.first_block_view;
      BLView firstBlockView = ViewBindings.findChildViewById(rootView, id);
      if (firstBlockView == null) {
        break missingId;
      }

      id = R.id.second_block_view;
      BLView secondBlockView = ViewBindings.findChildViewById(rootView, id);
      if (secondBlockView == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.footer_view;
      BLView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Declared as View, so no class check beyond View applies to this id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.bg_layout;
      FrameLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.cl_double_reward;
      ConstraintLayout clDoubleReward = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleReward == null) {
        break missingId;
      }

      id = R.id.double_reward_progress;
      CircleProgress doubleRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (doubleRewardProgress == null) {
        break missingId;
      }

      id = R.id.fl_banner_ad;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_double_reward_icon;
      ImageView ivDoubleRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_gem_mall;
      ImageView ivGemMall = ViewBindings.findChildViewById(rootView, id);
      if (ivGemMall == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      MagicProgressImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_music_view;
      MusicPlayerView ivMusicView = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicView == null) {
        break missingId;
      }

      id = R.id.iv_piggy;
      ImageView ivPiggy = ViewBindings.findChildViewById(rootView, id);
      if (ivPiggy == null) {
        break missingId;
      }

      id = R.id.iv_prop;
      ImageView ivProp = ViewBindings.findChildViewById(rootView, id);
      if (ivProp == null) {
        break missingId;
      }

      id = R.id.iv_reset_view;
      ImageView ivResetView = ViewBindings.findChildViewById(rootView, id);
      if (ivResetView == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_fill_color;
      ConstraintLayout layoutFillColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFillColor == null) {
        break missingId;
      }

      id = R.id.layout_load_error;
      View layoutLoadError = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadError == null) {
        break missingId;
      }
      // Second binding of the load-error type, built from layout_load_error and stored as
      // layoutLoadError.
      LayoutFillcolorLoadeErrorBinding binding_layoutLoadError = LayoutFillcolorLoadeErrorBinding.bind(layoutLoadError);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutFillcolorLoadBinding binding_layoutLoading = LayoutFillcolorLoadBinding.bind(layoutLoading);

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_prop_anim;
      View layoutPropAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropAnim == null) {
        break missingId;
      }
      LayoutFillcolorPropAnimBinding binding_layoutPropAnim = LayoutFillcolorPropAnimBinding.bind(layoutPropAnim);

      id = R.id.progress_bg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_piggy;
      RoundedRectangleProgress progressPiggy = ViewBindings.findChildViewById(rootView, id);
      if (progressPiggy == null) {
        break missingId;
      }

      id = R.id.tv_magic_tip;
      TextView tvMagicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicTip == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_process_unit;
      TextView tvProcessUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessUnit == null) {
        break missingId;
      }

      id = R.id.tv_prop_tip;
      TextView tvPropTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPropTip == null) {
        break missingId;
      }

      id = R.id.view_piggy_bg;
      View viewPiggyBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPiggyBg == null) {
        break missingId;
      }

      id = R.id.view_piggy_shadow;
      View viewPiggyShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewPiggyShadow == null) {
        break missingId;
      }

      id = R.id.view_prop_bg;
      View viewPropBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPropBg == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast checks rootView's class last, after all
      // child lookups, so a non-FrameLayout root that has every id fails with ClassCastException
      // rather than the missing-id message. The arguments must follow the constructor's parameter
      // order exactly, since many neighbours share a type and a swap would still compile.
      return new FragmentFillcolorBinding((FrameLayout) rootView, bannerView, baseBlock, progress,
          layout, secondProgress, numberView, frameLayout, binding_guideBlub, binding_guideMagic,
          topImage, tvGuide, hintImage, toolImage, magicProgressImage, musicPlayer, iconOne,
          iconTwo, iconThree, iconFour, overlayLayout, constraintContainer, binding_loadErrorLayout,
          binding_loadLayout, propContainer, binding_propAnimLayout, closeImage, roundedProgress,
          recyclerView, tvTitle, firstTextView, secondTextView, thirdTextView, fourthTextView,
          firstBlockView, secondBlockView, arrowImage, footerView, dividerView, bgLayout, circleProgress, clDoubleReward, doubleRewardProgress, flBannerAd, ivBack, ivDoubleRewardIcon, ivGemMall, ivMagic, ivMusicView, ivPiggy, ivProp, ivResetView, ivSetting, layoutAnim, layoutFillColor, binding_layoutLoadError, binding_layoutLoading, layoutMain, binding_layoutPropAnim, progressBg, progressPiggy, tvMagicTip, tvProcess, tvProcessUnit, tvPropTip, viewPiggyBg, viewPiggyShadow, viewPropBg, viewShadow, viewTopBg);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the full package:type/entry name, and throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and both inflate overloads never
    // receive a partial binding. The message is the fixed prefix joined to the resolved resource
    // name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
