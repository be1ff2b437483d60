/*
 * Binds the feature-theme layout, whose root is a ConstraintLayout, to typed references. Two pairs
 * of included sections are each wrapped in their own nested binding. inflate inflates the layout,
 * optionally attaches it, and calls bind. bind looks up every required child in a fixed order,
 * builds a nested binding from each include container it finds, and throws on the first missing
 * ID. On success it passes the views and nested bindings to the constructor, which stores them as
 * public final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;

public final class ActivityFeatureThemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's own CircleProgress widget, so the layout element at this ID must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final BLConstraintLayout mainLayout2;

  /**
   * Nested binding for an included network-error section. loadingError further down is a second,
   * separate binding of the same type.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkErrorLayout;

  /**
   * Nested binding for an included loading section. loadingTheme is a second binding of the same
   * type built from a different container.
   */
  @NonNull
  public final LoadingThemeBinding loadingLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rightMidTextView;

  @NonNull
  public final TextView rightTopTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View transitationView;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView albumAdapterTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CircleProgress badgeImage;

  @NonNull
  public final View buyButton;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LayoutNetworkErrorBinding loadingError;

  @NonNull
  public final LoadingThemeBinding loadingTheme;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Parameters are positional and must match the argument order in bind. There are many adjacent
   * TextView and View parameters, so a swap would compile and silently bind the wrong views.
   */
  public ActivityFeatureThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress circleProgress, @NonNull ImageView closeImage,
      @NonNull ImageView coverImage, @NonNull ImageView infoImage,
      @NonNull ImageView ivCover, @NonNull BLConstraintLayout mainLayout2,
      @NonNull LayoutNetworkErrorBinding networkErrorLayout, @NonNull LoadingThemeBinding loadingLayout,
      @NonNull RecyclerView rv, @NonNull TextView price,
      @NonNull TextView rightMidTextView, @NonNull TextView rightTopTextView,
      @NonNull TextView titleText, @NonNull TextView detailText,
      @NonNull View transitationView, @NonNull View priceDivider, @NonNull TextView albumAdapterTitle, @NonNull ImageView backButton, @NonNull CircleProgress badgeImage, @NonNull View buyButton, @NonNull View contentLayout, @NonNull TextView countText, @NonNull ImageView iconImage, @NonNull RecyclerView listView, @NonNull LayoutNetworkErrorBinding loadingError, @NonNull LoadingThemeBinding loadingTheme, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull View titleBackground, @NonNull View titleDivider, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.ivCover = ivCover;
    this.mainLayout2 = mainLayout2;
    this.networkErrorLayout = networkErrorLayout;
    this.loadingLayout = loadingLayout;
    this.rv = rv;
    this.price = price;
    this.rightMidTextView = rightMidTextView;
    this.rightTopTextView = rightTopTextView;
    this.titleText = titleText;
    this.detailText = detailText;
    this.transitationView = transitationView;
    this.priceDivider = priceDivider;
    this.albumAdapterTitle = albumAdapterTitle;
    this.backButton = backButton;
    this.badgeImage = badgeImage;
    this.buyButton = buyButton;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.iconImage = iconImage;
    this.listView = listView;
    this.loadingError = loadingError;
    this.loadingTheme = loadingTheme;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleBackground = titleBackground;
    this.titleDivider = titleDivider;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. A parent, if given, only supplies
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_feature_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view. The lookup order decides which ID
   * is reported when more than one is missing.
   */
  @NonNull
  public static ActivityFeatureThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks to the throw after this block, carrying the ID of that lookup in id.
    // For example, if the close image is found but the cover image is not, the exception names the
    // cover image's resource.
    missingId: {
      id = 2131362120;
      CircleProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362660;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362697;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = 2131362893;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131363006;
      BLConstraintLayout mainLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout2 == null) {
        break missingId;
      }

      id = 2131363090;
      // The included container is fetched as a plain View so that a missing include goes through
      // the same null check.
      View networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // The container is wrapped by the nested binding's bind. The binding object, not the
      // container view, is what is passed on.
      LayoutNetworkErrorBinding binding_networkErrorLayout = LayoutNetworkErrorBinding.bind(networkErrorLayout);

      id = 2131363099;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern for the loading section: look up the container, then wrap it in its nested
      // binding.
      LoadingThemeBinding binding_loadingLayout = LoadingThemeBinding.bind(loadingLayout);

      id = 2131363531;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = 2131363914;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = 2131363915;
      TextView rightMidTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightMidTextView == null) {
        break missingId;
      }

      id = 2131364100;
      TextView rightTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTopTextView == null) {
        break missingId;
      }

      id = 2131364142;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364291;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364391;
      View transitationView = ViewBindings.findChildViewById(rootView, id);
      if (transitationView == null) {
        break missingId;
      }

      id = 2131364436;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      // From here the IDs are named R.id constants. Each view is still required, and any missing
      // one ends in the same throw.
      id = R.id.album_adapter_title;
      TextView albumAdapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumAdapterTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This ID must resolve to a CircleProgress, matching the second field of that type.
      id = R.id.badge_image;
      CircleProgress badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.buy_button;
      View buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_error;
      View loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }
      // Second network-error binding, built from a different container than the first. Both are
      // required.
      LayoutNetworkErrorBinding loadingError = LayoutNetworkErrorBinding.bind(loadingErrorView);

      id = R.id.loading_theme;
      View loadingThemeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingThemeView == null) {
        break missingId;
      }
      // Second loading binding, built from its own container. If it is missing, bind throws before
      // this line runs.
      LoadingThemeBinding loadingTheme = LoadingThemeBinding.bind(loadingThemeView);

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_background;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. infoImage is passed here in the position the
      // constructor expects, and both nested-binding pairs go in their declared slots.
      return new ActivityFeatureThemeBinding((ConstraintLayout) rootView, circleProgress, closeImage,
          coverImage, infoImage, ivCover, mainLayout2, binding_networkErrorLayout, binding_loadingLayout,
          rv, price, rightMidTextView, rightTopTextView, titleText, detailText, transitationView,
          priceDivider, albumAdapterTitle, backButton, badgeImage, buyButton, contentLayout, countText, iconImage, listView, loadingError, loadingTheme, priceText, subtitleText, titleBackground, titleDivider, tvOriginalPrice);
    }
    // Resolves the last assigned ID to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
