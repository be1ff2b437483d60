/*
 * Gives the fill-color puzzle screen typed references to its views so callers avoid repeated
 * lookups. Both inflate overloads inflate the layout and end in bind, and a caller that already
 * has the inflated root can call bind directly. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names that
 * id's resource. Otherwise it wraps the two included prop-animation layouts in
 * LayoutFillcolorPropAnimBinding objects and passes the found views to the constructor. All fields
 * are final, so one instance describes one inflated view tree for its whole life.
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
import com.ralrilor.game.pbn.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MagicCircleProgressImageView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MusicPlayerView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Instances come from bind, or from a caller that already holds every view and uses the public
 * constructor. The root must be a FrameLayout because bind casts it to one.
 */
public final class FragmentPuzzleFillColorBinding implements ViewBinding {
  /**
   * The top view of the inflated tree and the value getRoot returns; it is the same object bind
   * received, only cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final FillColorNumberView fillColorNumberView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MagicCircleProgressImageView magicImage;

  @NonNull
  public final MusicPlayerView musicPlayerView;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ImageView redoImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final FrameLayout propLayout;

  /**
   * Wraps the included prop-animation layout found for this slot, so its inner views are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final LayoutFillcolorPropAnimBinding propView;

  @NonNull
  public final RecyclerView shapeRecyclerView;

  @NonNull
  public final BLTextView submitTextView;

  @NonNull
  public final BLTextView timeTextView;

  @NonNull
  public final BLTextView titleTextView;

  @NonNull
  public final View viewPal;

  @NonNull
  public final View viewReplace;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final MagicCircleProgressImageView ivMagic;

  @NonNull
  public final MusicPlayerView ivMusicView;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final ImageView ivResetView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final FrameLayout layoutAnim;

  /**
   * A second, separate wrapper of the same included layout type, built from a different child view
   * than propView, so the two never share inner views.
   */
  @NonNull
  public final LayoutFillcolorPropAnimBinding layoutPropAnim;

  @NonNull
  public final RecyclerView rvSelection;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvPropTip;

  public FragmentPuzzleFillColorBinding(@NonNull FrameLayout rootView,
      @NonNull BLView blView, @NonNull CircleProgress circleProgress,
      @NonNull FillColorNumberView fillColorNumberView, @NonNull ImageView imageView,
      @NonNull MagicCircleProgressImageView magicImage, @NonNull MusicPlayerView musicPlayerView,
      @NonNull ImageView previousImage, @NonNull ImageView redoImage,
      @NonNull ImageView selectImage, @NonNull FrameLayout propLayout,
      @NonNull LayoutFillcolorPropAnimBinding propView, @NonNull ImageView recyclerView,
      @NonNull RecyclerView shapeRecyclerView, @NonNull BLTextView submitTextView,
      @NonNull BLTextView timeTextView, @NonNull BLTextView labelTextView,
      @NonNull BLTextView titleTextView, @NonNull ImageView unLockView,
      @NonNull View viewPal, @NonNull View viewReplace,
      @NonNull ImageView backgroundImage,
      @NonNull TextView coinTextView,
      @NonNull MagicCircleProgressImageView ivMagic,
      @NonNull MusicPlayerView ivMusicView,
      @NonNull ImageView ivProp,
      @NonNull ImageView ivResetView,
      @NonNull ImageView ivSetting,
      @NonNull FrameLayout layoutAnim,
      @NonNull LayoutFillcolorPropAnimBinding layoutPropAnim,
      @NonNull RecyclerView rvSelection,
      @NonNull TextView tvProcess,
      @NonNull TextView tvPropTip) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.fillColorNumberView = fillColorNumberView;
    this.imageView = imageView;
    this.magicImage = magicImage;
    this.musicPlayerView = musicPlayerView;
    this.previousImage = previousImage;
    this.redoImage = redoImage;
    this.selectImage = selectImage;
    this.propLayout = propLayout;
    this.propView = propView;
    this.shapeRecyclerView = shapeRecyclerView;
    this.submitTextView = submitTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.viewPal = viewPal;
    this.viewReplace = viewReplace;
    this.backgroundImage = backgroundImage;
    this.coinTextView = coinTextView;
    this.ivMagic = ivMagic;
    this.ivMusicView = ivMusicView;
    this.ivProp = ivProp;
    this.ivResetView = ivResetView;
    this.ivSetting = ivSetting;
    this.layoutAnim = layoutAnim;
    this.layoutPropAnim = layoutPropAnim;
    this.rvSelection = rvSelection;
    this.tvProcess = tvProcess;
    this.tvPropTip = tvPropTip;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout so callers can use the root as that type without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is inflated without a container to size its layout
   * params against and is attached to nothing.
   */
  @NonNull
  public static FragmentPuzzleFillColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleFillColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; the parent, when given, only supplies layout
    // params, and any attaching happens below with addView.
    View root = inflater.inflate(2131558670, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root may already sit inside the parent.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById and assigns the result to the target
   * type. A view that has the right id but the wrong class therefore fails with ClassCastException
   * rather than with the missing-view message.
   */
  @NonNull
  public static FragmentPuzzleFillColorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks out of it with id still holding the id that was
    // not found. Only the path where every lookup succeeds returns from inside the block.
    missingId: {
      id = 2131362069;
      BLView blView = ViewBindings.findChildViewById(rootView, id);
      if (blView == null) {
        break missingId;
      }

      id = 2131362119;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = 2131362353;
      FillColorNumberView fillColorNumberView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorNumberView == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362748;
      MagicCircleProgressImageView magicImage = ViewBindings.findChildViewById(rootView, id);
      if (magicImage == null) {
        break missingId;
      }

      id = 2131362764;
      MusicPlayerView musicPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerView == null) {
        break missingId;
      }

      id = 2131362801;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = 2131362823;
      ImageView redoImage = ViewBindings.findChildViewById(rootView, id);
      if (redoImage == null) {
        break missingId;
      }

      id = 2131362858;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = 2131362972;
      FrameLayout propLayout = ViewBindings.findChildViewById(rootView, id);
      if (propLayout == null) {
        break missingId;
      }

      id = 2131362995;
      View propView = ViewBindings.findChildViewById(rootView, id);
      if (propView == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as its root is found, before the remaining lookups
      // run, so the finished binding can be handed to the constructor.
      LayoutFillcolorPropAnimBinding binding_propView = LayoutFillcolorPropAnimBinding.bind(propView);

      id = 2131363468;
      ImageView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363542;
      RecyclerView shapeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shapeRecyclerView == null) {
        break missingId;
      }

      id = 2131364039;
      BLTextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = 2131364138;
      BLTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = 2131364139;
      BLTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = 2131364147;
      BLTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131364439;
      ImageView unLockView = ViewBindings.findChildViewById(rootView, id);
      if (unLockView == null) {
        break missingId;
      }

      id = 2131364442;
      View viewPal = ViewBindings.findChildViewById(rootView, id);
      if (viewPal == null) {
        break missingId;
      }

      id = 2131364450;
      View viewReplace = ViewBindings.findChildViewById(rootView, id);
      if (viewReplace == null) {
        break missingId;
      }

      // From here on, ids are taken by name from R instead of as numeric literals; both kinds are
      // plain int resource ids for the same lookup.
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.coin_text_view;
      TextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.ivMagic;
      MagicCircleProgressImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.ivMusicView;
      MusicPlayerView ivMusicView = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicView == null) {
        break missingId;
      }

      id = R.id.ivProp;
      ImageView ivProp = ViewBindings.findChildViewById(rootView, id);
      if (ivProp == null) {
        break missingId;
      }

      id = R.id.ivResetView;
      ImageView ivResetView = ViewBindings.findChildViewById(rootView, id);
      if (ivResetView == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_prop_anim;
      View layoutPropAnimView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropAnimView == null) {
        break missingId;
      }
      // Wraps the second included layout the same way as propView, but from the view found under
      // the layout_prop_anim id.
      LayoutFillcolorPropAnimBinding layoutPropAnim = LayoutFillcolorPropAnimBinding.bind(layoutPropAnimView);

      id = R.id.rv_selection;
      RecyclerView rvSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvSelection == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_prop_tip;
      TextView tvPropTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPropTip == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast means a root that is not a
      // FrameLayout fails here with ClassCastException.
      return new FragmentPuzzleFillColorBinding((FrameLayout) rootView, blView, circleProgress,
          fillColorNumberView, imageView, magicImage, musicPlayerView, previousImage, redoImage,
          selectImage, propLayout, binding_propView, recyclerView, shapeRecyclerView, submitTextView,
          timeTextView, labelTextView, titleTextView, unLockView, viewPal, viewReplace, backgroundImage, coinTextView, ivMagic, ivMusicView, ivProp, ivResetView, ivSetting, layoutAnim, layoutPropAnim, rvSelection, tvProcess, tvPropTip);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full resource
    // name for the message, and it throws Resources.NotFoundException itself if the root's
    // resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception at bind time surfaces a layout mismatch immediately, instead of
    // leaving a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
