/*
 * Connects the views of a layout inflated from a fixed resource id to typed fields, so a fragment
 * can read and update them without repeated lookups. Either inflate overload inflates the layout,
 * may attach it to a parent, and then passes the root to bind. bind finds each required child by
 * id in a fixed order and throws if any is absent. Three child areas are wrapped in their own
 * binding classes: one load-error area and two areas of the same loading type. All fields are
 * final and set once in the constructor, so a binding reflects the views present when bind ran.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorPreView;

public final class FragmentJourneyFillcolorDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other class fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FillColorPreView fillColorPreView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFillColor;

  /**
   * Holds a binding for the load-error child area, built from the view found under its own id,
   * rather than the raw view.
   */
  @NonNull
  public final LayoutJourneyFillcolorLoadErrorBinding layoutLoadError;

  /**
   * loadLayout and layoutLoading share one binding type but are looked up under different ids, so
   * each wraps a separate child area.
   */
  @NonNull
  public final LayoutJourneyFillcolorLoadBinding loadLayout;

  @NonNull
  public final TextView tvFillColor;

  @NonNull
  public final TextView tvStyleTitle;

  /**
   * A second preview view of the same class as fillColorPreView, found under its own resource id.
   */
  @NonNull
  public final FillColorPreView fillColorView;

  @NonNull
  public final ImageView ivColored;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LayoutJourneyFillcolorLoadBinding layoutLoading;

  /**
   * Arguments follow bind's lookup order after the root; the fields assigned below are the
   * references callers can reach.
   */
  public FragmentJourneyFillcolorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull FillColorPreView fillColorPreView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFillColor, @NonNull ImageView ivFrame,
      @NonNull LayoutJourneyFillcolorLoadErrorBinding layoutLoadError,
      @NonNull LayoutJourneyFillcolorLoadBinding loadLayout, @NonNull TextView tvFillColor,
      @NonNull TextView tvStyleTitle, @NonNull TextView tvStyleTitle2,
      @NonNull FillColorPreView fillColorView,
      @NonNull ImageView ivColored,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull LayoutJourneyFillcolorLoadBinding layoutLoading) {
    this.rootView = rootView;
    this.fillColorPreView = fillColorPreView;
    this.ivClose = ivClose;
    this.ivFillColor = ivFillColor;
    this.layoutLoadError = layoutLoadError;
    this.loadLayout = loadLayout;
    this.tvFillColor = tvFillColor;
    this.tvStyleTitle = tvStyleTitle;
    this.fillColorView = fillColorView;
    this.ivColored = ivColored;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.layoutLoading = layoutLoading;
  }

  /**
   * Satisfies ViewBinding by handing back the root that bind received, which is the same view
   * inflate produced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentJourneyFillcolorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyFillcolorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so the returned View is the
    // layout's own root rather than the parent, which is what bind needs; a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(2131558660, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: each id is looked up among its children, and a
   * missing one ends in an exception rather than a partly filled binding.
   */
  @NonNull
  public static FragmentJourneyFillcolorDetailBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so that on a break, id still names the view that
      // failed; for example, if the first four lookups succeed and the fifth returns null, the
      // message reports the fifth id.
      id = 2131362223;
      // The result type is inferred from the local variable, so a view found under this id but of
      // another class raises a ClassCastException here instead of taking the missing-view path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362353;
      FillColorPreView fillColorPreView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorPreView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362627;
      ImageView ivFillColor = ViewBindings.findChildViewById(rootView, id);
      if (ivFillColor == null) {
        break missingId;
      }

      id = 2131362787;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = 2131362986;
      View layoutLoadError = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadError == null) {
        break missingId;
      }
      // The nested bind runs only after the child view is known to exist, and the constructor
      // receives that nested binding, not the raw view.
      LayoutJourneyFillcolorLoadErrorBinding binding_layoutLoadError = LayoutJourneyFillcolorLoadErrorBinding.bind(layoutLoadError);

      id = 2131362989;
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      LayoutJourneyFillcolorLoadBinding binding_loadLayout = LayoutJourneyFillcolorLoadBinding.bind(loadLayout);

      id = 2131364245;
      TextView tvFillColor = ViewBindings.findChildViewById(rootView, id);
      if (tvFillColor == null) {
        break missingId;
      }

      id = 2131364246;
      TextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle == null) {
        break missingId;
      }

      id = 2131364286;
      TextView tvStyleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle2 == null) {
        break missingId;
      }

      id = R.id.fill_color_view;
      FillColorPreView fillColorView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorView == null) {
        break missingId;
      }

      id = R.id.iv_colored;
      ImageView ivColored = ViewBindings.findChildViewById(rootView, id);
      if (ivColored == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutJourneyFillcolorLoadBinding binding_layoutLoading = LayoutJourneyFillcolorLoadBinding.bind(layoutLoading);

      // Reached only when every lookup returned non-null; the cast of rootView is where a root of
      // the wrong class fails.
      return new FragmentJourneyFillcolorDetailBinding((ConstraintLayout) rootView, cardView,
          fillColorPreView, ivClose, ivFillColor, ivFrame, binding_layoutLoadError,
          binding_loadLayout, tvFillColor, tvStyleTitle, tvStyleTitle2, fillColorView, ivColored, subtitleText, titleText, binding_layoutLoading);
    }
    // Converts the numeric id into its resource name, so the message identifies the layout entry
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
