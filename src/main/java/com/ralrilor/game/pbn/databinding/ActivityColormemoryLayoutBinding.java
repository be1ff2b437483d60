/*
 * Binds a FrameLayout-rooted layout that contains a ProgressWebView together with several
 * ConstraintLayouts, ImageViews and text views. inflate creates the tree from a layout resource
 * and passes its root to bind. bind finds each required child by id in a fixed order and throws at
 * the first absent one, using its resource name. When all lookups succeed, bind hands the views to
 * the constructor, which stores them in public final fields next to the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView;
import com.smaato.sdk.R;

public final class ActivityColormemoryLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final BLTextView tvShare;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivToShare;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Its id is R.id.webView from the imported R class, which belongs to a library rather than the
   * app. The named ids after it spell out the app's R class in full to avoid that clash.
   */
  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clLoadingError;

  @NonNull
  public final BLTextView blTextView;

  /**
   * The parameter order differs from both the field order and the assignment order below. Only the
   * argument order at the return in bind has to match it, and since several parameters share
   * ImageView or ConstraintLayout types, a swap there would still compile.
   */
  public ActivityColormemoryLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout topConstraintLayout,
      @NonNull ConstraintLayout bottomConstraintLayout, @NonNull ImageView ivCoin,
      @NonNull ImageView ivSetting, @NonNull ImageView ivToShare, @NonNull ImageView ivClose,
      @NonNull TextView tvBottom, @NonNull BLTextView tvShare, @NonNull ProgressWebView webView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clLoadingError,
      @NonNull BLTextView blTextView) {
    // No field is read here, so the assignment order is free.
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.clLoading = clLoading;
    this.clLoadingError = clLoadingError;
    this.blTextView = blTextView;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.tvShare = tvShare;
    this.ivCoin = ivCoin;
    this.ivToShare = ivToShare;
    this.topConstraintLayout = topConstraintLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColormemoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColormemoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's LayoutParams while keeping the
    // layout root as the return value. With attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColormemoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor to the error path, and id keeps the value of the lookup
    // that failed.
    missingId: {
      // Lookups run top to bottom, and the first missing view is the only one reported.
      id = 2131362146;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = 2131362147;
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = 2131362736;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = 2131362737;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = 2131362738;
      ImageView ivToShare = ViewBindings.findChildViewById(rootView, id);
      if (ivToShare == null) {
        break missingId;
      }

      id = 2131362739;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131364070;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = 2131364305;
      BLTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Because the simple name R is imported from a library, this constant is the library's
      // webView id. The layout must use that id for the lookup to succeed.
      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The app's own ids need the fully qualified R class from here on, because the simple name R
      // is already taken by the import.
      id = com.ralrilor.game.pbn.R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.cl_loading_error;
      ConstraintLayout clLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (clLoadingError == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.bl_text_view;
      BLTextView blTextView = ViewBindings.findChildViewById(rootView, id);
      if (blTextView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all fourteen lookups have passed, so a
      // wrong root class surfaces as ClassCastException.
      return new ActivityColormemoryLayoutBinding((FrameLayout) rootView, topConstraintLayout,
          bottomConstraintLayout, ivCoin, ivSetting, ivToShare, ivClose, tvBottom, tvShare, webView,
          firstImage, secondImage, clLoading, clLoadingError, blTextView);
    }
    // getResourceName turns the failing id into a readable name for the message. An id unknown to
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
