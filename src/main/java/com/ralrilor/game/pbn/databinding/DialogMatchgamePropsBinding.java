/*
 * Binds a dialog layout made of a prop icon, name, price, count, description, title and confirm
 * texts, two row layouts and a close icon. inflate creates the layout and passes its root to bind.
 * bind looks up thirteen children in a fixed order and either builds the binding or throws, naming
 * the first missing id. The constructor stores some views under two field names, so two fields can
 * point at one view.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogMatchgamePropsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout firstPropLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView propIcon;

  @NonNull
  public final LinearLayout secondPropLayout;

  @NonNull
  public final TextView titleText;

  /*
   * The names PropsDialog uses. The ids sort as these names do (aapt numbers ids alphabetically):
   * llPayGems/llPlayVideo are the first and second prop rows, tvNoThanks and tvPrepareAd the texts
   * between descText and titleText; confirmText is stored as it is looked up.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout llPayGems;

  @NonNull
  public final LinearLayout llPlayVideo;

  @NonNull
  public final TextView tvNoThanks;

  @NonNull
  public final TextView tvPrepareAd;

  /**
   * content, bodyLayout and footerLayout are checked by bind but not stored.
   */
  public DialogMatchgamePropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView closeIcon, @NonNull ImageView propIcon,
      @NonNull ConstraintLayout bodyLayout, @NonNull LinearLayout firstPropLayout,
      @NonNull LinearLayout secondPropLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView confirmText, @NonNull TextView countText, @NonNull TextView descText,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.descText = descText;
    this.closeIcon = closeIcon;
    this.firstPropLayout = firstPropLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.propIcon = propIcon;
    this.secondPropLayout = secondPropLayout;
    this.titleText = titleText;
    this.confirmText = confirmText;
    // These four assignments make llPayGems, llPlayVideo, tvNoThanks and tvPrepareAd the same
    // objects as firstPropLayout, secondPropLayout, nameText and priceText. A listener or text set
    // through either name lands on the one shared view.
    this.llPayGems = firstPropLayout;
    this.llPlayVideo = secondPropLayout;
    this.tvNoThanks = nameText;
    this.tvPrepareAd = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchgamePropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchgamePropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is the dialog root that bind expects.
    // A parent, when given, still supplies layout params and must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(2131558593, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchgamePropsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362135;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The close id comes from a library R class and is shared with other dialog bindings; the
      // search stays within this root's children.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362711;
      ImageView propIcon = ViewBindings.findChildViewById(rootView, id);
      if (propIcon == null) {
        break missingId;
      }

      id = 2131363030;
      // This id is read as a LinearLayout in the give-up and DialogMatchgameMeBinding bindings but
      // as a ConstraintLayout here. The layout being bound decides the view's type, and a mismatch
      // throws ClassCastException.
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131363055;
      LinearLayout firstPropLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPropLayout == null) {
        break missingId;
      }

      id = 2131363057;
      LinearLayout secondPropLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondPropLayout == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363817;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131364086;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364108;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131364130;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364149;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The same id value is read as hintText in DialogMatchgameFailBinding; only the layout being
      // bound decides which view it finds.
      id = 2131364291;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which differs from field order.
      // Swapping two TextViews would still compile but would bind the wrong views.
      return new DialogMatchgamePropsBinding((ConstraintLayout) rootView, content, closeIcon,
          propIcon, bodyLayout, firstPropLayout, secondPropLayout, footerLayout, confirmText,
          countText, descText, nameText, priceText, titleText);
    }
    // id still holds the value assigned before the failed lookup, so the exception names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
