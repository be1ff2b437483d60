/*
 * Binds the views of R.layout.fragment_fillcolor_video, a layout whose root is a
 * CustomConstraintLayout holding cards, frame containers, guidelines, images and a
 * StyledPlayerView. The inflate overloads inflate the layout and pass its root to bind. bind casts
 * that root first, then resolves every child id in a fixed order, and builds the binding only once
 * all of them are found. The constructor stores each view; the root ends up in two fields, because
 * bind passes the same object as both the root and the content layout.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.CustomConstraintLayout;

public final class FragmentFillcolorVideoBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout: bind passes one instance for both parameters.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  /**
   * Same instance as rootView. Changes made through either field affect one view.
   */
  @NonNull
  public final CustomConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView ivColored;

  @NonNull
  public final FrameLayout flFillcolorContainer;

  @NonNull
  public final CardView cvSquareOutside;

  @NonNull
  public final Guideline glTop;

  /**
   * The parameter order differs from the field order: contentLayout comes second, before the
   * cards. Callers must follow this signature, not the field list, and both CardView and both
   * FrameLayout parameters can be swapped without a compile error.
   */
  public FragmentFillcolorVideoBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomConstraintLayout contentLayout, @NonNull CardView cardFirst,
      @NonNull CardView cardSecond, @NonNull FrameLayout frameContainer,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull StyledPlayerView playerView, @NonNull ImageView ivColored,
      @NonNull FrameLayout flFillcolorContainer, @NonNull CardView cvSquareOutside,
      @NonNull Guideline glTop) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.guideline = guideline;
    this.imageView = imageView;
    this.playerView = playerView;
    this.ivColored = ivColored;
    this.flFillcolorContainer = flFillcolorContainer;
    this.cvSquareOutside = cvSquareOutside;
    this.glTop = glTop;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    // Returns the root narrowed to CustomConstraintLayout, so its own methods are reachable
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentFillcolorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillcolorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root that bind expects; the parent, if
    // any, only supplies layout parameters until addView.
    View root = inflater.inflate(R.layout.fragment_fillcolor_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcolorVideoBinding bind(@NonNull View rootView) {
    // The root view doubles as the content layout.
    CustomConstraintLayout contentLayout = (CustomConstraintLayout) rootView;

    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // The cast above runs before any lookup. A root of another type therefore fails with
    // ClassCastException before any missing-view check, unlike the sibling bindings, which cast
    // last.
    missingId: {
      id = 2131362225;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = 2131362226;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = 2131362377;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362418;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362627;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363460;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The last four ids come from this app's R class by name, while the earlier ones are
      // numeric. Both forms feed the same id variable and the same error path.
      id = R.id.iv_colored;
      ImageView ivColored = ViewBindings.findChildViewById(rootView, id);
      if (ivColored == null) {
        break missingId;
      }

      id = R.id.fl_fillcolor_container;
      FrameLayout flFillcolorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFillcolorContainer == null) {
        break missingId;
      }

      id = R.id.cv_square_outside;
      CardView cvSquareOutside = ViewBindings.findChildViewById(rootView, id);
      if (cvSquareOutside == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the content layout, matching
      // the constructor's first two parameters.
      return new FragmentFillcolorVideoBinding(contentLayout, contentLayout, cardFirst,
          cardSecond, frameContainer, guideline, imageView, playerView, ivColored,
          flFillcolorContainer, cvSquareOutside, glTop);
    }
    // getResourceName converts the id left from the failed lookup into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
