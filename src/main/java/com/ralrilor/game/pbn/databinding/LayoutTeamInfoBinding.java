/*
 * Wraps the team info layout, whose ConstraintLayout root holds three images named gold, silver
 * and copper, each paired with a name text and a count text. bind requires all nine of these
 * children, checking the images first, then the names, then the counts. It throws a
 * NullPointerException naming the first one missing. The built binding gives callers the root
 * through getRoot and the rootView field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutTeamInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutTeamInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gold,
      @NonNull ImageView silver, @NonNull ImageView copper, @NonNull TextView goldName,
      @NonNull TextView silverName, @NonNull TextView copperName, @NonNull TextView goldCount,
      @NonNull TextView silverCount, @NonNull TextView copperCount) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root as the layout root, so bind searches
    // inside it rather than inside parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id on the first absent child. For
    // example, if goldName is missing the search stops there, and silverName and the later
    // children are never looked up.
    missingId: {
      id = R.id.gold;
      ImageView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.silver;
      ImageView silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.copper;
      ImageView copper = ViewBindings.findChildViewById(rootView, id);
      if (copper == null) {
        break missingId;
      }

      id = R.id.goldName;
      TextView goldName = ViewBindings.findChildViewById(rootView, id);
      if (goldName == null) {
        break missingId;
      }

      id = R.id.silverName;
      TextView silverName = ViewBindings.findChildViewById(rootView, id);
      if (silverName == null) {
        break missingId;
      }

      id = R.id.copperName;
      TextView copperName = ViewBindings.findChildViewById(rootView, id);
      if (copperName == null) {
        break missingId;
      }

      id = R.id.goldCount;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.silverCount;
      TextView silverCount = ViewBindings.findChildViewById(rootView, id);
      if (silverCount == null) {
        break missingId;
      }

      id = R.id.copperCount;
      TextView copperCount = ViewBindings.findChildViewById(rootView, id);
      if (copperCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutTeamInfoBinding((ConstraintLayout) rootView, gold, silver, copper, goldName,
          silverName, copperName, goldCount, silverCount, copperCount);
    }
    // Resolves the failing id to its full resource name so the message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
