/*
 * Binds the view tree of one fixed layout resource, with plain views, a nested ConstraintLayout, a
 * dashed-line view, several Groups, images and text labels, to non-null final fields. Both inflate
 * overloads end in bind, which looks up each required child in a fixed order and passes all of
 * them to the constructor. The first failed lookup stops bind and raises an exception naming that
 * child's resource, so a constructed binding has every looked-up view.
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
import com.ralrilor.game.pbn.modules.events.widget.DashLineView;

public final class LayoutEventsColorJourneyModuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout only when building the
   * binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View dividerView;

  /**
   * A ConstraintLayout Group sets visibility on every view it references, so changing this group's
   * visibility shows or hides its set of views together; groupStart, gpLevel and gpJourneyIcon
   * work the same way.
   */
  @NonNull
  public final Group groupEnd;

  @NonNull
  public final Group groupStart;

  @NonNull
  public final ImageView ivCenterIcon;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView tvCompletedTitle;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvEventTitleTitleTop;

  @NonNull
  public final TextView tvEventTitleUnstart;

  @NonNull
  public final TextView tvSetOff;

  @NonNull
  public final ImageView ivAir;

  @NonNull
  public final TextView tvComeStart;

  @NonNull
  public final Group gpLevel;

  @NonNull
  public final Group gpJourneyIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final ImageView ivJourneyIcon;

  /**
   * Arguments arrive in bind's lookup order; they are not null-checked here, so direct callers
   * must honour the NonNull annotations.
   */
  public LayoutEventsColorJourneyModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull DashLineView dashLine,
      @NonNull Group groupEnd, @NonNull Group groupStart, @NonNull ImageView ivCenterIcon,
      @NonNull ImageView ivEvent, @NonNull ImageView ivEventExtra,
      @NonNull TextView tvCompletedTitle, @NonNull TextView tvEventTitle,
      @NonNull TextView tvEventTitleCompleted, @NonNull TextView tvEventTitleEnd,
      @NonNull TextView tvEventTitleTitleTop, @NonNull TextView tvEventTitleUnstart,
      @NonNull TextView tvSetOff, @NonNull ImageView ivAir, @NonNull TextView tvComeStart, @NonNull Group gpLevel, @NonNull Group gpJourneyIcon, @NonNull TextView tvTitle, @NonNull TextView tvLevel, @NonNull ImageView ivJourneyIcon) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dividerView = dividerView;
    this.groupEnd = groupEnd;
    this.groupStart = groupStart;
    this.ivCenterIcon = ivCenterIcon;
    this.ivEvent = ivEvent;
    this.tvCompletedTitle = tvCompletedTitle;
    this.tvEventTitle = tvEventTitle;
    this.tvEventTitleTitleTop = tvEventTitleTitleTop;
    this.tvEventTitleUnstart = tvEventTitleUnstart;
    this.tvSetOff = tvSetOff;
    this.ivAir = ivAir;
    this.tvComeStart = tvComeStart;
    this.gpLevel = gpLevel;
    this.gpJourneyIcon = gpJourneyIcon;
    this.tvTitle = tvTitle;
    this.tvLevel = tvLevel;
    this.ivJourneyIcon = ivJourneyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventsColorJourneyModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventsColorJourneyModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root, which bind expects;
    // attaching is done by addView so that the parent can still supply layout params first. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131558769, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventsColorJourneyModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The label lets any failed lookup skip the constructor with id still set to the child that
    // was missing.
    missingId: {
      // Order decides the report: if both the bottom divider and the title text are missing, only
      // the bottom divider's resource is named.
      id = 2131362098;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362099;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131362133;
      // This content layout is a separate ConstraintLayout below the root, not the root itself,
      // because findChildViewById only searches the root's descendants.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362259;
      DashLineView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = 2131362426;
      Group groupEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupEnd == null) {
        break missingId;
      }

      id = 2131362427;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      id = 2131362591;
      ImageView ivCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIcon == null) {
        break missingId;
      }

      id = 2131362717;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = 2131362718;
      ImageView ivEventExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivEventExtra == null) {
        break missingId;
      }

      id = 2131363848;
      TextView tvCompletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTitle == null) {
        break missingId;
      }

      id = 2131363868;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = 2131363893;
      TextView tvEventTitleCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitleCompleted == null) {
        break missingId;
      }

      id = 2131364006;
      TextView tvEventTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitleEnd == null) {
        break missingId;
      }

      id = 2131364012;
      TextView tvEventTitleTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitleTitleTop == null) {
        break missingId;
      }

      id = 2131364221;
      TextView tvEventTitleUnstart = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitleUnstart == null) {
        break missingId;
      }

      // From here the ids come from the package's R class instead of literals; the lookup sees
      // only the int, so a mismatch appears as the missing-view exception at runtime.
      id = R.id.tv_set_off;
      TextView tvSetOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSetOff == null) {
        break missingId;
      }

      id = R.id.iv_air;
      ImageView ivAir = ViewBindings.findChildViewById(rootView, id);
      if (ivAir == null) {
        break missingId;
      }

      id = R.id.tv_come_start;
      TextView tvComeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvComeStart == null) {
        break missingId;
      }

      id = R.id.gp_level;
      Group gpLevel = ViewBindings.findChildViewById(rootView, id);
      if (gpLevel == null) {
        break missingId;
      }

      id = R.id.gp_journey_icon;
      Group gpJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpJourneyIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.iv_journey_icon;
      ImageView ivJourneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJourneyIcon == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a missing child is reported ahead of a wrong root
      // type, which would throw ClassCastException.
      return new LayoutEventsColorJourneyModuleBinding((ConstraintLayout) rootView, bottomDivider,
          dividerView, contentLayout, dashLine, groupEnd, groupStart, ivCenterIcon, ivEvent,
          ivEventExtra, tvCompletedTitle, tvEventTitle, tvEventTitleCompleted, tvEventTitleEnd,
          tvEventTitleTitleTop, tvEventTitleUnstart, tvSetOff, ivAir, tvComeStart, gpLevel, gpJourneyIcon, tvTitle, tvLevel, ivJourneyIcon);
    }
    // getResourceName gives package:type/entry; an id without a resource throws
    // Resources.NotFoundException here instead of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, e.g. the tv_title entry when that label
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
