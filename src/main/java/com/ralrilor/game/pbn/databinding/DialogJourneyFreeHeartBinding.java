/*
 * Gives typed access to the views of a dialog layout with a ConstraintLayout root, including two
 * list views and a page-state view. inflate creates the view tree and always passes its root to
 * bind. bind resolves each required child in a fixed order, starting with numeric ids and ending
 * with ids taken from the app's own R class. The binding is built only when every lookup succeeds;
 * otherwise the first missing id is reported in a NullPointerException. The fields are final, so a
 * binding refers to one view tree for its whole life.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.journey.widget.RibbonTitleView;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class DialogJourneyFreeHeartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View coverView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View listBg;

  /**
   * One of two RecyclerView fields. bind requires both recyclerView and rvContent to be present,
   * each under its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Custom view type defined in this app's widget package. bind requires it to be present.
   */
  @NonNull
  public final PageStateView stateView;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFooter;

  @NonNull
  public final TextView tvExpendHeart;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  /**
   * Called by bind with views in bind's lookup order. Each public field is set from the argument
   * of the same name.
   */
  public DialogJourneyFreeHeartBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View coverView, @NonNull FrameLayout flContainer, @NonNull Guideline guildline,
      @NonNull Guideline guildline1, @NonNull Guideline guildline2, @NonNull ImageFilterView ivBg,
      @NonNull ImageView ivClose, @NonNull View listBg, @NonNull RibbonTitleView ribbonTitle,
      @NonNull RecyclerView recyclerView, @NonNull PageStateView stateView,
      @NonNull TextView tvAd, @NonNull TextView tvContent, @NonNull TextView tvFreeText,
      @NonNull TextView tvTitle, @NonNull View viewFooter, @NonNull TextView tvExpendHeart, @NonNull RecyclerView rvContent, @NonNull TextView titleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coverView = coverView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.listBg = listBg;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvAd = tvAd;
    this.tvFreeText = tvFreeText;
    this.tvTitle = tvTitle;
    this.viewFooter = viewFooter;
    this.tvExpendHeart = tvExpendHeart;
    this.rvContent = rvContent;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its input.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneyFreeHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to bind after inflating, so a layout missing a required view fails inside inflate.
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogJourneyFreeHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block keeps the id of the lookup that failed, so the error names exactly one
   * resource even if several are absent. For example, if only tvAd is missing, every earlier
   * lookup succeeds, id holds tvAd's id at the break, and the message names that resource.
   */
  @NonNull
  public static DialogJourneyFreeHeartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131361976;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131362256;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131362366;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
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

      // Requires an ImageFilterView from the constraintlayout library at this id.
      id = 2131362586;
      ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // This id comes from the imported R class, not from this app's R class.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363021;
      View listBg = ViewBindings.findChildViewById(rootView, id);
      if (listBg == null) {
        break missingId;
      }

      id = 2131363519;
      RibbonTitleView ribbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTitle == null) {
        break missingId;
      }

      id = 2131363524;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363664;
      PageStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131363810;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = 2131363912;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363943;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
        break missingId;
      }

      id = 2131363992;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364442;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }
      // These four ids are written with the app's fully qualified R class to keep them apart from
      // the imported R. They are checked last, after every literal id.
      id = com.ralrilor.game.pbn.R.id.tv_expend_heart;
      TextView tvExpendHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendHeart == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }


      // The cast assumes the inflated root is a ConstraintLayout. Otherwise ClassCastException is
      // thrown before the missing-view path can run.
      return new DialogJourneyFreeHeartBinding((ConstraintLayout) rootView, bgView, coverView,
          flContainer, guildline, guildline1, guildline2, ivBg, ivClose, listBg, ribbonTitle,
          recyclerView, stateView, tvAd, tvContent, tvFreeText, tvTitle, viewFooter, tvExpendHeart, rvContent, titleText, priceText);
    }
    // Reached only by a break out of the labeled block. The resource name of the stored id is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
