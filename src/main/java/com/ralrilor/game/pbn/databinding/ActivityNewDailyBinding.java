/*
 * Binds the fifteen views of activity_new_daily: btnBack and five other images, btnStart and four
 * other TextViews, a Group, two plain Views, and the layout included under layout_net_error, kept
 * as its own binding. inflate hands the inflated root to bind. bind checks ids in alphabetical
 * order and returns a binding only when every view is there; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for activity_new_daily.
 */
public final class ActivityNewDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnStart;

  /**
   * A ConstraintLayout Group, not a container. It is resolved by id like the other fields.
   */
  @NonNull
  public final Group groupCount;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivReward2;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ImageView ivTodayProcess;

  @NonNull
  public final ImageView ivUnReceive;

  /**
   * Holds the binding of the layout included under layout_net_error, so that layout's views are
   * reached through it and not through this class.
   */
  @NonNull
  public final LayoutDailyNetErrorBinding layoutNetError;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewToolbarBg and viewToolbarLine are plain View fields. bind checks only that views with
   * these ids exist, not what class they are.
   */
  @NonNull
  public final View viewToolbarBg;

  @NonNull
  public final View viewToolbarLine;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityNewDailyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnStart, @NonNull Group groupCount, @NonNull ImageView ivReward, @NonNull ImageView ivReward2, @NonNull ImageView ivToday, @NonNull ImageView ivTodayProcess, @NonNull ImageView ivUnReceive, @NonNull LayoutDailyNetErrorBinding layoutNetError, @NonNull TextView tvCount, @NonNull TextView tvCount2, @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull View viewToolbarBg, @NonNull View viewToolbarLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.groupCount = groupCount;
    this.ivReward = ivReward;
    this.ivReward2 = ivReward2;
    this.ivToday = ivToday;
    this.ivTodayProcess = ivTodayProcess;
    this.ivUnReceive = ivUnReceive;
    this.layoutNetError = layoutNetError;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewToolbarBg = viewToolbarBg;
    this.viewToolbarLine = viewToolbarLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached. Its root gets params for that
    // parent, while bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_new_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDailyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block early is the only route to the throw below. The id
    // assigned just before the failed search is the one reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.group_count;
      Group groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_reward2;
      ImageView ivReward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReward2 == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.iv_today_process;
      ImageView ivTodayProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayProcess == null) {
        break missingId;
      }

      id = R.id.iv_un_receive;
      ImageView ivUnReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivUnReceive == null) {
        break missingId;
      }

      id = R.id.layout_net_error;
      // The include's id lands on the included layout's root, so this finds that root, and the
      // next line wraps it in its binding.
      View layoutNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetError == null) {
        break missingId;
      }
      LayoutDailyNetErrorBinding binding_layoutNetError = LayoutDailyNetErrorBinding.bind(layoutNetError);

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar_bg;
      View viewToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarBg == null) {
        break missingId;
      }

      id = R.id.view_toolbar_line;
      View viewToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarLine == null) {
        break missingId;
      }

      // All fifteen lookups passed. The root must be a ConstraintLayout for the cast to succeed.
      return new ActivityNewDailyBinding((ConstraintLayout) rootView, btnBack, btnStart, groupCount, ivReward, ivReward2, ivToday, ivTodayProcess, ivUnReceive, binding_layoutNetError, tvCount, tvCount2, tvDate, tvTitle, viewToolbarBg, viewToolbarLine);
    }
    // For example, a layout without view_toolbar_line gives a message ending in
    // id/view_toolbar_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
