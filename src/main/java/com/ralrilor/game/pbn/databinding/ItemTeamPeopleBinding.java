/*
 * Binds the item_team_people layout. inflate builds the tree, and bind resolves each required
 * child id in a fixed order, throwing with the first missing id's name. On success it builds the
 * binding with the root narrowed to ConstraintLayout. tvName and nameText are typed as the
 * project's GradientTextView, so the layout must use that class for both ids.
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

public final class ItemTeamPeopleBinding implements ViewBinding {
  /**
   * The same object handed to bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIsOne;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageView ivLeader;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final com.ralrilor.game.pbn.widget.GradientTextView nameText;

  /**
   * Arguments are positional in bind's lookup order, with contentView passed between ivIsOne and
   * tvCount. Several share a type, so a swapped pair compiles yet binds the wrong views.
   */
  public ItemTeamPeopleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFrame, @NonNull ImageView ivIcon, @NonNull ImageView ivIsOne,
      @NonNull ConstraintLayout contentView, @NonNull TextView tvCount,
      @NonNull GradientTextView tvName, @NonNull TextView tvOne, @NonNull TextView countText, @NonNull ImageView crown, @NonNull TextView tagText, @NonNull ImageView ivLeader, @NonNull ImageView ivMe, @NonNull com.ralrilor.game.pbn.widget.GradientTextView nameText) {
    this.countText = countText;
    this.crown = crown;
    this.tagText = tagText;
    this.ivLeader = ivLeader;
    this.ivMe = ivMe;
    this.nameText = nameText;
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivIsOne = ivIsOne;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvOne = tvOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_team_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPeopleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    missingId: {
      // Example: a layout lacking ivFrame ends the block with id equal to R.id.ivFrame after only
      // ivAvatar has been found.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIsOne;
      ImageView ivIsOne = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOne == null) {
        break missingId;
      }

      // The root is cast partway through, so a root that is not a ConstraintLayout throws
      // ClassCastException after ivAvatar, ivFrame, ivIcon and ivIsOne are found and before
      // tvCount is searched. contentView is the root itself, not a child found by id.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The generic lookup returns whatever view has this id and the assignment casts it, so a
      // plain TextView with id tvName throws ClassCastException here instead of breaking out.
      GradientTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      // The ids from count_text on are snake_case and map to camelCase fields, so count_text
      // becomes countText.
      id = R.id.count_text;

      TextView countText = ViewBindings.findChildViewById(rootView, id);

      if (countText == null) {

        break missingId;

      }


      id = R.id.crown;

      ImageView crown = ViewBindings.findChildViewById(rootView, id);

      if (crown == null) {

        break missingId;

      }


      id = R.id.tag_text;

      TextView tagText = ViewBindings.findChildViewById(rootView, id);

      if (tagText == null) {

        break missingId;

      }


      id = R.id.iv_leader;

      ImageView ivLeader = ViewBindings.findChildViewById(rootView, id);

      if (ivLeader == null) {

        break missingId;

      }


      id = R.id.iv_me;

      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);

      if (ivMe == null) {

        break missingId;

      }


      id = R.id.name_text;

      // nameText is a second GradientTextView, separate from tvName; the same cast rule applies to
      // whatever view carries name_text.
      com.ralrilor.game.pbn.widget.GradientTextView nameText = ViewBindings.findChildViewById(rootView, id);

      if (nameText == null) {

        break missingId;

      }


      return new ItemTeamPeopleBinding((ConstraintLayout) rootView, ivAvatar, ivFrame, ivIcon,
          ivIsOne, contentView, tvCount, tvName, tvOne, countText, crown, tagText, ivLeader, ivMe, nameText);
    }
    // getResourceName maps id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
