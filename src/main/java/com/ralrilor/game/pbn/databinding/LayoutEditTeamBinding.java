/*
 * Binds the view tree of one fixed layout resource, holding two styled edit texts, two plain edit
 * texts, several images, two switch buttons and text labels, to non-null final fields. Both
 * inflate overloads end in bind, which checks every required child in a fixed order and then hands
 * them all to the constructor. A failed lookup ends bind with an exception naming that child's
 * resource, so no partially filled binding is ever returned.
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

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;
import com.ralrilor.game.pbn.modules.mine.widget.TeamSwitchButton;

public final class LayoutEditTeamBinding implements ViewBinding {
  /**
   * Same object getRoot returns; it is typed ConstraintLayout because bind casts the inflated
   * root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final BLEditText etName;

  @NonNull
  public final BLEditText etSlogan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final TeamSwitchButton iwTeamSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final android.widget.EditText codeInput;

  @NonNull
  public final android.widget.EditText nameInput;

  @NonNull
  public final com.ralrilor.game.pbn.modules.mine.widget.TeamSwitchButton teamSwitch;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivDown;

  /**
   * Receives every view bind found, in bind's lookup order; callers other than bind must pass
   * non-null views matching the annotations, since nothing here checks them.
   */
  public LayoutEditTeamBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull BLConstraintLayout clContent, @NonNull BLEditText etName,
      @NonNull BLEditText etSlogan, @NonNull Guideline gdlLeft, @NonNull Guideline gdlMid,
      @NonNull Guideline gdlRight, @NonNull ImageView ivClose, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull Guideline line,
      @NonNull RibbonTitleView rtTitle, @NonNull TeamSwitchButton iwTeamSwitch,
      @NonNull TextView tvName, @NonNull TextView tvSlogan, @NonNull android.widget.EditText codeInput, @NonNull android.widget.EditText nameInput, @NonNull com.ralrilor.game.pbn.modules.mine.widget.TeamSwitchButton teamSwitch, @NonNull TextView subtitleText, @NonNull ImageView secondIcon, @NonNull TextView tvConfirm, @NonNull ImageView ivUp, @NonNull ImageView ivDown) {
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.teamSwitch = teamSwitch;
    this.subtitleText = subtitleText;
    this.secondIcon = secondIcon;
    this.tvConfirm = tvConfirm;
    this.ivUp = ivUp;
    this.ivDown = ivDown;
    this.rootView = rootView;
    this.bgView = bgView;
    this.etName = etName;
    this.etSlogan = etSlogan;
    this.ivClose = ivClose;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.iwTeamSwitch = iwTeamSwitch;
    this.tvName = tvName;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the layout's root rather than the
    // parent; the parent, if given, only supplies layout params. The manual addView then attaches
    // it, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(2131558768, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path with id left at the failed lookup.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first in
      // this order is reported; for example, if both etName and tvName are absent, the message
      // names etName's resource.
      id = 2131361976;
      // findChildViewById searches the views below rootView, so the root's own id never matches
      // here; if rootView is not a ViewGroup every lookup returns null, so this first one fails.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131362143;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = 2131362275;
      BLEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = 2131362276;
      BLEditText etSlogan = ViewBindings.findChildViewById(rootView, id);
      if (etSlogan == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline gdlLeft = ViewBindings.findChildViewById(rootView, id);
      if (gdlLeft == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline gdlMid = ViewBindings.findChildViewById(rootView, id);
      if (gdlMid == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline gdlRight = ViewBindings.findChildViewById(rootView, id);
      if (gdlRight == null) {
        break missingId;
      }

      // This id and the later R.id values come from imported R classes rather than literals; the
      // lookup only sees the int, so an id that does not occur in the inflated tree surfaces as
      // the missing-view exception at runtime, not as a build error.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362665;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = 2131362746;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = 2131362942;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = com.noober.background.R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView rtTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtTitle == null) {
        break missingId;
      }

      id = 2131363554;
      TeamSwitchButton iwTeamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iwTeamSwitch == null) {
        break missingId;
      }

      id = 2131363878;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364011;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.code_input;
      android.widget.EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      android.widget.EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.team_switch;
      com.ralrilor.game.pbn.modules.mine.widget.TeamSwitchButton teamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (teamSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      // This cast is the only root type check and runs after every lookup, so a missing child is
      // reported before a root of the wrong type, which would throw ClassCastException.
      return new LayoutEditTeamBinding((ConstraintLayout) rootView, bgView, clContent, etName,
          etSlogan, gdlLeft, gdlMid, gdlRight, ivClose, ivIcon1, ivIcon2, ivIcon3, line, rtTitle,
          iwTeamSwitch, tvName, tvSlogan, codeInput, nameInput, teamSwitch, subtitleText, secondIcon, tvConfirm, ivUp, ivDown);
    }
    // getResourceName yields the package:type/entry form; for an id with no resource it throws
    // Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception ends the call; no binding object exists for the caller to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
