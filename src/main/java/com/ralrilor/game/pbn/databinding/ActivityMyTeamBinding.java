/*
 * Binds a layout rooted at a ConstraintLayout, looking up thirty-one required child views by id
 * and exposing twenty-two of them, plus the root, as public fields for the screen code. inflate
 * builds the view tree and passes its root to bind. bind checks each id in a fixed order inside a
 * labeled block and either returns a filled binding or stops at the first null lookup and throws
 * with that view's resource name. Ids come both from numeric literals and from R classes imported
 * from other packages; whatever values those constants hold must match views present in this
 * layout, or bind fails.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.R;
import com.ralrilor.game.pbn.common.svg.SvgView;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class ActivityMyTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageStateView stateView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View endDivider;

  @NonNull
  public final TextView btnRequest;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final ImageView teamIconImage;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  /**
   * Arguments follow bind's lookup order; long runs of same-typed parameters, such as the
   * TextViews and ImageViews, mean a swapped argument would still compile and silently bind the
   * wrong view.
   */
  public ActivityMyTeamBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull TextView actionText, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBack,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView ivIcon,
      @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull PageStateView stateView,
      @NonNull SvgView svgView, @NonNull TextView tvEmpty, @NonNull TextView tvCount,
      @NonNull TextView tvEndTime, @NonNull TextView tvInviteCount, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle, @NonNull View bottomDivider, @NonNull View endDivider, @NonNull TextView btnRequest, @NonNull TextView tvInfo, @NonNull TextView teamNameText, @NonNull ImageView teamIconImage, @NonNull ConstraintLayout clEmpty, @NonNull ProgressBar progressBar, @NonNull TextView timeText, @NonNull TextView nameText) {
    // Assignment order here does not matter, but Java requires each of the 23 final fields to be
    // assigned exactly once before the constructor returns.
    this.btnRequest = btnRequest;
    this.tvInfo = tvInfo;
    this.teamNameText = teamNameText;
    this.teamIconImage = teamIconImage;
    this.clEmpty = clEmpty;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.nameText = nameText;
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvCount = tvCount;
    this.tvEndTime = tvEndTime;
    this.tvInviteCount = tvInviteCount;
    this.tvTitle = tvTitle;
    this.bottomDivider = bottomDivider;
    this.endDivider = endDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false to inflate; attaching is done by hand below
    // so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The end of this block is reached only through break, so the code after it runs only when a
    // view is missing; success returns from inside.
    missingId: {
      id = 2131361994;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id; null is what triggers the break.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362088;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362130;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362139;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362667;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362708;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362822;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362911;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id, unlike the literals, comes from an imported R class; the lookup works the same
      // way, but the layout must hold a view with whatever id that constant resolves to.
      id = R.id.line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131363443;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Another id from a different imported R class; a mismatch between it and the layout
      // surfaces as the missing-view exception below, naming this id.
      id = com.ironsource.sdk.mediation.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363664;
      // findChildViewById casts to the declared type, so a view with this id that is not a
      // PageStateView throws ClassCastException at this assignment instead of breaking out.
      PageStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131363679;
      SvgView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131363999;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131364068;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = 2131364138;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = 2131364181;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = 2131364182;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364392;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131364442;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      // The ids from here to nameText all come from the same imported R class as the guideline id,
      // and they are checked after every literal id above.
      id = R.id.btn_request;
      TextView btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.team_name_text;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      id = R.id.team_icon_image;
      ImageView teamIconImage = ViewBindings.findChildViewById(rootView, id);
      if (teamIconImage == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all thirty-one children were already found.
      return new ActivityMyTeamBinding((ConstraintLayout) rootView, bottomBar, actionText,
          headerLayout, contentLayout, ivBack, firstImage, secondImage, thirdImage, fourthImage,
          ivIcon, guideline, progress, recyclerView, stateView, svgView, tvEmpty, tvCount,
          tvEndTime, tvInviteCount, tvLabel, tvTitle, bottomDivider, endDivider, btnRequest, tvInfo, teamNameText, teamIconImage, clEmpty, progressBar, timeText, nameText);
    }
    // id still holds the value from the failing lookup; getResourceName turns it into a readable
    // package, type and entry name, and throws Resources.NotFoundException if the id has no
    // resource entry at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
