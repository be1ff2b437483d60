/*
 * Binds an inflated layout whose root is a FrameLayout and exposes its child views as final
 * fields, among them a RecyclerView, a PageStateView and many TextViews and ImageViews. inflate
 * inflates the layout resource, optionally adds it to a parent, and passes the root to bind, which
 * checks every required child in a fixed order before calling the constructor. Most ids are
 * integer literals; the others are read from imported R classes, and both kinds go through the
 * same null check. Any absent view aborts with a NullPointerException naming it, so a returned
 * binding has no null fields, and a caller given a layout without these views must expect that
 * exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLConstraintLayout;
import com.ralrilor.game.pbn.common.svg.SvgView;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class ActivityTeamDetailBinding implements ViewBinding {
  /**
   * This is the root handed to bind, cast to FrameLayout there; getRoot returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  /**
   * Found by the recycler_view constant of the imported R class rather than by a literal; bind
   * fails before construction if it is absent, so callers can use it without a null check.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View footerDivider;

  /**
   * ivClose through clLeave are all located with ids from the imported R class, and they are
   * checked after every literal-id lookup, so a missing literal-id view is reported before any of
   * these.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final ConstraintLayout clLeave;

  /**
   * Only assigns fields and does no lookup or null checking itself; bind is what guarantees that
   * every argument is non-null, so anyone calling this directly takes on that duty.
   */
  public ActivityTeamDetailBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull BLConstraintLayout contentView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout highlightLayout, @NonNull ImageView imageZero,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFive, @NonNull ImageView imageFour, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull Guideline line, @NonNull RecyclerView recyclerView,
      @NonNull PageStateView pageStateView, @NonNull SvgView svgView, @NonNull TextView captionText,
      @NonNull TextView nameText, @NonNull TextView scoreText, @NonNull TextView subtitleText,
      @NonNull TextView rankText, @NonNull TextView timeText, @NonNull TextView dateText,
      @NonNull TextView countText, @NonNull TextView detailText, @NonNull TextView extraText,
      @NonNull TextView levelText, @NonNull TextView statusText, @NonNull TextView infoText,
      @NonNull TextView noteText, @NonNull TextView hintText, @NonNull TextView valueText,
      @NonNull TextView tipText, @NonNull TextView labelText, @NonNull View footerDivider, @NonNull ImageView ivClose, @NonNull ImageView ivBack, @NonNull TextView tvJoin, @NonNull ImageView ivReport, @NonNull TextView tvLeave, @NonNull TextView tvSure, @NonNull TextView tvCancel, @NonNull TextView tvLevel, @NonNull ConstraintLayout clLeave) {
    this.ivClose = ivClose;
    this.ivBack = ivBack;
    this.tvJoin = tvJoin;
    this.ivReport = ivReport;
    this.tvLeave = tvLeave;
    this.tvSure = tvSure;
    this.tvCancel = tvCancel;
    this.tvLevel = tvLevel;
    this.clLeave = clLeave;
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.recyclerView = recyclerView;
    this.pageStateView = pageStateView;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.countText = countText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.infoText = infoText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout captured by bind, which is the same object that was inflated or
    // passed in.
    return rootView;
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and always passes false for attachToRoot, since
    // attaching inside the inflater would make it return parent instead of the new root; attaching
    // is done by addView below.
    View root = inflater.inflate(2131558484, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block stands in for a success flag: any failed lookup breaks out to the throw
    // below with id still set to the missing view, while full success returns from inside the
    // block.
    missingId: {
      id = 2131361994;
      // findChildViewById searches the views under rootView and casts its result to the declared
      // type, so a view that is present but of the wrong type fails with ClassCastException here
      // rather than with the missing-view message.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362029;
      BLConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131362142;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362156;
      ConstraintLayout highlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (highlightLayout == null) {
        break missingId;
      }

      id = 2131362588;
      ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The id comes from the imported R class instead of a literal; the lookup and the failure
      // handling are unchanged.
      id = R.id.iv_close;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131362725;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131362821;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131362851;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = 2131362935;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      // The Guideline's id comes from a different imported R class than the other constant ids;
      // since every required view must exist, a layout without this Guideline also aborts binding.
      id = com.noober.background.R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Any layout bound here must contain these custom views, PageStateView and SvgView, under
      // these exact ids; if one is absent, bind fails on the first absent one in this order.
      id = 2131363664;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = 2131363679;
      SvgView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = 2131363813;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363815;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363843;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = 2131363846;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363847;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = 2131363912;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364005;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131364008;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364009;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364010;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131364011;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131364012;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364068;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131364209;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131364210;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364262;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364306;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131364307;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364442;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // This is the final required lookup; reaching the return below means every check above
      // passed.
      id = R.id.cl_leave;
      ConstraintLayout clLeave = ViewBindings.findChildViewById(rootView, id);
      if (clLeave == null) {
        break missingId;
      }

      // The positional arguments must follow the constructor's parameter list exactly, since many
      // neighbours share a type and a swap would compile but wire the wrong view into a field; the
      // FrameLayout cast throws ClassCastException for any other root type.
      return new ActivityTeamDetailBinding((FrameLayout) rootView, divider, contentView,
          contentLayout, highlightLayout, headerBg, avatarImage, imageTwo, imageThree, imageFive,
          imageFour, labelImage, levelImage, line, recyclerView, pageStateView, svgView, captionText,
          nameText, scoreText, subtitleText, rankText, timeText, dateText, countText, detailText,
          extraText, levelText, statusText, infoText, noteText, hintText, valueText, tipText,
          labelText, footerDivider, ivClose, ivBack, tvJoin, ivReport, tvLeave, tvSure, tvCancel, tvLevel, clLeave);
    }
    // Reached only through a break; getResourceName yields the "package:type/entry" name for the
    // message, or throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
