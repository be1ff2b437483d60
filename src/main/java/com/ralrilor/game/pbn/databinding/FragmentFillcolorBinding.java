package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.ralrilor.game.pbn.modules.fillcolor.widget.MusicPlayerView;
import com.ralrilor.game.pbn.modules.piggybank.widget.RoundedRectangleProgress;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Typed references to the views of fragment_fillcolor. Instances come from inflate or bind, and
 * every field is non-null once one of them returns. Included layouts appear as nested bindings,
 * not as raw views.
 */
public final class FragmentFillcolorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NoxBannerView bannerView;

  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CircleProgress secondProgress;

  @NonNull
  public final FillColorNumberView numberView;

  @NonNull
  public final FrameLayout frameLayout;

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

  @NonNull
  public final MagicCircleProgressImageView magicProgressImage;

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

  @NonNull
  public final LayoutFillcolorLoadeErrorBinding loadErrorLayout;

  @NonNull
  public final LayoutFillcolorLoadBinding loadLayout;

  @NonNull
  public final FrameLayout propContainer;

  @NonNull
  public final LayoutFillcolorPropAnimBinding propAnimLayout;

  @NonNull
  public final ImageView closeImage;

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

  @NonNull
  public final View dividerView;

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
      @NonNull View dividerView) {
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
  }

  /**
   * Returns the inflated FrameLayout itself, the view to hand back from a fragment's view creation
   * or to add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root element have no parent to apply to
    // and are dropped, so the returned root carries no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies LayoutParams
    // for the inflated root, and the addView below does the attaching, so the same inflated view
    // is bound either way.
    View root = inflater.inflate(R.layout.fragment_fillcolor, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated view tree, for example one created by the framework. Throws
   * NullPointerException naming the first required id that is not found under rootView.
   */
  @NonNull
  public static FragmentFillcolorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report which
    // view was missing.
    int id;
    // Each lookup below sets id first and leaves the block with break on the first null, so after
    // the block id always holds the one view that was not found. Reordering a lookup is safe only
    // if its id assignment moves with it, or the error names the wrong view. Every id here is
    // required: one absent view fails the whole bind, and no partial binding is ever returned.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById searches the views below rootView. The type is taken from the assignment
      // target, so a view of another class under this id fails with a ClassCastException, not with
      // the missing-view exception.
      NoxBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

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
      View guideBlub = ViewBindings.findChildViewById(rootView, id);
      if (guideBlub == null) {
        break missingId;
      }
      // An included layout is looked up as a plain View and then wrapped in its own binding. This
      // happens only after the null check, so the nested bind never receives null.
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
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView must be the root of fragment_fillcolor, whose root is a FrameLayout. Binding any
      // other view fails here with a ClassCastException, or earlier with the missing-view
      // exception.
      return new FragmentFillcolorBinding((FrameLayout) rootView, bannerView, baseBlock, progress,
          layout, secondProgress, numberView, frameLayout, binding_guideBlub, binding_guideMagic,
          topImage, tvGuide, hintImage, toolImage, magicProgressImage, musicPlayer, iconOne,
          iconTwo, iconThree, iconFour, overlayLayout, constraintContainer, binding_loadErrorLayout,
          binding_loadLayout, propContainer, binding_propAnimLayout, closeImage, roundedProgress,
          recyclerView, tvTitle, firstTextView, secondTextView, thirdTextView, fourthTextView,
          firstBlockView, secondBlockView, arrowImage, footerView, dividerView);
    }
    // Reached only through a break. The id is turned into its full resource name so the exception
    // names the view by its layout id, not by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
