/*
 * Binds the item_discovery_title layout, with a ConstraintLayout root, so callers can reach its
 * heading_text view as titleText. bind requires both heading_text and extra_text to be present
 * before it builds the binding.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ItemDiscoveryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  public ItemDiscoveryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root by itself; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_discovery_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryTitleBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception below.
    int id;
    // heading_text is checked before extra_text, so when both are absent the exception names
    // heading_text.
    missingId: {
      id = R.id.heading_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException.
      return new ItemDiscoveryTitleBinding((ConstraintLayout) rootView, titleText, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
