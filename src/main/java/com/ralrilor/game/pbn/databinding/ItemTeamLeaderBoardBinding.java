/*
 * Maps the item_team_leader_board layout onto typed fields. The inflate overloads build the tree
 * and hand its root to bind, which resolves the required child ids one after another and stops at
 * the first miss. Only when every lookup succeeds is the root cast and the constructor called,
 * which copies the found views into public final fields.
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

/**
 * Holds the views of R.layout.item_team_leader_board. bind finds every looked-up view or
 * throws, so no field is ever null.
 */
public final class ItemTeamLeaderBoardBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed to ConstraintLayout; getRoot returns it.
   */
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

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvTeamDetail;

  @NonNull
  public final ImageView ivRankBadge;

  @NonNull
  public final TextView tvRankBadge;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvMemberCount;

  /**
   * Parameters follow bind's lookup order and are passed by position. Many share the type TextView
   * or ImageView, so swapping two still compiles but binds the wrong views. Adding a view means
   * editing the field, this parameter list and the bind call together.
   */
  public ItemTeamLeaderBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDecorate,
      @NonNull ImageView ivDecorateBg, @NonNull ImageView ivDecorateFg,
      @NonNull ImageView ivUserIcon, @NonNull TextView textRanking, @NonNull TextView tvTeamRank,
      @NonNull TextView tvScore, @NonNull TextView tvUserLevel, @NonNull TextView tvUserTime,
      @NonNull ImageView badge, @NonNull TextView rankText, @NonNull ImageView avatar, @NonNull TextView scoreText, @NonNull TextView levelText, @NonNull TextView nameText, @NonNull TextView tvTeamDetail, @NonNull ImageView ivRankBadge, @NonNull TextView tvRankBadge, @NonNull ImageView ivTeamIcon, @NonNull TextView tvTeamName, @NonNull TextView tvMemberCount) {
    this.rootView = rootView;
    this.ivDecorate = ivDecorate;
    this.ivUserIcon = ivUserIcon;
    this.textRanking = textRanking;
    this.tvTeamRank = tvTeamRank;
    this.tvScore = tvScore;
    this.tvUserLevel = tvUserLevel;
    this.tvUserTime = tvUserTime;
    this.badge = badge;
    this.rankText = rankText;
    this.avatar = avatar;
    this.scoreText = scoreText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.tvTeamDetail = tvTeamDetail;
    this.ivRankBadge = ivRankBadge;
    this.tvRankBadge = tvRankBadge;
    this.ivTeamIcon = ivTeamIcon;
    this.tvTeamName = tvTeamName;
    this.tvMemberCount = tvMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflater applies none of the root element's layout_
    // attributes and the eventual parent decides the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so the inflater uses parent
    // only for layout params. The explicit addView then attaches the root and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_team_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamLeaderBoardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      // Worked case: if ivDecorate, ivDecorateBg and ivDecorateFg exist but ivUserIcon does not,
      // the block is left with id equal to R.id.ivUserIcon and none of the later lookups run.
      id = R.id.ivDecorate;
      // findChildViewById searches the subtrees of the root's children, so the root itself never
      // matches an id even if it carries one.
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

      // tvTeamRank and textRanking are separate ids, and both must be present in the layout for
      // bind to succeed.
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

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // From here on the ids are snake_case while the fields are camelCase, so rank_text in the
      // layout becomes rankText in Java, and searching the layout for rankText finds nothing.
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_team_detail;
      TextView tvTeamDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDetail == null) {
        break missingId;
      }

      id = R.id.iv_rank_badge;
      ImageView ivRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBadge == null) {
        break missingId;
      }

      id = R.id.tv_rank_badge;
      TextView tvRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBadge == null) {
        break missingId;
      }

      id = R.id.iv_team_icon;
      ImageView ivTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // every lookup has succeeded.
      return new ItemTeamLeaderBoardBinding((ConstraintLayout) rootView, ivDecorate, ivDecorateBg,
          ivDecorateFg, ivUserIcon, textRanking, tvTeamRank, tvScore, tvUserLevel, tvUserTime,
          badge, rankText, avatar, scoreText, levelText, nameText, tvTeamDetail, ivRankBadge, tvRankBadge, ivTeamIcon, tvTeamName, tvMemberCount);
    }
    // getResourceName turns the numeric id back into its full name of the form package:id/entry,
    // so the message names the missing view. An id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
