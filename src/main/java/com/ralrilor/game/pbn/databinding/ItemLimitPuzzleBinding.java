/*
 * Binds the item_limit_puzzle layout. The inflate overloads build the tree and call bind, which
 * requires each child id in a fixed order, from group_first to footnote_text, and throws naming
 * the first absent id. The three Group helpers let callers switch sets of views together. The
 * other fields give typed access to the images, the button and the texts. Several ids match those
 * of the challenge item, and some fields are named differently from their ids.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;

public final class ItemLimitPuzzleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group helpers: changing a group's visibility changes it for every view the
   * group references in the layout.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThird;

  /**
   * imageFirst is the view with id icon_first, and imageSecond the one with icon_second. The
   * challenge binding exposes these same ids as iconFirst and iconSecond.
   */
  @NonNull
  public final ImageFilterView imageFirst;

  @NonNull
  public final ImageFilterView imageSecond;

  /**
   * actionButton is bound from progress_button, and textFirst below from caption_text; these field
   * names do not follow their ids.
   */
  @NonNull
  public final BLTextView actionButton;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final LeanTextView leanLabel;

  @NonNull
  public final TextView footnoteText;

  /**
   * Takes views in bind's lookup order. Many ImageFilterView and TextView parameters sit in a row,
   * so a swapped argument compiles and binds the wrong view. Change both lists together.
   */
  public ItemLimitPuzzleBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupFirst,
      @NonNull Group groupSecond, @NonNull Group groupThird,
      @NonNull ImageFilterView backdropImage, @NonNull ImageFilterView imageFirst,
      @NonNull ImageFilterView frameImage, @NonNull ImageFilterView overlayImage,
      @NonNull ImageFilterView pieceImageFirst, @NonNull ImageFilterView pieceImageSecond,
      @NonNull ImageFilterView cornerImageFirst, @NonNull ImageFilterView cornerImageSecond,
      @NonNull ImageFilterView imageSecond, @NonNull BLTextView actionButton,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView hintText, @NonNull LeanTextView leanLabel,
      @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.actionButton = actionButton;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.leanLabel = leanLabel;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Inflation never attaches by itself, so bind
   * always gets the layout root.
   */
  @NonNull
  public static ItemLimitPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_limit_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitPuzzleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Example: if piece_image_second is absent, id is R.id.piece_image_second at the break. The
    // corner, icon, text and label lookups never run, and the thrown message names
    // piece_image_second.
    missingId: {
      id = R.id.group_first;
      // Only descendants of rootView are searched. A root that is not a ViewGroup yields null
      // here, so binding fails at this first lookup.
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.group_second;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.id.group_third;
      Group groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.backdrop_image;
      ImageFilterView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageFilterView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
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

      id = R.id.piece_image_first;
      ImageFilterView pieceImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (pieceImageFirst == null) {
        break missingId;
      }

      id = R.id.piece_image_second;
      ImageFilterView pieceImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (pieceImageSecond == null) {
        break missingId;
      }

      id = R.id.corner_image_first;
      ImageFilterView cornerImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (cornerImageFirst == null) {
        break missingId;
      }

      id = R.id.corner_image_second;
      ImageFilterView cornerImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (cornerImageSecond == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageFilterView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.progress_button;
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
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

      id = R.id.footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast means a root of any class other than
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemLimitPuzzleBinding((ConstraintLayout) rootView, groupFirst, groupSecond,
          groupThird, backdropImage, imageFirst, frameImage, overlayImage, pieceImageFirst,
          pieceImageSecond, cornerImageFirst, cornerImageSecond, imageSecond, actionButton,
          textFirst, textSecond, textThird, hintText, leanLabel, footnoteText);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know.
    // Otherwise it yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
