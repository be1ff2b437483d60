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

/**
 * Holds the views of R.layout.item_team_leader_board. bind finds all nine looked-up views or
 * throws, so no field is ever null.
 */
public final class ItemTeamLeaderBoardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView textRanking;

  @NonNull
  public final TextView tvTeamRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserTime;

  public ItemTeamLeaderBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDecorate,
      @NonNull ImageView ivDecorateBg, @NonNull ImageView ivDecorateFg,
      @NonNull ImageView ivUserIcon, @NonNull TextView textRanking, @NonNull TextView tvTeamRank,
      @NonNull TextView tvScore, @NonNull TextView tvUserLevel, @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.ivDecorate = ivDecorate;
    this.ivUserIcon = ivUserIcon;
    this.textRanking = textRanking;
    this.tvTeamRank = tvTeamRank;
    this.tvScore = tvScore;
    this.tvUserLevel = tvUserLevel;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out layout params. The view stays detached, and it is added
    // below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_team_leader_board, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    // Lookups run in this order, so when several views are missing only the first one listed is
    // reported.
    missingId: {
      id = R.id.ivDecorate;
      ImageView ivDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = R.id.ivDecorateBg;
      ImageView ivDecorateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorateBg == null) {
        break missingId;
      }

      id = R.id.ivDecorateFg;
      ImageView ivDecorateFg = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorateFg == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.textRanking;
      TextView textRanking = ViewBindings.findChildViewById(rootView, id);
      if (textRanking == null) {
        break missingId;
      }

      id = R.id.tvTeamRank;
      TextView tvTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserTime;
      TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all nine lookups have succeeded.
      return new ItemTeamLeaderBoardBinding((ConstraintLayout) rootView, ivDecorate, ivDecorateBg,
          ivDecorateFg, ivUserIcon, textRanking, tvTeamRank, tvScore, tvUserLevel, tvUserTime);
    }
    // The numeric id is turned into its resource name, so the error names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
