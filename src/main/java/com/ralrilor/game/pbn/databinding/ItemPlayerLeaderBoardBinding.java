/*
 * Binds the item_player_leader_board layout, a ConstraintLayout root with fifteen required
 * children: five ImageViews, eight TextViews and two GradientTextViews from the app's widget
 * package. inflate creates the tree and passes its root to bind, which can also take a root
 * inflated elsewhere. bind looks the children up one by one in declaration order, jumps out at the
 * first missing one and throws with its resource name. Otherwise it passes all fifteen to the
 * private constructor in that same order.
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
import com.ralrilor.game.pbn.widget.GradientTextView;

/**
 * Binding for item_player_leader_board.
 */
public final class ItemPlayerLeaderBoardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivRankBadge;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankBadge;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView winCountText;

  /**
   * GradientTextView is a widget class from the app's own package; both name fields require the
   * layout to declare that class or a subclass of it.
   */
  @NonNull
  public final GradientTextView nameText;

  @NonNull
  public final GradientTextView tvUserName;

  /**
   * With eight TextView parameters in a row, an out-of-order argument compiles silently and binds
   * a field to the wrong view, so the call in bind must keep this order.
   */
  private ItemPlayerLeaderBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull ImageView badge, @NonNull ImageView ivMe, @NonNull ImageView ivRankBadge, @NonNull ImageView ivTeamIcon, @NonNull TextView countryText, @NonNull TextView rankText, @NonNull TextView scoreText, @NonNull TextView tvRank, @NonNull TextView tvRankBadge, @NonNull TextView tvScore, @NonNull TextView tvTeamName, @NonNull TextView winCountText, @NonNull GradientTextView nameText, @NonNull GradientTextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.ivMe = ivMe;
    this.ivRankBadge = ivRankBadge;
    this.ivTeamIcon = ivTeamIcon;
    this.countryText = countryText;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.tvRank = tvRank;
    this.tvRankBadge = tvRankBadge;
    this.tvScore = tvScore;
    this.tvTeamName = tvTeamName;
    this.winCountText = winCountText;
    this.nameText = nameText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be built; attaching happens in the next step when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerLeaderBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go from avatar first to tv_user_name last; the first null stops the chain, so
      // later IDs are never checked once one is missing.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_me;
      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_rank_badge;
      ImageView ivRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBadge == null) {
        break missingId;
      }

      id = R.id.iv_team_icon;
      ImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_badge;
      TextView tvRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBadge == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.win_count_text;
      TextView winCountText = ViewBindings.findChildViewById(rootView, id);
      if (winCountText == null) {
        break missingId;
      }

      id = R.id.name_text;
      // The generic lookup is cast to GradientTextView here, so a plain TextView under name_text
      // throws ClassCastException instead of reaching the missing-view error.
      GradientTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      GradientTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after every child was found.
      return new ItemPlayerLeaderBoardBinding((ConstraintLayout) rootView, avatar, badge, ivMe, ivRankBadge, ivTeamIcon, countryText, rankText, scoreText, tvRank, tvRankBadge, tvScore, tvTeamName, winCountText, nameText, tvUserName);
    }
    // For example, with avatar present and badge missing, the chain stops at the second lookup and
    // the message names badge, not any ID after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
