/*
 * Binds the item_heart_list layout, whose ConstraintLayout root holds a background, an image, a
 * progress bar, three text views and two indicator views. bind looks up eight child ids in a fixed
 * order. It either builds the binding or throws an exception naming the first id that was missing.
 * Both inflate methods end in bind, and the heart_image view must be present for bind to succeed.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ItemHeartListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View indicatorOne;

  @NonNull
  public final View indicatorTwo;

  public ItemHeartListBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull View indicatorOne, @NonNull View indicatorTwo) {
    this.rootView = rootView;
    this.background = background;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so none of these
      // ids may sit on the root view.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Title and value come from heart_title and heart_value. Renaming either id in the layout
      // makes bind throw at that step.
      id = R.id.heart_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is filled from the view with id third_text, so code that sets subtitleText
      // writes into that view.
      id = R.id.third_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.heart_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Both indicators are looked up as plain View, so any view class carrying these ids passes.
      id = R.id.view_indicator_one;
      View indicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.view_indicator_two;
      View indicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eight lookups have passed, so a wrong root type
      // shows up as ClassCastException, not as the missing-view message.
      return new ItemHeartListBinding((ConstraintLayout) rootView, background, imageView,
          progressBar, titleText, subtitleText, valueText, indicatorOne, indicatorTwo);
    }
    // The message carries the full name, such as "com.ralrilor.game.pbn:id/view_indicator_two".
    String missingId = rootView.getResources().getResourceName(id);
    // Traced example: with only view_indicator_two absent, seven lookups pass and the eighth
    // breaks. That leaves id at view_indicator_two for the lookup here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
