/*
 * Binds the event-detail layout, whose root is a FrameLayout, to typed references, including a
 * nested binding for an included network-error section. inflate inflates the layout, optionally
 * attaches it to a parent, and hands the root to bind. bind resolves the children in a fixed order
 * and throws on the first one that is missing. When all are found, it builds the nested binding
 * from its container view and passes everything to the constructor.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class ActivityEventDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final ImageFilterView headerCoverImage;

  @NonNull
  public final BLConstraintLayout mainLayout;

  /**
   * Holds a nested binding object rather than a raw View. The included layout's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkErrorLayout;

  @NonNull
  public final RecyclerView rewardRecyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final BLImageView topRightActionImage;

  @NonNull
  public final View transitationView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivStampThumb;

  @NonNull
  public final ImageView ivStampThumbBg;

  @NonNull
  public final View layoutCollect;

  /**
   * Each parameter is matched by position to an argument in bind's return statement. Several
   * neighbouring parameters share a type, such as the two ImageFilterView and the two
   * RecyclerView, so their order must stay in step.
   */
  public ActivityEventDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageFilterView coverImage, @NonNull ImageFilterView headerCoverImage,
      @NonNull BLConstraintLayout mainLayout, @NonNull LayoutNetworkErrorBinding networkErrorLayout,
      @NonNull RecyclerView rewardRecyclerView, @NonNull BLTextView rulesText,
      @NonNull TextView statusText, @NonNull BLImageView topRightActionImage,
      @NonNull View transitationView,
      @NonNull ImageView imageView, @NonNull ImageView actionImage, @NonNull TextView titleText, @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull ImageView ivStampThumb, @NonNull ImageView ivStampThumbBg, @NonNull View layoutCollect) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.actionImage = actionImage;
    this.titleText = titleText;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.ivStampThumb = ivStampThumb;
    this.ivStampThumbBg = ivStampThumbBg;
    this.layoutCollect = layoutCollect;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.headerCoverImage = headerCoverImage;
    this.mainLayout = mainLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.rewardRecyclerView = rewardRecyclerView;
    this.statusText = statusText;
    this.topRightActionImage = topRightActionImage;
    this.transitationView = transitationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. A non-null parent only
    // contributes layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view. The lookup order below decides
   * which ID is reported when several are absent.
   */
  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks to the throw after this block with id still holding that lookup's ID.
    // For example, if the cover image is found but the header cover image is not, the message
    // names the header cover image's resource.
    missingId: {
      id = 2131362602;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362873;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362874;
      ImageFilterView headerCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (headerCoverImage == null) {
        break missingId;
      }

      id = 2131362977;
      BLConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131362981;
      // The container of the included section is first looked up as a plain View, so its absence
      // is caught by the same null check and failure path.
      View networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's bind. The resulting binding, not the
      // raw view, is what goes into the constructor.
      LayoutNetworkErrorBinding binding_networkErrorLayout = LayoutNetworkErrorBinding.bind(networkErrorLayout);

      id = 2131363529;
      RecyclerView rewardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecyclerView == null) {
        break missingId;
      }

      id = 2131363808;
      BLTextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = 2131363811;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364387;
      BLImageView topRightActionImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightActionImage == null) {
        break missingId;
      }

      id = 2131364391;
      View transitationView = ViewBindings.findChildViewById(rootView, id);
      if (transitationView == null) {
        break missingId;
      }

      // From here the IDs are named constants, written fully qualified, and each is required in
      // the same way as the numeric ones above.
      id = com.ralrilor.game.pbn.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_stamp_thumb;
      ImageView ivStampThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStampThumb == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_stamp_thumb_bg;
      ImageView ivStampThumbBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStampThumbBg == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.layout_collect;
      View layoutCollect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollect == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. The arguments follow the
      // constructor's parameter order, with the nested binding in place of the container view.
      return new ActivityEventDetailBinding((FrameLayout) rootView, closeImage, coverImage,
          headerCoverImage, mainLayout, binding_networkErrorLayout, rewardRecyclerView, rulesText,
          statusText, topRightActionImage, transitationView, imageView, actionImage, titleText, divider, recyclerView, ivStampThumb, ivStampThumbBg, layoutCollect);
    }
    // getResourceName converts the ID held when the block was left into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
