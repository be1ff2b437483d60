/*
 * Binds the views of a team-creation layout to typed fields, either by inflating the layout or by
 * wrapping a root that is already inflated. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent, so any binding
 * it returns holds non-null views. getRoot hands back the same ConstraintLayout that bind
 * received, and that is the view callers show or attach.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.ralrilor.game.pbn.modules.mine.widget.TeamSwitchButton;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to.
 */
public final class FragmentTeamCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BLEditText inputName;

  @NonNull
  public final BLEditText inputDescription;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TeamSwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View footerView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  /**
   * Stores the views it is given without checking them. The non-null guarantee comes from bind, so
   * code that calls this constructor directly takes on that duty itself.
   */
  public FragmentTeamCreateBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull BLLinearLayout dialogLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull BLConstraintLayout headerLayout, @NonNull BLEditText inputName,
      @NonNull BLEditText inputDescription, @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull ImageView arrowImage, @NonNull ImageView closeImage,
      @NonNull Guideline line, @NonNull TeamSwitchButton switchButton, @NonNull TextView labelText,
      @NonNull TextView titleText, @NonNull View footerView, @NonNull ConstraintLayout clBtn,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.inputName = inputName;
    this.inputDescription = inputDescription;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.footerView = footerView;
    this.clBtn = clBtn;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout attributes that need a parent, and the
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentTeamCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type without attaching it. The explicit addView below does the attaching,
    // so bind always gets the same detached-then-added root either way.
    View root = inflater.inflate(2131558676, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order, and the first missing view decides the error. For example, if
   * both inputName and titleText are absent, the exception names inputName's id, because inputName
   * is checked earlier.
   */
  @NonNull
  public static FragmentTeamCreateBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing carries the id.
      View dividerView = ViewBindings.findChildViewById(rootView, 2131361994);
      if (dividerView == null) {
        id = 2131361994;
        break missingId;
      }
      BLLinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, 2131361996);
      if (dialogLayout == null) {
        id = 2131361996;
        break missingId;
      }
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362131);
      if (contentLayout == null) {
        id = 2131362131;
        break missingId;
      }
      BLConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362143);
      if (headerLayout == null) {
        id = 2131362143;
        break missingId;
      }
      BLEditText inputName = ViewBindings.findChildViewById(rootView, 2131362275);
      if (inputName == null) {
        id = 2131362275;
        break missingId;
      }
      BLEditText inputDescription = ViewBindings.findChildViewById(rootView, 2131362276);
      if (inputDescription == null) {
        id = 2131362276;
        break missingId;
      }
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131362665);
      if (avatarImage == null) {
        id = 2131362665;
        break missingId;
      }
      ImageView coverImage = ViewBindings.findChildViewById(rootView, 2131362666);
      if (coverImage == null) {
        id = 2131362666;
        break missingId;
      }
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, 2131362746);
      if (arrowImage == null) {
        id = 2131362746;
        break missingId;
      }
      ImageView closeImage = ViewBindings.findChildViewById(rootView, 2131362942);
      if (closeImage == null) {
        id = 2131362942;
        break missingId;
      }
      // This id is read from the imported R class rather than written as a number. The lookup and
      // the failure path work the same as for the numeric ids.
      Guideline line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      TeamSwitchButton switchButton = ViewBindings.findChildViewById(rootView, 2131363554);
      if (switchButton == null) {
        id = 2131363554;
        break missingId;
      }
      TextView labelText = ViewBindings.findChildViewById(rootView, 2131363892);
      if (labelText == null) {
        id = 2131363892;
        break missingId;
      }
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131364011);
      if (titleText == null) {
        id = 2131364011;
        break missingId;
      }
      View footerView = ViewBindings.findChildViewById(rootView, 2131364442);
      if (footerView == null) {
        id = 2131364442;
        break missingId;
      }
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, R.id.cl_btn);
      if (clBtn == null) {
        id = R.id.cl_btn;
        break missingId;
      }
      ImageView ivDown = ViewBindings.findChildViewById(rootView, R.id.iv_down);
      if (ivDown == null) {
        id = R.id.iv_down;
        break missingId;
      }
      ImageView ivUp = ViewBindings.findChildViewById(rootView, R.id.iv_up);
      if (ivUp == null) {
        id = R.id.iv_up;
        break missingId;
      }
      // The cast assumes the inflated root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentTeamCreateBinding((ConstraintLayout) rootView, dividerView, dialogLayout,
          contentLayout, headerLayout, inputName, inputDescription, avatarImage, coverImage,
          arrowImage, closeImage, line, switchButton, labelText, titleText, footerView, clBtn, ivDown, ivUp);
    }
    // This line is reached only through a break, so id is always assigned by then. getResourceName
    // turns the id into a package:type/name string for the message, and it throws
    // Resources.NotFoundException itself if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
