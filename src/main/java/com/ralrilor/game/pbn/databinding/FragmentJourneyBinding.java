/*
 * Gives typed access to the views of one inflated layout whose root is a FrameLayout. The inflate
 * overloads inflate the layout resource without attaching it, optionally add the root to a parent,
 * and then hand the root to bind. bind looks up each required child by resource id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, and otherwise passes
 * every found view to the constructor, which stores them in public final fields. The fields are
 * final, so they keep pointing at the same views even if the hierarchy changes later.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrilor.game.pbn.widget.PageStateView;

public final class FragmentJourneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final PageStateView errView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageFilterView ivBackship;

  @NonNull
  public final ImageView ivBackstar;

  @NonNull
  public final ImageView ivBackturn;

  @NonNull
  public final ImageView ivBackturn2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageFilterView iviv;

  @NonNull
  public final ImageFilterView ivmMain;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvGc;

  @NonNull
  public final TextView tvGuess;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores the given views without checking them. Arguments arrive in the order bind finds them,
   * and many neighbouring parameters share a type (ImageView, TextView), so reordering them would
   * still compile but wire the wrong views.
   */
  public FragmentJourneyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLoadErr, @NonNull ConstraintLayout clTop,
      @NonNull PageStateView errView, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull ImageFilterView ivBackship, @NonNull ImageView ivBackstar, @NonNull ImageView ivBackturn,
      @NonNull ImageView ivBackturn2, @NonNull ImageView ivClose, @NonNull ImageView ivExit,
      @NonNull ImageView ivFront, @NonNull ImageView ivHint, @NonNull ImageView ivShare,
      @NonNull ImageFilterView iviv, @NonNull ImageFilterView ivmMain, @NonNull ProgressBar pb,
      @NonNull TextView tvCount, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvGc,
      @NonNull TextView tvGuess, @NonNull TextView unusedTextView, @NonNull TextView tvStatus,
      @NonNull TextView unusedLabel, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.errView = errView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivBackship = ivBackship;
    this.ivBackstar = ivBackstar;
    this.ivBackturn = ivBackturn;
    this.ivBackturn2 = ivBackturn2;
    this.ivClose = ivClose;
    this.ivExit = ivExit;
    this.ivFront = ivFront;
    this.ivShare = ivShare;
    this.iviv = iviv;
    this.ivmMain = ivmMain;
    this.pb = pb;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvGc = tvGc;
    this.tvGuess = tvGuess;
    this.tvStatus = tvStatus;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The covariant FrameLayout return type spares callers of this class a cast.
    return rootView;
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the call returns the layout root itself; passing
    // true would return the parent, which bind could not use as the root.
    View root = inflater.inflate(2131558658, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws here with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Both inflate overloads use this, and it can also bind a root inflated elsewhere, provided that
   * root contains every child looked up below.
   */
  @NonNull
  public static FragmentJourneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below. The successful
    // path returns from inside the block, so code after it runs only after a break, and id then
    // holds the id of the lookup that failed because it is assigned before each search.
    missingId: {
      id = 2131362135;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null. Every lookup, including
      // clLoadErr, ivHint, unusedTextView and unusedLabel, must succeed for bind to return.
      ConstraintLayout clLoadErr = ViewBindings.findChildViewById(rootView, id);
      if (clLoadErr == null) {
        break missingId;
      }

      id = 2131362146;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = 2131362291;
      PageStateView errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = 2131362380;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = 2131362587;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362596;
      ImageFilterView ivBackship = ViewBindings.findChildViewById(rootView, id);
      if (ivBackship == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView ivBackstar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackstar == null) {
        break missingId;
      }

      id = 2131362699;
      ImageView ivBackturn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackturn == null) {
        break missingId;
      }

      id = 2131362700;
      ImageView ivBackturn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackturn2 == null) {
        break missingId;
      }

      id = 2131362709;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362735;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = 2131362740;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = 2131362741;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = 2131362867;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = 2131362911;
      ImageFilterView iviv = ViewBindings.findChildViewById(rootView, id);
      if (iviv == null) {
        break missingId;
      }

      id = 2131362914;
      ImageFilterView ivmMain = ViewBindings.findChildViewById(rootView, id);
      if (ivmMain == null) {
        break missingId;
      }

      id = 2131363474;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = 2131363810;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = 2131363969;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131363991;
      TextView tvGc = ViewBindings.findChildViewById(rootView, id);
      if (tvGc == null) {
        break missingId;
      }

      id = 2131364018;
      TextView tvGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuess == null) {
        break missingId;
      }

      id = 2131364019;
      TextView unusedTextView = ViewBindings.findChildViewById(rootView, id);
      if (unusedTextView == null) {
        break missingId;
      }

      id = 2131364020;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = 2131364024;
      TextView unusedLabel = ViewBindings.findChildViewById(rootView, id);
      if (unusedLabel == null) {
        break missingId;
      }

      id = 2131364244;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131364274;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every earlier check passed.
      id = 2131364428;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups succeed, so a root of another
      // ViewGroup type passes every check and then fails here with ClassCastException.
      return new FragmentJourneyBinding((FrameLayout) rootView, clLoadErr, clTop, errView,
          flContainer, ivBack, ivBackship, ivBackstar, ivBackturn, ivBackturn2, ivClose, ivExit,
          ivFront, ivHint, ivShare, iviv, ivmMain, pb, tvCount, tvDesc, tvGc, tvGuess,
          unusedTextView, tvStatus, unusedLabel, tvText, tvTitle, vp);
    }
    // Turns the failing id into its resource name in package:type/entry form, so the message says
    // which view the layout lacks instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught in this class, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
