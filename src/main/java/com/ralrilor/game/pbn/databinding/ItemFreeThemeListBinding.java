/*
 * Holds direct references to the views of the item_free_theme_list layout so callers can reach
 * them without repeated lookups. Callers either use inflate, which builds the view tree and hands
 * its root to bind, or call bind on a root they already have. bind checks each required child id
 * in turn and then builds the instance, or throws an exception naming the first id it could not
 * find. The root must be a CardView. Three fields repeat other fields under second names, so a
 * write through either name reaches the same view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;
import com.ralrilor.game.pbn.widget.ShapeAutoGifView;

public final class ItemFreeThemeListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BLView backgroundView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ShapeAutoGifView gifView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  // Names the theme adapter reads, for the views above.
  @NonNull
  public final ShapeAutoGifView ivTheme;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Stores each view it is given. ivTheme, tvThemeName and tvUpdateTime are set to the same
   * objects as gifView, titleText and subtitleText. When bind is the caller, cardView is the root
   * itself.
   */
  public ItemFreeThemeListBinding(@NonNull CardView rootView, @NonNull BLView backgroundView,
      @NonNull CardView cardView, @NonNull CircleProgress progress,
      @NonNull ImageFilterView image, @NonNull ShapeAutoGifView gifView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.progress = progress;
    this.gifView = gifView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.ivTheme = gifView;
    this.tvThemeName = titleText;
    this.tvUpdateTime = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_width and layout_height from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching lets the inflater give the root layout params from
    // that parent. Attaching, when asked, is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.item_free_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeThemeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any break jumps past the return to the throw below, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.background_view;
      BLView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // cardView is not looked up: it is the root cast to CardView. A root of another type throws
      // ClassCastException here, after background_view was already found.
      CardView cardView = (CardView) rootView;

      id = R.id.progress;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.gifView;
      ShapeAutoGifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemFreeThemeListBinding((CardView) rootView, backgroundView, cardView, progress,
          image, gifView, titleText, subtitleText, valueText);
    }
    // Turns the id into a full resource name such as "com.ralrilor.game.pbn:id/progress" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every field of a returned binding refers to a real
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
