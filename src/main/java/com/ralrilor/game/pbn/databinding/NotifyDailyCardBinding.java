/*
 * Binds a reward-style card layout with ten required children under a root RelativeLayout. inflate
 * inflates one fixed layout resource and passes the view to bind. bind looks up each child in the
 * order written and stops at the first one absent, throwing a NullPointerException that names it.
 * When every child is present, bind calls the twelve-argument constructor.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

/**
 * Created only by bind once all ten lookups have succeeded. Callers reach the view tree through
 * getRoot.
 */
public final class NotifyDailyCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyDailyCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconCrown,
      @NonNull ImageView iconDaily, @NonNull ImageView iconShineCenter,
      @NonNull ImageView iconShineLeft, @NonNull LinearLayout layoutCardBottom,
      @NonNull LinearLayout layoutCardBottomContent, @NonNull LinearLayout layoutCardTop,
      @NonNull RelativeLayout layoutOutsideCancel, @NonNull TextView tvAchieveDescription,
      @NonNull TextView tvAchieveName, @NonNull TextView tvReward) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDailyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated view is detached and its layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDailyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params from parent without adding the
    // view. The attach step follows below.
    View root = inflater.inflate(2131558942, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDailyCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup. On a break, id holds the first view found missing,
    // and every lookup after it is skipped.
    missingId: {
      id = 2131362602;
      ImageView iconCrown = ViewBindings.findChildViewById(rootView, id);
      if (iconCrown == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView iconDaily = ViewBindings.findChildViewById(rootView, id);
      if (iconDaily == null) {
        break missingId;
      }

      id = 2131362684;
      ImageView iconShineCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconShineCenter == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView iconShineLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconShineLeft == null) {
        break missingId;
      }

      // This id differs from the 2131363038 that the other full-size cards use for their bottom
      // layout. Changing it means changing the layout that bind expects.
      id = 2131363040;
      LinearLayout layoutCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBottom == null) {
        break missingId;
      }

      id = 2131363048;
      LinearLayout layoutCardBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBottomContent == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout layoutCardTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTop == null) {
        break missingId;
      }

      // The root fills this slot, so a root that is not a RelativeLayout fails here with
      // ClassCastException before the three text lookups run.
      RelativeLayout layoutOutsideCancel = (RelativeLayout) rootView;

      id = 2131363899;
      TextView tvAchieveDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveDescription == null) {
        break missingId;
      }

      id = 2131363912;
      TextView tvAchieveName = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveName == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      return new NotifyDailyCardBinding((RelativeLayout) rootView, iconCrown, iconDaily,
          iconShineCenter, iconShineLeft, layoutCardBottom, layoutCardBottomContent, layoutCardTop,
          layoutOutsideCancel, tvAchieveDescription, tvAchieveName, tvReward);
    }
    // For example, if 2131363048 is absent, id stays 2131363048, the message names that resource,
    // and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
