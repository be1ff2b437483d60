/*
 * Binds the inflated item_theme_list layout to typed view fields. inflate builds the view tree,
 * and bind looks up ten required children by id in a fixed order. The constructor stores what bind
 * found. The first child that cannot be found stops the lookups and raises a NullPointerException
 * naming that id. The constructor also fills a second set of fields that refer to the same view
 * objects as the first set, so both names reach one view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;
import com.ralrilor.game.pbn.widget.ShapeAutoGifView;

/**
 * Holds the views of one theme row. Every field is final and set once in the constructor, so a
 * binding keeps the views it was built with for its whole life.
 */
public final class ItemThemeListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BLView blView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleProgress progressCircle;

  @NonNull
  public final ShapeAutoGifView rightGif;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BLTextView textViewNew;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTotal;

  // Names the theme adapter reads, for the views above.
  @NonNull
  public final ShapeAutoGifView ivTheme;

  @NonNull
  public final BLTextView blTextView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * The six later fields reuse the constructor's arguments rather than holding new views. For
   * example, ivTheme and rightGif are one ShapeAutoGifView, and text set through countText shows
   * in textView. A change through either name is seen through the other.
   */
  public ItemThemeListBinding(@NonNull CardView rootView, @NonNull BLView blView,
      @NonNull CardView cardView, @NonNull ImageView imageView,
      @NonNull CircleProgress progressCircle, @NonNull ImageFilterView rightCorner,
      @NonNull ShapeAutoGifView rightGif, @NonNull TextView textView,
      @NonNull BLTextView textViewNew, @NonNull TextView title, @NonNull TextView tvDesc,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.blView = blView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.progressCircle = progressCircle;
    this.rightGif = rightGif;
    this.textView = textView;
    this.textViewNew = textViewNew;
    this.title = title;
    this.tvDesc = tvDesc;
    this.tvTotal = tvTotal;
    this.ivTheme = rightGif;
    this.blTextView = textViewNew;
    this.countText = textView;
    this.tvThemeName = title;
    this.titleText = tvDesc;
    this.tvUpdateTime = tvTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView object held in cardView, because bind uses the root view itself as
    // the card.
    return rootView;
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the returned root, not parent,
    // goes on to bind. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.blView;
      BLView blView = ViewBindings.findChildViewById(rootView, id);
      if (blView == null) {
        break missingId;
      }

      // The root is itself the card, so cardView and rootView end up as one object. This cast
      // throws ClassCastException if the layout root is not a CardView, and it runs only after
      // blView has been found.
      CardView cardView = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = 2131362798;
      ImageFilterView rightCorner = ViewBindings.findChildViewById(rootView, id);
      if (rightCorner == null) {
        break missingId;
      }

      id = R.id.rightGif;
      ShapeAutoGifView rightGif = ViewBindings.findChildViewById(rootView, id);
      if (rightGif == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewNew;
      BLTextView textViewNew = ViewBindings.findChildViewById(rootView, id);
      if (textViewNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364312;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131364334;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Until then no binding object exists.
      return new ItemThemeListBinding((CardView) rootView, blView, cardView, imageView,
          progressCircle, rightCorner, rightGif, textView, textViewNew, title, tvDesc, tvTotal);
    }
    // getResourceName gives "package:type/entry", for example "com.ralrilor.game.pbn:id/title"
    // when R.id.title is missing, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
