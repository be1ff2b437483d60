/*
 * Binds the fragment_challenge_fillcolor layout, whose root is a FrameLayout, to final fields for
 * its banner, progress ring, number view, image and overlay layers, lists, texts and buttons.
 * inflate builds the tree and hands the root to bind, which runs twenty-two lookups in a fixed
 * order and stops at the first view that is absent. The constructor is called only after every
 * lookup passes. Several fields are named differently from the ids that fill them, so bind is the
 * place to see which id feeds which field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.ads.banner.ui.NoxBannerView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class FragmentChallengeFillcolorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NoxBannerView bannerView;

  @NonNull
  public final CircleProgress progressView;

  @NonNull
  public final FillColorNumberView fillColorNumberView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BLImageView blImageView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id bt_share.
   */
  @NonNull
  public final BLTextView blTextView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final View topDivider;

  /**
   * Filled from the view with id view_divider, while topDivider comes from top_divider.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView ivResetView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final RecyclerView rvSelection;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final FrameLayout layoutAnim;

  public FragmentChallengeFillcolorBinding(@NonNull FrameLayout rootLayout,
      @NonNull NoxBannerView bannerView, @NonNull CircleProgress progressView,
      @NonNull FillColorNumberView fillColorNumberView, @NonNull FrameLayout contentLayout,
      @NonNull ImageView imageView, @NonNull ImageFilterView filterImageView,
      @NonNull BLImageView blImageView, @NonNull ImageView iconImage,
      @NonNull BLImageView bgImageView, @NonNull FrameLayout overlayLayout,
      @NonNull LayoutFillcolorPropAnimBinding propAnimView,
      @NonNull RecyclerView recyclerView, @NonNull BLTextView blTextView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ImageView ivResetView, @NonNull ImageView ivMusic, @NonNull RecyclerView rvSelection, @NonNull TextView tvProcess, @NonNull FrameLayout layoutAnim) {
    this.rootLayout = rootLayout;
    this.bannerView = bannerView;
    this.progressView = progressView;
    this.fillColorNumberView = fillColorNumberView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.blImageView = blImageView;
    this.iconImage = iconImage;
    this.overlayLayout = overlayLayout;
    this.recyclerView = recyclerView;
    this.blTextView = blTextView;
    this.primaryText = primaryText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.ivResetView = ivResetView;
    this.ivMusic = ivMusic;
    this.rvSelection = rvSelection;
    this.tvProcess = tvProcess;
    this.layoutAnim = layoutAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind cast from rootView, the view that holds the whole inflated
    // layout.
    return rootLayout;
  }

  @NonNull
  public static FragmentChallengeFillcolorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeFillcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching it;
    // attaching happens only through the explicit addView, so attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_challenge_fillcolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeFillcolorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the failure path after this block reports exactly the
    // view that broke the chain; once one view is missing, the views after it are not searched.
    missingId: {
      id = R.id.bannerView;
      NoxBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.fill_color_number_view;
      FillColorNumberView fillColorNumberView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorNumberView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This lookup and the next go by numeric id rather than an R.id name, so the error message
      // depends on getResourceName to say which view is missing.
      id = 2131362602;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362621;
      // findChildViewById is generic, so assigning its result to ImageFilterView casts it; a view
      // of another type under this id throws a ClassCastException instead of breaking out.
      ImageFilterView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.traceStatusView;
      BLImageView blImageView = ViewBindings.findChildViewById(rootView, id);
      if (blImageView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      BLImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.propAnimView;
      // Found as a plain View and then wrapped in LayoutFillcolorPropAnimBinding, which binds the
      // children of that included layout.
      View propAnimView = ViewBindings.findChildViewById(rootView, id);
      if (propAnimView == null) {
        break missingId;
      }
      // Because the include is resolved right after its lookup, any failure inside its binding
      // surfaces before any later view is checked.
      LayoutFillcolorPropAnimBinding binding_propAnimView = LayoutFillcolorPropAnimBinding.bind(propAnimView);

      id = 2131363542;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bt_share;
      BLTextView btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.iv_reset_view;
      ImageView ivResetView = ViewBindings.findChildViewById(rootView, id);
      if (ivResetView == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      // rvSelection and recyclerView are both RecyclerViews, bound from rv_selection and from the
      // numeric id above respectively.
      id = R.id.rv_selection;
      RecyclerView rvSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvSelection == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // Last check in the chain; bind reaches the constructor only when layout_anim is present.
      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the four ImageView and three
      // TextView slots, so swapping two of them would still compile but bind the wrong views; the
      // root cast needs a FrameLayout.
      return new FragmentChallengeFillcolorBinding((FrameLayout) rootView, bannerView,
          progressView, fillColorNumberView, contentLayout, imageView, filterImageView,
          blImageView, iconImage, bgIv, overlayLayout, binding_propAnimView, recyclerView,
          btShare, primaryText, secondaryText, topDivider, viewDivider, ivResetView, ivMusic, rvSelection, tvProcess, layoutAnim);
    }
    // getResourceName turns the stored id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
