/*
 * Binds the item_journey_stage layout. inflate builds the tree and passes the root to bind, which
 * looks up the stage icon, badge and image by id in that order. bind throws naming the first one
 * that is absent. The found views are kept in final fields next to the ConstraintLayout root.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ItemJourneyStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView stageIcon;

  @NonNull
  public final ImageView stageBadge;

  @NonNull
  public final ImageView ivImage;

  public ItemJourneyStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView stageIcon, @NonNull ImageView stageBadge, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.stageIcon = stageIcon;
    this.stageBadge = stageBadge;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJourneyStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_journey_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyStageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // If stage_icon is missing, id is R.id.stage_icon at the break, neither later view is searched
    // for, and the message names that entry.
    missingId: {
      id = R.id.stage_icon;
      ImageFilterView stageIcon = ViewBindings.findChildViewById(rootView, id);
      if (stageIcon == null) {
        break missingId;
      }

      // The scene binding looks up the same stage_badge id. This search is confined to this tree,
      // so only this item's badge is found.
      id = R.id.stage_badge;
      ImageView stageBadge = ViewBindings.findChildViewById(rootView, id);
      if (stageBadge == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new ItemJourneyStageBinding((ConstraintLayout) rootView, stageIcon, stageBadge, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
