/*
 * Binds the views of a ribbon-titled dialog layout with a ConstraintLayout root. Callers use
 * inflate or bind. inflate only creates the view tree and forwards its root to bind. bind checks
 * each required child id in turn, then passes all the found views to the constructor. If any
 * lookup comes back null, bind throws a NullPointerException naming the first missing id. The
 * public fields reach the ribbon background, the close and default images, and four text views.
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
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;

public final class DialogJourneyGetPropsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgRibbonView;

  /**
   * Bound at bind's sixth lookup, whose id is the one used as ivStar in the gem pass dialog
   * binding.
   */
  @NonNull
  public final ImageView defImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRibbonTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTvButton;

  /**
   * The parameters follow bind's lookup order, with ivClose before defImg, not the order in which
   * the fields are declared. Callers must pass the views in this parameter order.
   */
  public DialogJourneyGetPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRibbonView, @NonNull Guideline guildline, @NonNull Guideline guildline1,
      @NonNull Guideline guildline2, @NonNull ImageView ivClose, @NonNull ImageView defImg,
      @NonNull RibbonTitleView ribbonTitle, @NonNull TextView tvRibbonTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTvButton) {
    this.rootView = rootView;
    this.bgRibbonView = bgRibbonView;
    this.ivClose = ivClose;
    this.defImg = defImg;
    this.tvRibbonTitle = tvRibbonTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTvButton = tvTvButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyGetPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called directly on it. Passing
   * the parent to the inflater with attach false still gives the root matching layout params.
   */
  @NonNull
  public static DialogJourneyGetPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so the break leaves id pointing at the view that
   * was not found. For example, a layout without tvSubTitle passes seven lookups, breaks at the
   * eighth, and reports tvSubTitle's id.
   */
  @NonNull
  public static DialogJourneyGetPropsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361976;
      View bgRibbonView = ViewBindings.findChildViewById(rootView, id);
      if (bgRibbonView == null) {
        break missingId;
      }

      id = 2131362465;
      Guideline guildline = ViewBindings.findChildViewById(rootView, id);
      if (guildline == null) {
        break missingId;
      }

      id = 2131362466;
      Guideline guildline1 = ViewBindings.findChildViewById(rootView, id);
      if (guildline1 == null) {
        break missingId;
      }

      id = 2131362468;
      Guideline guildline2 = ViewBindings.findChildViewById(rootView, id);
      if (guildline2 == null) {
        break missingId;
      }

      // This id is taken from the imported R class and is checked like the numeric ones.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362925;
      ImageView defImg = ViewBindings.findChildViewById(rootView, id);
      if (defImg == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView ribbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTitle == null) {
        break missingId;
      }

      id = 2131363882;
      TextView tvRibbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRibbonTitle == null) {
        break missingId;
      }

      id = 2131363968;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131364118;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTvButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Any other root type throws
      // ClassCastException.
      return new DialogJourneyGetPropsBinding((ConstraintLayout) rootView, bgRibbonView, guildline,
          guildline1, guildline2, ivClose, defImg, ribbonTitle, tvRibbonTitle, tvSubTitle, tvTitle,
          tvTvButton);
    }
    // getResourceName converts the failed id into its resource name for the message. It throws
    // Resources.NotFoundException instead if the id does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
