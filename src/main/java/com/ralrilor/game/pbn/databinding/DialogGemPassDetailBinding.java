/*
 * Holds typed references to the views of one inflated dialog layout, so callers can reach them
 * without their own findViewById calls. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child id in a fixed order and builds the binding only when
 * all of them are found. If an id is absent, the lookup stops there and a NullPointerException
 * names that id's resource. Once constructed, the fields are final and keep pointing at the same
 * view objects for as long as the binding lives.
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

public final class DialogGemPassDetailBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot. bind obtains it by casting the view it was
   * given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ConstraintLayout clRefill;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final View gemsExpendBg;

  @NonNull
  public final ImageView ivGems;

  @NonNull
  public final View bgHead;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View coverView;

  @NonNull
  public final View footView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvContent;

  /**
   * Called by bind with every view it resolved, passed in bind's lookup order. Each public field
   * is set from the argument of the same name.
   */
  public DialogGemPassDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHead,
      @NonNull ConstraintLayout clContent, @NonNull View coverView, @NonNull View footView,
      @NonNull Guideline guildline, @NonNull Guideline guildline1, @NonNull Guideline guildline2,
      @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull ImageView ivIcon,
      @NonNull TextView ivNum, @NonNull ImageView ivReward, @NonNull ImageView ivStar,
      @NonNull RibbonTitleView ribbonTitle, @NonNull TextView tvCenter, @NonNull TextView tvButton,
      @NonNull TextView tvFooter, @NonNull TextView tvContent, @NonNull TextView tvTop,
      @NonNull TextView tvTvButton,
      @NonNull TextView tvPrice,
      @NonNull ConstraintLayout clRefill,
      @NonNull TextView tvCountdown,
      @NonNull View gemsExpendBg,
      @NonNull ImageView ivGems) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.clRefill = clRefill;
    this.tvCountdown = tvCountdown;
    this.gemsExpendBg = gemsExpendBg;
    this.ivGems = ivGems;
    this.bgHead = bgHead;
    this.clContent = clContent;
    this.coverView = coverView;
    this.footView = footView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvCenter = tvCenter;
    this.tvContent = tvContent;
  }

  /**
   * Satisfies ViewBinding by returning the instance passed in at construction. Adding this view to
   * a window or parent therefore adds the whole dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add it somewhere itself, for example as a dialog's content view.
   */
  @NonNull
  public static DialogGemPassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while still inflating with attach set to false lets the inflater build the
   * root's layout params from parent. The explicit addView then attaches the root only when asked.
   * With attachToParent true, parent must not be null, because addView is called on it. In every
   * case the result comes from bind, so a missing child view throws here too.
   */
  @NonNull
  public static DialogGemPassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558570, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so a single call reports at most one
   * missing id even when several are absent. For example, if the first lookup succeeds and the
   * second returns null, id holds the second id and the message names that resource. Each lookup
   * uses ViewBindings.findChildViewById, which returns null when no matching view is found.
   */
  @NonNull
  public static DialogGemPassDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361976;
      View bgHead = ViewBindings.findChildViewById(rootView, id);
      if (bgHead == null) {
        break missingId;
      }

      id = 2131362160;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = 2131362206;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131362410;
      View footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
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

      // This id comes from the imported R class rather than a numeric literal, but it is checked
      // in the same way as the others.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362697;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131362702;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362726;
      TextView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = 2131362806;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = 2131362925;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView ribbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTitle == null) {
        break missingId;
      }

      id = 2131363891;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = 2131363979;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = 2131364013;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = 2131364133;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131364148;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvTvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTvButton == null) {
        break missingId;
      }

      // The last five lookups use named R ids and run after every literal id. A layout missing one
      // of each kind therefore reports the literal one.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.cl_refill;
      ConstraintLayout clRefill = ViewBindings.findChildViewById(rootView, id);
      if (clRefill == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.gems_expend_bg;
      View gemsExpendBg = ViewBindings.findChildViewById(rootView, id);
      if (gemsExpendBg == null) {
        break missingId;
      }

      id = R.id.iv_gems;
      ImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. Any other root type raises
      // ClassCastException instead of the missing-view error.
      return new DialogGemPassDetailBinding((ConstraintLayout) rootView, bgHead, clContent,
          coverView, footView, guildline, guildline1, guildline2, ivClose, ivImg, ivIcon, ivNum,
          ivReward, ivStar, ribbonTitle, tvCenter, tvButton, tvFooter, tvContent, tvTop,
          tvTvButton, tvPrice, clRefill, tvCountdown, gemsExpendBg, ivGems);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message, and throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
