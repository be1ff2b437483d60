/*
 * Gives typed access to a larger FrameLayout-rooted layout that mixes plain views, project
 * widgets, constraint guidelines and included sub-layouts. inflate inflates the layout detached,
 * optionally adds it to a parent, and calls bind. bind looks up each required child in a fixed
 * order, using numeric ids for some and constants from the imported R class for others. Included
 * layouts are found as plain Views and wrapped at once by their own binding class, and each of the
 * three binding classes is used for two different roots. The first missing id ends the search with
 * a NullPointerException naming it; otherwise the constructor stores every view and child binding
 * in public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.MagicCircleProgressImageView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Some fields hold child bindings rather than views. For example, loadingLayoutError wraps the
 * included error layout, and that layout's own views are reached through it rather than through
 * fields here.
 */
public final class FragmentJourneyFillcolorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NoxBannerView banner;

  @NonNull
  public final CircleProgress cp;

  @NonNull
  public final ConstraintLayout ctlContent;

  /**
   * Separate from numberView: both are FillColorNumberView, but bind finds them under different
   * ids, so code must use the one that matches the layout element it means.
   */
  @NonNull
  public final FillColorNumberView fillColorNumberView;

  @NonNull
  public final FrameLayout flRcWrap;

  @NonNull
  public final MagicCircleProgressImageView ivBigMallet;

  @NonNull
  public final ImageView ivBomb;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivThink;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Holds a child binding built by bind from the root of an included layout, not the raw View
   * found at that id.
   */
  @NonNull
  public final LayoutJourneyFillcolorLoadErrorBinding loadingLayoutError;

  @NonNull
  public final LayoutJourneyFillcolorLoadBinding loadingLayoutLoading;

  @NonNull
  public final LayoutFillcolorPropAnimBinding layoutFillcolorPropAnim;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView tvGuess;

  @NonNull
  public final BLTextView tvRefresh;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final BLTextView tvUng;

  @NonNull
  public final TextView tvWord;

  /**
   * Bound only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View viewU;

  @NonNull
  public final FillColorNumberView numberView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Uses the same binding classes as loadingLayoutLoading and loadingLayoutError but is bound to
   * other roots, so changes made through one pair do not touch the other.
   */
  @NonNull
  public final LayoutJourneyFillcolorLoadBinding layoutLoading;

  @NonNull
  public final LayoutJourneyFillcolorLoadErrorBinding layoutLoadError;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TextView tvPropTip;

  @NonNull
  public final TextView tvMagic;

  @NonNull
  public final MagicCircleProgressImageView ivMagic;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivResetView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final RecyclerView rvSelection;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final LayoutFillcolorPropAnimBinding layoutPropAnim;

  @NonNull
  public final FrameLayout layoutAnim;

  /**
   * Stores the arguments without checks. Many neighbouring parameters share a type (ImageView,
   * TextView, the child binding classes), so reordering them would still compile but bind the
   * wrong views.
   */
  public FragmentJourneyFillcolorBinding(@NonNull FrameLayout rootView,
      @NonNull NoxBannerView banner, @NonNull CircleProgress cp,
      @NonNull ConstraintLayout ctlContent, @NonNull FillColorNumberView fillColorNumberView,
      @NonNull FrameLayout flRcWrap, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull MagicCircleProgressImageView ivBigMallet, @NonNull ImageView ivBomb,
      @NonNull ImageView ivColor, @NonNull ImageView ivPaint, @NonNull ImageView ivPen,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivThink,
      @NonNull FrameLayout loadingLayout,
      @NonNull LayoutJourneyFillcolorLoadErrorBinding loadingLayoutError,
      @NonNull LayoutJourneyFillcolorLoadBinding loadingLayoutLoading,
      @NonNull LayoutFillcolorPropAnimBinding layoutFillcolorPropAnim, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvColor, @NonNull TextView tvGuess, @NonNull BLTextView tvRefresh,
      @NonNull TextView tvText, @NonNull BLTextView tvUng, @NonNull TextView tvWord,
      @NonNull View view5, @NonNull View viewU,
      @NonNull FillColorNumberView numberView,
      @NonNull TextView titleText,
      @NonNull TextView hintText,
      @NonNull LayoutJourneyFillcolorLoadBinding layoutLoading,
      @NonNull LayoutJourneyFillcolorLoadErrorBinding layoutLoadError,
      @NonNull FrameLayout overlayContainer,
      @NonNull TextView tvPropTip,
      @NonNull TextView tvMagic,
      @NonNull MagicCircleProgressImageView ivMagic,
      @NonNull ImageView ivProp,
      @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3,
      @NonNull ImageView ivResetView,
      @NonNull ImageView iconImage,
      @NonNull CircleProgress circleProgress,
      @NonNull RecyclerView rvSelection,
      @NonNull ConstraintLayout clPanel,
      @NonNull TextView percentText,
      @NonNull LayoutFillcolorPropAnimBinding layoutPropAnim,
      @NonNull FrameLayout layoutAnim) {
    this.rootView = rootView;
    this.banner = banner;
    this.cp = cp;
    this.ctlContent = ctlContent;
    this.fillColorNumberView = fillColorNumberView;
    this.flRcWrap = flRcWrap;
    this.ivBigMallet = ivBigMallet;
    this.ivBomb = ivBomb;
    this.ivColor = ivColor;
    this.ivPaint = ivPaint;
    this.ivRefresh = ivRefresh;
    this.ivThink = ivThink;
    this.loadingLayout = loadingLayout;
    this.loadingLayoutError = loadingLayoutError;
    this.loadingLayoutLoading = loadingLayoutLoading;
    this.layoutFillcolorPropAnim = layoutFillcolorPropAnim;
    this.progressBar = progressBar;
    this.rvColor = rvColor;
    this.tvGuess = tvGuess;
    this.tvRefresh = tvRefresh;
    this.tvText = tvText;
    this.tvUng = tvUng;
    this.tvWord = tvWord;
    this.view5 = view5;
    this.viewU = viewU;
    this.numberView = numberView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.layoutLoading = layoutLoading;
    this.layoutLoadError = layoutLoadError;
    this.overlayContainer = overlayContainer;
    this.tvPropTip = tvPropTip;
    this.tvMagic = tvMagic;
    this.ivMagic = ivMagic;
    this.ivProp = ivProp;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivResetView = ivResetView;
    this.iconImage = iconImage;
    this.circleProgress = circleProgress;
    this.rvSelection = rvSelection;
    this.clPanel = clPanel;
    this.percentText = percentText;
    this.layoutPropAnim = layoutPropAnim;
    this.layoutAnim = layoutAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The covariant FrameLayout return type spares callers of this class a cast.
    return rootView;
  }

  @NonNull
  public static FragmentJourneyFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFillcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(2131558659, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already added to the parent.
    return bind(root);
  }

  /**
   * Both inflate overloads use this, and it can also bind a root inflated elsewhere, provided that
   * root contains every child looked up below.
   */
  @NonNull
  public static FragmentJourneyFillcolorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // Any failed lookup breaks out of this block to the throw at the end, and only the successful
    // path returns from inside it. For example, if banner and cp are found but ctlContent is
    // missing, id still holds ctlContent's id when the break runs, so the message names that
    // entry.
    missingId: {
      id = 2131361977;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      NoxBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362119;
      CircleProgress cp = ViewBindings.findChildViewById(rootView, id);
      if (cp == null) {
        break missingId;
      }

      id = 2131362155;
      ConstraintLayout ctlContent = ViewBindings.findChildViewById(rootView, id);
      if (ctlContent == null) {
        break missingId;
      }

      id = 2131362353;
      FillColorNumberView fillColorNumberView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorNumberView == null) {
        break missingId;
      }

      id = 2131362364;
      FrameLayout flRcWrap = ViewBindings.findChildViewById(rootView, id);
      if (flRcWrap == null) {
        break missingId;
      }

      // Guidelines are required like visible views; a layout without either one makes bind throw.
      id = 2131362415;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = 2131362416;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131362748;
      MagicCircleProgressImageView ivBigMallet = ViewBindings.findChildViewById(rootView, id);
      if (ivBigMallet == null) {
        break missingId;
      }

      id = 2131362779;
      ImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = 2131362801;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = 2131362823;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = 2131362876;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = 2131362877;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = 2131362878;
      ImageView ivThink = ViewBindings.findChildViewById(rootView, id);
      if (ivThink == null) {
        break missingId;
      }

      id = 2131362972;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131362986;
      // Found as a plain View because only the included layout's binding, which receives it next,
      // depends on its concrete type.
      View loadingLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutError == null) {
        break missingId;
      }
      // Wrapped straight after the null check. An exception from the child binding's bind
      // propagates out of this method without reaching the throw at the end, and no later lookup
      // runs.
      LayoutJourneyFillcolorLoadErrorBinding binding_loadingLayoutError = LayoutJourneyFillcolorLoadErrorBinding.bind(loadingLayoutError);

      id = 2131362989;
      View loadingLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutLoading == null) {
        break missingId;
      }
      LayoutJourneyFillcolorLoadBinding binding_loadingLayoutLoading = LayoutJourneyFillcolorLoadBinding.bind(loadingLayoutLoading);

      id = 2131362995;
      View layoutFillcolorPropAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutFillcolorPropAnim == null) {
        break missingId;
      }
      LayoutFillcolorPropAnimBinding binding_layoutFillcolorPropAnim = LayoutFillcolorPropAnimBinding.bind(layoutFillcolorPropAnim);

      // The id comes from the imported R class instead of a literal; the lookup and the failure
      // message behave the same either way.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363542;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = 2131363951;
      TextView tvGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvGuess == null) {
        break missingId;
      }

      id = 2131364039;
      BLTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = 2131364140;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131364147;
      BLTextView tvUng = ViewBindings.findChildViewById(rootView, id);
      if (tvUng == null) {
        break missingId;
      }

      id = 2131364244;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = 2131364395;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = 2131364439;
      View viewU = ViewBindings.findChildViewById(rootView, id);
      if (viewU == null) {
        break missingId;
      }

      // Second FillColorNumberView, separate from fillColorNumberView, which was found earlier
      // under another id.
      id = R.id.number_view;
      FillColorNumberView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Second include that uses the loading layout's binding class; it gets its own binding
      // instance, independent of binding_loadingLayoutLoading.
      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutJourneyFillcolorLoadBinding binding_layoutLoading = LayoutJourneyFillcolorLoadBinding.bind(layoutLoading);

      // Likewise, this error-layout binding is independent of binding_loadingLayoutError.
      id = R.id.layout_load_error;
      View layoutLoadError = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadError == null) {
        break missingId;
      }
      LayoutJourneyFillcolorLoadErrorBinding binding_layoutLoadError = LayoutJourneyFillcolorLoadErrorBinding.bind(layoutLoadError);

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.tv_prop_tip;
      TextView tvPropTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPropTip == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      TextView tvMagic = ViewBindings.findChildViewById(rootView, id);
      if (tvMagic == null) {
        break missingId;
      }

      // ivMagic is found under the confirmButton id, not under an id named after the field;
      // renaming either side must keep this pairing.
      id = R.id.confirmButton;
      MagicCircleProgressImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      // ivProp is looked up under the cancelButton id.
      id = R.id.cancelButton;
      ImageView ivProp = ViewBindings.findChildViewById(rootView, id);
      if (ivProp == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      // ivResetView uses the recoveryImage id, and iconImage below uses configImage.
      id = R.id.recoveryImage;
      ImageView ivResetView = ViewBindings.findChildViewById(rootView, id);
      if (ivResetView == null) {
        break missingId;
      }

      id = R.id.configImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.rv_selection;
      RecyclerView rvSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvSelection == null) {
        break missingId;
      }

      id = R.id.cl_panel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      // Second prop-animation include, bound separately from binding_layoutFillcolorPropAnim.
      id = R.id.layout_prop_anim;
      View layoutPropAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropAnim == null) {
        break missingId;
      }
      LayoutFillcolorPropAnimBinding binding_layoutPropAnim = LayoutFillcolorPropAnimBinding.bind(layoutPropAnim);

      // Last lookup; reaching the return means every earlier check passed.
      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      // Passes the wrapped child bindings, not the raw included Views. The cast to FrameLayout
      // runs only now, so a root of another type passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentJourneyFillcolorBinding((FrameLayout) rootView, banner, cp, ctlContent,
          fillColorNumberView, flRcWrap, guideline1, guideline2, ivBigMallet, ivBomb, ivColor,
          ivPaint, ivPen, ivRefresh, ivThink, loadingLayout, binding_loadingLayoutError,
          binding_loadingLayoutLoading, binding_layoutFillcolorPropAnim, progressBar, rvColor, tvGuess,
          tvRefresh, tvText, tvUng, tvWord, view5, viewU, numberView, titleText, hintText, binding_layoutLoading, binding_layoutLoadError, overlayContainer, tvPropTip, tvMagic, ivMagic, ivProp, ivStar2, ivStar3, ivResetView, iconImage, circleProgress, rvSelection, clPanel, percentText, binding_layoutPropAnim, layoutAnim);
    }
    // id is the one assigned just before the failed lookup, converted to its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught in this class; when inflate attached the root before bind failed,
    // the parent still holds it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
