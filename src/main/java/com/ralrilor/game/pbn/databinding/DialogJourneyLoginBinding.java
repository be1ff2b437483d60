/*
 * Binds the login dialog layout, whose root is a BLConstraintLayout, to a typed object. inflate
 * builds the tree and calls bind, which checks in turn that each required child is present. It
 * fails with a NullPointerException naming the first id it cannot find, and otherwise builds the
 * binding. Callers read the root through getRoot and the mask view through maskView.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;

/**
 * Keeps only the root and the mask view as fields, although bind requires every child listed in
 * its constructor to be present.
 */
public final class DialogJourneyLoginBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final View maskView;

  /**
   * Does no lookups or checks and only stores what it is given.
   */
  public DialogJourneyLoginBinding(@NonNull BLConstraintLayout rootView, @NonNull Flow footerFlow,
      @NonNull ImageView iconFacebook, @NonNull ImageFilterView iconMascot,
      @NonNull ImageView iconRemove, @NonNull BLImageView imageLogin,
      @NonNull BLLinearLayout layoutLogin, @NonNull TextView loginSubTitle,
      @NonNull TextView loginTitle, @NonNull TextView loginUserId,
      @NonNull TextView loginUserName, @NonNull View maskView) {
    this.rootView = rootView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, then binds.
   */
  @NonNull
  public static DialogJourneyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static DialogJourneyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the root is returned as is and attached below only
    // when requested.
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one that is absent breaks out of
   * the block and leads to the exception.
   */
  @NonNull
  public static DialogJourneyLoginBinding bind(@NonNull View rootView) {
    // Keeps the id being searched, so after a break it names the missing view.
    int id;
    missingId: {
      id = 2131362393;
      Flow footerFlow = ViewBindings.findChildViewById(rootView, id);
      if (footerFlow == null) {
        break missingId;
      }

      id = 2131362677;
      ImageView iconFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconFacebook == null) {
        break missingId;
      }

      id = 2131362689;
      ImageFilterView iconMascot = ViewBindings.findChildViewById(rootView, id);
      if (iconMascot == null) {
        break missingId;
      }

      id = 2131362703;
      ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
        break missingId;
      }

      id = 2131362807;
      BLImageView imageLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageLogin == null) {
        break missingId;
      }

      id = 2131362990;
      BLLinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = 2131364032;
      TextView loginSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubTitle == null) {
        break missingId;
      }

      id = 2131364033;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = 2131364034;
      TextView loginUserId = ViewBindings.findChildViewById(rootView, id);
      if (loginUserId == null) {
        break missingId;
      }

      id = 2131364074;
      TextView loginUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginUserName == null) {
        break missingId;
      }

      // The last lookup; if only this view is absent, every earlier lookup has already succeeded,
      // and the message names this id.
      id = 2131364423;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast to BLConstraintLayout throws ClassCastException if the inflated root is of any
      // other type.
      return new DialogJourneyLoginBinding((BLConstraintLayout) rootView, footerFlow, iconFacebook,
          iconMascot, iconRemove, imageLogin, layoutLogin, loginSubTitle, loginTitle, loginUserId,
          loginUserName, maskView);
    }
    // Resolves the id to its resource name for the message; an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
