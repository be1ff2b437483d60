/*
 * Binds the item_limit_challenge layout. inflate builds the tree and hands the root to bind, which
 * searches for each required child by id in a fixed order, from backdrop_image through
 * iv_coloring. bind throws naming the first id it cannot find. When every view is present, bind
 * passes them to the constructor, which sets the public final fields next to the ConstraintLayout
 * root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;

public final class ItemLimitChallengeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView iconFirst;

  @NonNull
  public final ImageFilterView iconSecond;

  @NonNull
  public final BLTextView progressButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LeanTextView leanLabel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ImageView ivColoring;

  /**
   * Parameters follow bind's lookup order, and bind's argument list must match it exactly. Most
   * parameters are ImageFilterView or TextView, so swapped arguments would still compile and bind
   * the wrong views.
   */
  public ItemLimitChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView backdropImage, @NonNull ImageFilterView iconFirst,
      @NonNull ImageFilterView frameImage, @NonNull ImageFilterView overlayImage,
      @NonNull ImageFilterView highlightImage, @NonNull ImageFilterView iconSecond,
      @NonNull BLImageView statusImage, @NonNull BLTextView progressButton,
      @NonNull TextView captionText, @NonNull TextView hintText,
      @NonNull LeanTextView leanLabel, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView footnoteText,
      @NonNull ImageView ivColoring) {
    this.rootView = rootView;
    // The assignments are independent of each other, so their order here carries no meaning.
    this.ivColoring = ivColoring;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.progressButton = progressButton;
    this.captionText = captionText;
    this.leanLabel = leanLabel;
    this.valueText = valueText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it after inflation.
   * Otherwise the parent only supplies the root's layout params.
   */
  @NonNull
  public static ItemLimitChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_limit_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitChallengeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Example: with every view present except unit_text, id is R.id.unit_text at the break.
    // footnote_text and iv_coloring are never searched for, and the message names unit_text.
    missingId: {
      id = R.id.backdrop_image;
      ImageFilterView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageFilterView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageFilterView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageFilterView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.highlight_image;
      ImageFilterView highlightImage = ViewBindings.findChildViewById(rootView, id);
      if (highlightImage == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageFilterView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.status_image;
      // Assigning the generic lookup result to BLImageView casts it. A different view class under
      // status_image throws ClassCastException rather than the missing-view error.
      BLImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.progress_button;
      BLTextView progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.lean_label;
      LeanTextView leanLabel = ViewBindings.findChildViewById(rootView, id);
      if (leanLabel == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // footnote_text, backdrop_image and several other ids here are also used by the puzzle
      // binding. Each lookup is limited to rootView's tree, so the shared ids do not mix the two
      // items up.
      id = R.id.footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_coloring;
      ImageView ivColoring = ViewBindings.findChildViewById(rootView, id);
      if (ivColoring == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root class throws ClassCastException,
      // and it does so only after all lookups have succeeded.
      return new ItemLimitChallengeBinding((ConstraintLayout) rootView, backdropImage, iconFirst,
          frameImage, overlayImage, highlightImage, iconSecond, statusImage, progressButton,
          captionText, hintText, leanLabel, valueText, unitText, footnoteText, ivColoring);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows the layout
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
