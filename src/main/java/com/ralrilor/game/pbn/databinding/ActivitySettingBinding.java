/*
 * Binds the views of a layout whose root is a CoordinatorLayout with an app bar, a collapsing
 * toolbar, header and profile images, a scroll view, twelve option rows, a switch, three text
 * views, two dividers and a privacy row. Callers either inflate the layout, which ends in bind, or
 * pass an inflated root straight to bind. bind checks every required view in a fixed order and
 * throws on the first one it cannot find. Otherwise it hands all of them to the constructor, which
 * stores them in final fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton;

/**
 * Holds one final reference per required view, so code that uses the screen reads widgets from
 * fields instead of calling findViewById.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageFilterView profileImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The twelve option rows are separate fields rather than a list, so each row is reached by its
   * own name and bind checks each one on its own.
   */
  @NonNull
  public final LinearLayout optionRow1;

  @NonNull
  public final LinearLayout optionRow2;

  @NonNull
  public final LinearLayout optionRow3;

  @NonNull
  public final LinearLayout optionRow4;

  @NonNull
  public final LinearLayout optionRow5;

  @NonNull
  public final LinearLayout optionRow6;

  @NonNull
  public final LinearLayout optionRow7;

  @NonNull
  public final LinearLayout optionRow8;

  @NonNull
  public final LinearLayout optionRow9;

  @NonNull
  public final LinearLayout optionRow10;

  @NonNull
  public final LinearLayout optionRow11;

  @NonNull
  public final LinearLayout optionRow12;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The lookup in bind is generic, so if the view with this id is not a SuperOvalSwitchButton, the
   * assignment there fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final SuperOvalSwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout llPrivacySettingsProtocol;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewActionBar;

  @NonNull
  public final View viewBarShadow;

  /**
   * Assigns the fields in a different order from the parameters; each line is a plain store with
   * no dependency on the others, so the order has no effect.
   */
  public ActivitySettingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView headerImage, @NonNull ImageFilterView profileImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout optionRow1,
      @NonNull LinearLayout optionRow2, @NonNull LinearLayout optionRow3,
      @NonNull LinearLayout optionRow4, @NonNull LinearLayout optionRow5,
      @NonNull LinearLayout optionRow6, @NonNull LinearLayout optionRow7,
      @NonNull LinearLayout optionRow8, @NonNull LinearLayout optionRow9,
      @NonNull LinearLayout optionRow10, @NonNull LinearLayout optionRow11,
      @NonNull LinearLayout optionRow12, @NonNull NestedScrollView scrollView,
      @NonNull SuperOvalSwitchButton switchButton, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull LinearLayout llPrivacySettingsProtocol, @NonNull TextView tvToolbarTitle, @NonNull View viewActionBar, @NonNull View viewBarShadow) {
    this.llPrivacySettingsProtocol = llPrivacySettingsProtocol;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewActionBar = viewActionBar;
    this.viewBarShadow = viewBarShadow;
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.profileImage = profileImage;
    this.collapsingToolbar = collapsingToolbar;
    this.optionRow1 = optionRow1;
    this.optionRow2 = optionRow2;
    this.optionRow3 = optionRow3;
    this.optionRow4 = optionRow4;
    this.optionRow5 = optionRow5;
    this.optionRow6 = optionRow6;
    this.optionRow7 = optionRow7;
    this.optionRow8 = optionRow8;
    this.optionRow9 = optionRow9;
    this.optionRow10 = optionRow10;
    this.optionRow11 = optionRow11;
    this.optionRow12 = optionRow12;
    this.scrollView = scrollView;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the returned root has no container layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root; attaching,
    // when asked for, happens only through addView.
    View root = inflater.inflate(2131558478, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate routes finish in bind, so a freshly inflated layout goes through the same
    // required-view checks as one bound later.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so that leaving the block early leaves behind exactly the id
      // that was not found.
      id = 2131361943;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362530;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131362535;
      ImageFilterView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = 2131363003;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The option rows are checked one after another; if, for example, the fifth row is absent,
      // the first four were found, id holds the fifth row's id and no later view is looked up.
      id = 2131363032;
      LinearLayout optionRow1 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow1 == null) {
        break missingId;
      }

      id = 2131363044;
      LinearLayout optionRow2 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow2 == null) {
        break missingId;
      }

      id = 2131363047;
      LinearLayout optionRow3 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow3 == null) {
        break missingId;
      }

      id = 2131363052;
      LinearLayout optionRow4 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow4 == null) {
        break missingId;
      }

      id = 2131363054;
      LinearLayout optionRow5 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow5 == null) {
        break missingId;
      }

      id = 2131363058;
      LinearLayout optionRow6 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow6 == null) {
        break missingId;
      }

      id = 2131363059;
      LinearLayout optionRow7 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow7 == null) {
        break missingId;
      }

      id = 2131363065;
      LinearLayout optionRow8 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow8 == null) {
        break missingId;
      }

      id = 2131363072;
      LinearLayout optionRow9 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow9 == null) {
        break missingId;
      }

      id = 2131363074;
      LinearLayout optionRow10 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow10 == null) {
        break missingId;
      }

      id = 2131363078;
      LinearLayout optionRow11 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow11 == null) {
        break missingId;
      }

      id = 2131363079;
      LinearLayout optionRow12 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow12 == null) {
        break missingId;
      }

      // Later views such as the scroll view and the switch are checked only after all twelve rows
      // were found, so a missing row is reported first.
      id = 2131363420;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363683;
      SuperOvalSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The toolbar is found through a constant of the imported R class rather than a numeric
      // literal; a missing toolbar still stops bind like any other view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363783;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364300;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364325;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364386;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131364391;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The last four lookups use named R.id constants and run after every numeric id, so a layout
      // lacking them fails only after all earlier views were found.
      id = R.id.ll_privacy_settings_protocol;
      LinearLayout llPrivacySettingsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacySettingsProtocol == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      View viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      View viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, appBar, headerImage,
          profileImage, collapsingToolbar, optionRow1, optionRow2, optionRow3, optionRow4,
          optionRow5, optionRow6, optionRow7, optionRow8, optionRow9, optionRow10, optionRow11,
          optionRow12, scrollView, switchButton, toolbar, titleText, subtitleText, valueText,
          topDivider, bottomDivider, llPrivacySettingsProtocol, tvToolbarTitle, viewActionBar, viewBarShadow);
    }
    // Converts the id left by the failing check into its resource name, so the exception names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
