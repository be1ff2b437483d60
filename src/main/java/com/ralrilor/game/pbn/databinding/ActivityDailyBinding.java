/*
 * Resolves the twenty views of activity_daily: an AppBarLayout, a Group, six images, nine
 * TextViews (btnReceive is one of them), a RecyclerView, and two included layouts wrapped in their
 * own bindings. inflate inflates the layout and hands its root to bind. bind finds each view by
 * id, in alphabetical id order, and builds the binding only when all twenty are found. A failed
 * lookup ends in a NullPointerException naming the id, so a caller gets either every field filled
 * or no binding at all.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrilor.game.pbn.R;

/**
 * Binding for activity_daily.
 */
public final class ActivityDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnReceive;

  /**
   * A ConstraintLayout Group helper, not a container. It is still resolved by id like every other
   * field, so the layout must give it that id.
   */
  @NonNull
  public final Group groupCount;

  @NonNull
  public final ImageView ivBack;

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
   * Not a View but the binding of the layout included under loading_daily. That layout's views are
   * reached through this field.
   */
  @NonNull
  public final LoadingDailyBinding loadingDaily;

  /**
   * The same arrangement, for the layout included under loading_error.
   */
  @NonNull
  public final LayoutDailyLoadErrorBinding loadingError;

  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Receives the views bind has already resolved, with the parameters in the same order as the
   * lookups.
   */
  private ActivityDailyBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView btnReceive, @NonNull Group groupCount, @NonNull ImageView ivBack, @NonNull ImageView ivReward, @NonNull ImageView ivReward2, @NonNull ImageView ivToday, @NonNull ImageView ivTodayProcess, @NonNull ImageView ivUnReceive, @NonNull LoadingDailyBinding loadingDaily, @NonNull LayoutDailyLoadErrorBinding loadingError, @NonNull RecyclerView rvDaily, @NonNull TextView tvCount, @NonNull TextView tvCount2, @NonNull TextView tvDate, @NonNull TextView tvFinishCount, @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitle2, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnReceive = btnReceive;
    this.groupCount = groupCount;
    this.ivBack = ivBack;
    this.ivReward = ivReward;
    this.ivReward2 = ivReward2;
    this.ivToday = ivToday;
    this.ivTodayProcess = ivTodayProcess;
    this.ivUnReceive = ivUnReceive;
    this.loadingDaily = loadingDaily;
    this.loadingError = loadingError;
    this.rvDaily = rvDaily;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvDate = tvDate;
    this.tvFinishCount = tvFinishCount;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params until a caller
   * adds it to a container.
   */
  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes become params
    // for that parent. Adding it afterwards keeps the returned root the layout's own.
    View root = inflater.inflate(R.layout.activity_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit. Any failed lookup breaks out of it with id still set to
    // the view that was not found, and the constructor call is skipped.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the views below rootView, not rootView itself.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.group_count;
      Group groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.loading_daily;
      // Looked up first as a plain View. The include's id replaces the id of the included layout's
      // root, so this finds that root.
      View loadingDaily = ViewBindings.findChildViewById(rootView, id);
      if (loadingDaily == null) {
        break missingId;
      }
      // The field keeps this nested binding, which wraps the included root found just above,
      // rather than the View itself.
      LoadingDailyBinding binding_loadingDaily = LoadingDailyBinding.bind(loadingDaily);

      id = R.id.loading_error;
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      LayoutDailyLoadErrorBinding binding_loadingError = LayoutDailyLoadErrorBinding.bind(loadingError);

      id = R.id.rv_daily;
      RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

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

      id = R.id.tv_finish_count;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. rootView is cast to ConstraintLayout
      // to match the declared root type.
      return new ActivityDailyBinding((ConstraintLayout) rootView, appBarLayout, btnReceive, groupCount, ivBack, ivReward, ivReward2, ivToday, ivTodayProcess, ivUnReceive, binding_loadingDaily, binding_loadingError, rvDaily, tvCount, tvCount2, tvDate, tvFinishCount, tvSubtitle, tvSubtitle2, tvTitle, tvTotalCount);
    }
    // Runs only after a break. The resource name of the failing id, for example one ending in
    // id/rv_daily, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
