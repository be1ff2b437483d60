/*
 * Turns an event-list item layout into a typed holder of its child views. The three-argument
 * inflate builds the view tree from a layout resource and hands its root to bind. bind searches
 * under that root for each required child by id, in a fixed order, and passes the results to the
 * constructor. If any search returns null, bind stops at that id and throws a NullPointerException
 * naming the resource, so a caller gets either a holder with every listed child or no holder at
 * all.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import com.ralrilor.game.pbn.R;
import android.widget.ProgressBar;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Each instance wraps the single view tree given to bind, so items inflated separately get
 * separate holders whose fields never change after construction.
 */
public final class ItemEventListBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as the library constraint layout; bind enforces that type with a
   * cast.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivActionEvents;

  @NonNull
  public final TextView tvActionEvents;

  @NonNull
  public final TextView tvProgressEvents;

  @NonNull
  public final ProgressBar progressEvents;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageFilterView badgeImage;

  @NonNull
  public final BLTextView badgeText;

  @NonNull
  public final BLImageView background;

  @NonNull
  public final BLView imageMask;

  @NonNull
  public final ImageFilterView photo2;

  @NonNull
  public final ImageFilterView photo3;

  @NonNull
  public final CircleProgress progressView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in bind's lookup order, which differs from the field declaration order. A
   * view added to the layout must go into the same position in this parameter list and in the call
   * at the end of bind.
   */
  public ItemEventListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CircleProgress progressView, @NonNull BLImageView background,
      @NonNull ImageFilterView badgeImage, @NonNull ImageFilterView photo,
      @NonNull ImageFilterView photo2, @NonNull ImageFilterView photo3,
      @NonNull BLTextView badgeText, @NonNull TextView subTitleText,
      @NonNull TextView titleText, @NonNull BLView imageMask, @NonNull ImageView ivAvatar, @NonNull ImageView ivThumbnail, @NonNull TextView tvName, @NonNull ProgressBar progressEvents, @NonNull TextView tvProgressEvents, @NonNull TextView tvActionEvents, @NonNull ImageView ivActionEvents) {
    this.rootView = rootView;
    this.ivActionEvents = ivActionEvents;
    this.tvActionEvents = tvActionEvents;
    this.tvProgressEvents = tvProgressEvents;
    this.progressEvents = progressEvents;
    this.tvName = tvName;
    this.ivThumbnail = ivThumbnail;
    this.ivAvatar = ivAvatar;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.background = background;
    this.imageMask = imageMask;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.progressView = progressView;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the root field, so a caller placing the item into a list or container gets the very
   * view that bind received.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. The root then gets no
   * layout parameters from a parent, so a container that adds it later applies its own defaults.
   */
  @NonNull
  public static ItemEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ItemEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from the
    // parent without adding it, so attaching depends only on the caller's flag.
    View root = inflater.inflate(2131558718, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in one shared local before searching, so when the labeled block is
   * left early that local still holds the id that failed. For example, if the progress view is
   * found and the background search returns null, the break leaves id at the background's value,
   * and the message names that resource.
   */
  @NonNull
  public static ItemEventListBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor call and falls through to the error path;
    // the normal path leaves through the return at the block's end.
    missingId: {
      id = 2131362119;
      CircleProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131362585;
      BLImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362599;
      ImageFilterView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362600;
      ImageFilterView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131362620;
      ImageFilterView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = 2131362920;
      ImageFilterView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = 2131363809;
      BLTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131364068;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = 2131364143;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364442;
      BLView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.progress_events;
      ProgressBar progressEvents = ViewBindings.findChildViewById(rootView, id);
      if (progressEvents == null) {
        break missingId;
      }

      id = R.id.tv_progress_events;
      TextView tvProgressEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressEvents == null) {
        break missingId;
      }

      id = R.id.tv_action_events;
      TextView tvActionEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEvents == null) {
        break missingId;
      }

      id = R.id.iv_action_events;
      ImageView ivActionEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivActionEvents == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the root
      // is not the library constraint layout, instead of the missing-view error below.
      return new ItemEventListBinding((BLConstraintLayout) rootView, progressView, background,
          badgeImage, photo, photo2, photo3, badgeText, subTitleText, titleText, imageMask, ivAvatar, ivThumbnail, tvName, progressEvents, tvProgressEvents, tvActionEvents, ivActionEvents);
    }
    // getResourceName turns the stored id into its package-qualified name for the message, and
    // throws its own not-found exception if rootView's resources have no entry for that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any listed child fails at bind time, before a field
    // could ever be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
