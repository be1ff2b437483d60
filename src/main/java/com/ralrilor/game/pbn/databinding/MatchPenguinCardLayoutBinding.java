/*
 * Binds the match_penguin_card_layout layout: five children of mixed widget types must exist under
 * a ConstraintLayout root. The inflate overloads inflate without attaching through the inflater
 * and then call bind. bind checks the children in a fixed order, throws a NullPointerException
 * naming the first absent id, and otherwise builds the binding. The constructor keeps only the
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Card layout for penguin
 */
public final class MatchPenguinCardLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The child parameters arrive in bind's lookup order; the constructor stores only rootView.
   */
  public MatchPenguinCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imgHaveIcon, @NonNull BLView mask, @NonNull BLLinearLayout owner,
      @NonNull BLTextView status, @NonNull TextView tvRound) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPenguinCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchPenguinCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card's own root for bind; attaching afterwards
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.match_penguin_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPenguinCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The order is imgHaveIcon, mask, owner, status, tvRound. If both mask and status are
      // absent, mask's id is reported.
      id = 2131362599;
      ImageFilterView imgHaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgHaveIcon == null) {
        break missingId;
      }

      id = 2131362600;
      BLView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // This id is read from a library's R class instead of a numeric literal. findChildViewById
      // matches it only as an integer, so the layout must contain a child carrying that exact id.
      id = com.ironsource.sdk.mediation.R.id.ll_content;
      BLLinearLayout owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = 2131364068;
      BLTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131364173;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new MatchPenguinCardLayoutBinding((ConstraintLayout) rootView, imgHaveIcon, mask,
          owner, status, tvRound);
    }
    // id holds the failed lookup, including the library id used for owner, and getResourceName
    // resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
