/*
 * Binds the views of the activity_user_login layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand its root to bind,
 * which can also be called on a root inflated elsewhere. bind resolves fifteen child IDs in a
 * fixed order and throws on the first one it cannot find, so an instance it returns never holds a
 * null view. The root itself must be a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.ralrilor.game.pbn.R;

/**
 * Instances are immutable: every field is final and set once in the constructor, and all of them
 * point into the same inflated view tree.
 */
public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final BLConstraintLayout loginLayout;

  @NonNull
  public final BLConstraintLayout registerLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View registerPanel;

  @NonNull
  public final View loginPanel;

  /**
   * Parameters follow bind's lookup order; several share a type (ImageView, TextView,
   * BLConstraintLayout), so swapping two of them still compiles but wires the wrong views.
   */
  public ActivityUserLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView headImage,
      @NonNull BLLinearLayout loginTab, @NonNull LinearLayout llContent,
      @NonNull BLConstraintLayout loginLayout, @NonNull BLConstraintLayout registerLayout,
      @NonNull TextView tvDefaultAgreement, @NonNull TextView tvLoginType, @NonNull TextView tvTitle,
      @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull View registerPanel,
      @NonNull View loginPanel) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headImage = headImage;
    this.loginLayout = loginLayout;
    this.registerLayout = registerLayout;
    this.tvTitle = tvTitle;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.registerPanel = registerPanel;
    this.loginPanel = loginPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot resolve the root's layout_ attributes against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than
    // parent; parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // firstImage is required like the other IDs: its absence fails binding even though the
      // binding exposes no field for it.
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.loginTab;
      BLLinearLayout loginTab = ViewBindings.findChildViewById(rootView, id);
      if (loginTab == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      BLConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      BLConstraintLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.tvDefaultAgreement;
      TextView tvDefaultAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultAgreement == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field name does not spell the ID here: R.id.avatar_image fills avatarImage, and the
      // same holds for the snake_case IDs below.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.register_panel;
      View registerPanel = ViewBindings.findChildViewById(rootView, id);
      if (registerPanel == null) {
        break missingId;
      }

      id = R.id.login_panel;
      View loginPanel = ViewBindings.findChildViewById(rootView, id);
      if (loginPanel == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root of another type fails here with
      // ClassCastException.
      return new ActivityUserLoginBinding((ConstraintLayout) rootView, backImage, firstImage,
          secondImage, headImage, loginTab, llContent, loginLayout, registerLayout,
          tvDefaultAgreement, tvLoginType, tvTitle, avatarImage, titleText, registerPanel, loginPanel);
    }
    // id still holds the lookup that failed; for example, if loginTab is absent, getResourceName
    // turns R.id.loginTab into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
