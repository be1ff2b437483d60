/*
 * Binds the daily fill screen's layout to typed view references, so callers reach each child
 * without doing their own lookups. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a view tree it
 * already has. bind resolves every required child by id in a fixed order and wraps the two
 * included sub-layouts in their own binding classes. It then hands everything to the constructor,
 * which stores the views in public final fields. An instance holds no other state, and its fields
 * never change after construction.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MusicPlayerView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Implements ViewBinding so generic code can take the root through getRoot. Every field is set
 * once by the constructor, and bind throws before construction if any lookup fails, so a returned
 * instance never has a null field.
 */
public final class FragmentDailyFillBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CircleProgress progressCircle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FillColorNumberView numberView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final MusicPlayerView musicPlayer;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * Holds a binding object rather than a plain View. bind builds it from the included child it
   * found, so the children of the error layout are reachable as fields of their own.
   */
  @NonNull
  public final LayoutFillcolorLoadeErrorBinding loadErrorLayout;

  /**
   * Wrapped the same way as loadErrorLayout, for the included loading layout.
   */
  @NonNull
  public final LayoutFillcolorLoadBinding loadingLayout;

  @NonNull
  public final BLView overlayView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Chronometer timerChronometer;

  @NonNull
  public final BLTextView textFirst;

  @NonNull
  public final BLTextView textSecond;

  @NonNull
  public final BLTextView textThird;

  @NonNull
  public final BLTextView textFourth;

  @NonNull
  public final BLView backgroundView;

  @NonNull
  public final View dividerView;

  /**
   * Only stores references and does no lookups or checks. bind is the path that ensures every
   * argument is non-null and comes from one tree, so a hand-built instance carries no such
   * guarantee.
   */
  public FragmentDailyFillBinding(@NonNull FrameLayout rootView, @NonNull BLView blankView,
      @NonNull CircleProgress progressCircle, @NonNull ConstraintLayout contentLayout,
      @NonNull FillColorNumberView numberView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull MusicPlayerView musicPlayer, @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth, @NonNull ImageView imageSixth, @NonNull ImageView imageSeventh,
      @NonNull FrameLayout overlayFrame, @NonNull ConstraintLayout overlayLayout,
      @NonNull LayoutFillcolorLoadeErrorBinding loadErrorLayout,
      @NonNull LayoutFillcolorLoadBinding loadingLayout, @NonNull BLView overlayView,
      @NonNull RecyclerView recyclerList, @NonNull Chronometer timerChronometer,
      @NonNull BLTextView textFirst, @NonNull BLTextView textSecond, @NonNull BLTextView textThird,
      @NonNull BLTextView textFourth, @NonNull BLView backgroundView, @NonNull View dividerView) {
    // getRoot returns this frame, so it must be the top view of the bound layout and not one of
    // its children.
    this.rootFrame = rootView;
    this.progressCircle = progressCircle;
    this.contentLayout = contentLayout;
    this.numberView = numberView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.musicPlayer = musicPlayer;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.overlayFrame = overlayFrame;
    this.overlayLayout = overlayLayout;
    this.loadErrorLayout = loadErrorLayout;
    this.loadingLayout = loadingLayout;
    this.overlayView = overlayView;
    this.recyclerList = recyclerList;
    this.timerChronometer = timerChronometer;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same frame instance on every call: the top of the tree that bind received.
    return rootFrame;
  }

  @NonNull
  public static FragmentDailyFillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. The inflater then returns the layout's own
    // root rather than the parent, while still using a non-null parent to build layout params, and
    // bind needs that root.
    View root = inflater.inflate(2131558646, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws at
    // addView, so callers must give a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyFillBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found,
    // and the code after the block uses it for the error. Reaching the return inside the block
    // means every lookup succeeded.
    missingId: {
      id = 2131362069;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id. Lookups run in this order, so the first absent view decides which id is reported.
      BLView blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = 2131362119;
      CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = 2131362124;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362353;
      FillColorNumberView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362573;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362575;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131362764;
      MusicPlayerView musicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayer == null) {
        break missingId;
      }

      id = 2131362577;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131362579;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = 2131362823;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = 2131362858;
      ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = 2131362972;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131362982;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131362986;
      // The included error layout is first found as a plain View, because its type is only known
      // to its own binding class.
      View loadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorLayout == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's inner children. It can fail on its own
      // before the later lookups here run.
      LayoutFillcolorLoadeErrorBinding binding_loadErrorLayout = LayoutFillcolorLoadeErrorBinding.bind(loadErrorLayout);

      id = 2131362989;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same two-step wrapping as the error layout, for the included loading layout.
      LayoutFillcolorLoadBinding binding_loadingLayout = LayoutFillcolorLoadBinding.bind(loadingLayout);

      id = 2131363468;
      BLView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131363542;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131363889;
      Chronometer timerChronometer = ViewBindings.findChildViewById(rootView, id);
      if (timerChronometer == null) {
        break missingId;
      }

      id = 2131363788;
      BLTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364138;
      BLTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131364139;
      BLTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363792;
      BLTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131364442;
      BLView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = 2131364450;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass. A layout whose root has
      // another type therefore fails here with a cast error, not with the missing-view message.
      return new FragmentDailyFillBinding((FrameLayout) rootView, blankView, progressCircle,
          contentLayout, numberView, imageFirst, imageSecond, imageThird, musicPlayer, imageFourth,
          imageFifth, imageSixth, imageSeventh, overlayFrame, overlayLayout, binding_loadErrorLayout,
          binding_loadingLayout, overlayView, recyclerList, timerChronometer, textFirst, textSecond,
          textThird, textFourth, backgroundView, dividerView);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the RecyclerView lookup returned null, id still holds that lookup's id, and
    // the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
