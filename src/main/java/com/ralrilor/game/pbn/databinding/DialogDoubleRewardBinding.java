/*
 * Binds a dialog layout with thirteen required descendants: a background, four images, a spacer,
 * six text views (two of them BLTextView) and a plain view. inflate creates the tree from a fixed
 * layout resource and sends its root to bind, which looks the descendants up one by one and throws
 * a NullPointerException for the first one not found. This binding keeps ten of those views as
 * public fields alongside the root, so callers can update them directly; background, space and tvK
 * are checked but not stored.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class DialogDoubleRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each public field below references a view that bind confirmed present, so none of them is null
   * after a successful bind.
   */
  @NonNull
  public final ImageView ivInGem;

  @NonNull
  public final ImageView ivInGem10;

  @NonNull
  public final ImageView ivInK;

  @NonNull
  public final ImageView ivInKey;

  @NonNull
  public final TextView tvGems;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvGems10;

  @NonNull
  public final BLTextView tvTryIt10;

  @NonNull
  public final BLTextView tvTryItDouble;

  @NonNull
  public final View viewPointBg;

  /**
   * Parameters follow bind's lookup order; the ones with no matching field are accepted and
   * dropped.
   */
  public DialogDoubleRewardBinding(@NonNull ConstraintLayout rootView, @NonNull BLView background,
      @NonNull ImageView ivInGem, @NonNull ImageView ivInGem10, @NonNull ImageView ivInK,
      @NonNull ImageView ivInKey, @NonNull Space space, @NonNull TextView tvGems,
      @NonNull TextView tvGems10, @NonNull TextView tvK, @NonNull TextView tvKey,
      @NonNull BLTextView tvTryIt10, @NonNull BLTextView tvTryItDouble, @NonNull View viewPointBg) {
    this.rootView = rootView;
    this.ivInGem = ivInGem;
    this.ivInGem10 = ivInGem10;
    this.ivInK = ivInK;
    this.ivInKey = ivInKey;
    this.tvGems = tvGems;
    this.tvKey = tvKey;
    this.tvGems10 = tvGems10;
    this.tvTryIt10 = tvTryIt10;
    this.tvTryItDouble = tvTryItDouble;
    this.viewPointBg = viewPointBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root bind expects;
    // attaching, if asked, happens afterwards and requires a non-null parent.
    View root = inflater.inflate(2131558567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleRewardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // If, for example, both tvK and tvKey were absent, the break at tvK's lookup would fire first
    // and the message would name tvK's id, since checks run top to bottom.
    missingId: {
      id = 2131362058;
      BLView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362613;
      ImageView ivInGem = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem == null) {
        break missingId;
      }

      id = 2131362614;
      ImageView ivInGem10 = ViewBindings.findChildViewById(rootView, id);
      if (ivInGem10 == null) {
        break missingId;
      }

      id = 2131362748;
      ImageView ivInK = ViewBindings.findChildViewById(rootView, id);
      if (ivInK == null) {
        break missingId;
      }

      id = 2131362749;
      ImageView ivInKey = ViewBindings.findChildViewById(rootView, id);
      if (ivInKey == null) {
        break missingId;
      }

      id = 2131363634;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131363922;
      TextView tvGems = ViewBindings.findChildViewById(rootView, id);
      if (tvGems == null) {
        break missingId;
      }

      id = 2131363923;
      TextView tvGems10 = ViewBindings.findChildViewById(rootView, id);
      if (tvGems10 == null) {
        break missingId;
      }

      id = 2131364166;
      TextView tvK = ViewBindings.findChildViewById(rootView, id);
      if (tvK == null) {
        break missingId;
      }

      id = 2131364167;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = 2131364191;
      BLTextView tvTryIt10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTryIt10 == null) {
        break missingId;
      }

      id = 2131364200;
      BLTextView tvTryItDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItDouble == null) {
        break missingId;
      }

      id = 2131364440;
      View viewPointBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPointBg == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout; the thirteen found views are
      // then passed in lookup order.
      return new DialogDoubleRewardBinding((ConstraintLayout) rootView, background, ivInGem,
          ivInGem10, ivInK, ivInKey, space, tvGems, tvGems10, tvK, tvKey, tvTryIt10, tvTryItDouble,
          viewPointBg);
    }
    // Converts the stored numeric id into its full resource name, so the failure text identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
