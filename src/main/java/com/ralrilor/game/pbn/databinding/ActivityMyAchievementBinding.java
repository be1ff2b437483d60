/*
 * Binds a layout rooted at a CoordinatorLayout, looking up fourteen required child views by id and
 * exposing eight of them, plus the root, as public fields. inflate builds the view tree and hands
 * it to bind. bind walks the ids in a fixed order inside a labeled block, returning a filled
 * binding on success and leaving the block at the first lookup that comes back null. After the
 * block, the last id tried is turned into its resource name for the exception message, so a layout
 * that lacks a view fails at bind time rather than later on a null field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ActivityMyAchievementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView firstLabel;

  @NonNull
  public final BLTextView secondLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Arguments arrive in bind's lookup order; several neighbours share a type, such as the three
   * TextViews, so a swapped argument here would still compile and silently bind the wrong view.
   */
  public ActivityMyAchievementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull BLView overlay,
      @NonNull AppBarLayout appBar, @NonNull ImageView imageView, @NonNull ImageView findMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull BLTextView firstLabel,
      @NonNull BLTextView secondLabel, @NonNull TextView textView, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.textView = textView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately passed as false to inflate; attaching is done by hand below
    // so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(2131558466, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAchievementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The end of this block is reached only through break, so the code after it runs only when a
    // view is missing; success returns from inside.
    missingId: {
      id = 2131361844;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id, which triggers the break.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131361845;
      BLView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131361944;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362931;
      ImageView findMore = ViewBindings.findChildViewById(rootView, id);
      if (findMore == null) {
        break missingId;
      }

      id = 2131363520;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363804;
      TextView tvAchievementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementValue == null) {
        break missingId;
      }

      id = 2131363805;
      TextView tvAchievementValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementValueSuffix == null) {
        break missingId;
      }

      id = 2131363806;
      TextView tvAchievementValueTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementValueTip == null) {
        break missingId;
      }

      id = 2131363836;
      BLTextView tvFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLabel == null) {
        break missingId;
      }

      id = 2131364038;
      BLTextView tvSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLabel == null) {
        break missingId;
      }

      id = 2131364168;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364386;
      View viewSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit1 == null) {
        break missingId;
      }

      id = 2131364391;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every child was already found.
      return new ActivityMyAchievementBinding((CoordinatorLayout) rootView, contentLayout, overlay,
          appBar, imageView, findMore, recyclerView, tvAchievementValue,
          tvAchievementValueSuffix, tvAchievementValueTip, tvFirstLabel,
          tvSecondLabel, tvTitle, viewSplit1, viewSplit2);
    }
    // id still holds the value from the failing lookup; for example, if the recycler view lookup
    // returned null, the message names that recycler's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
