/*
 * Binds the item_theme_gallery layout, whose root is the project's ExposureConstraintLayout.
 * inflate builds the tree and passes the root to bind, which looks up a long fixed sequence of
 * child ids, stopping at the first one absent and throwing with its resource name. The root is
 * cast twice, once early as itemView and once at the end as rootView, so both fields hold the same
 * object. cardLayout is a separate ExposureConstraintLayout found by id below the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.journey.widget.LeanTextView;
import com.ralrilor.game.pbn.utils.exposure.ExposureConstraintLayout;
import com.ralrilor.game.pbn.widget.AutoGifView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

public final class ItemThemeGalleryBinding implements ViewBinding {
  /**
   * Same object as itemView; getRoot returns it typed as ExposureConstraintLayout.
   */
  @NonNull
  public final ExposureConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views whose ids it references, so changing
   * it shows or hides several views at once.
   */
  @NonNull
  public final Group groupUnlock;

  @NonNull
  public final SuperEllipseView itemMask;

  @NonNull
  public final BLView itemMaskBg;

  /**
   * Not found by id: bind casts the root itself, so this is the same view as rootView.
   */
  @NonNull
  public final ExposureConstraintLayout itemView;

  @NonNull
  public final FrameLayout largeThumbnailFrame;

  /**
   * The lower-case t matches the id largethumbnail exactly, because field names follow the ids
   * converted to camelCase.
   */
  @NonNull
  public final AutoGifView largethumbnail;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView themeIcon;

  /**
   * themePreview1 to themePreview3 come from theme_preview_1 to theme_preview_3, while
   * themeListItemPreview4 comes from an id already in camelCase.
   */
  @NonNull
  public final ImageFilterView themePreview1;

  @NonNull
  public final ImageFilterView themePreview2;

  @NonNull
  public final ImageFilterView themePreview3;

  @NonNull
  public final ImageFilterView themeListItemPreview4;

  /**
   * ivLock and lockIcon come from different ids, ivLock and lock_icon, and are separate views.
   */
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageFilterView bottomCover;

  @NonNull
  public final ConstraintLayout itemInfoContainer;

  @NonNull
  public final ConstraintLayout itemList;

  @NonNull
  public final TextView itemListThemeName;

  @NonNull
  public final BLTextView tvAction;

  @NonNull
  public final LeanTextView tvItemThemeCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final Group collectionGroup;

  @NonNull
  public final ImageView ivUnlockMode;

  @NonNull
  public final ImageView icon;

  /**
   * blurView, ellipseView, bottomLayout and infoLayout are typed as plain View, so bind accepts
   * any view class under those ids, and a caller needing a subclass must cast.
   */
  @NonNull
  public final View blurView;

  @NonNull
  public final View ellipseView;

  @NonNull
  public final TextView titleText;

  /**
   * Found by id under the root, so it is a different ExposureConstraintLayout from rootView and
   * itemView.
   */
  @NonNull
  public final ExposureConstraintLayout cardLayout;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final FrameLayout flEvents;

  @NonNull
  public final ImageView ivEvents;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View infoLayout;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageFilterView ivCanvas;

  @NonNull
  public final TextView tvSpecialTag;

  @NonNull
  public final ImageView previewFour;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Parameters are passed by position in bind's order, and many share ImageView, TextView or
   * ImageFilterView, so swapping two compiles but binds the wrong views. A new view needs a field,
   * a parameter here, a lookup and an argument, all in the same place.
   */
  public ItemThemeGalleryBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull Group groupUnlock, @NonNull SuperEllipseView itemMask, @NonNull BLView itemMaskBg,
      @NonNull ExposureConstraintLayout itemView, @NonNull FrameLayout largeThumbnailFrame,
      @NonNull AutoGifView largethumbnail, @NonNull ImageView thumbnail,
      @NonNull ImageView themeIcon, @NonNull ImageFilterView themePreview1,
      @NonNull ImageFilterView themePreview2, @NonNull ImageFilterView themePreview3,
      @NonNull ImageFilterView themeListItemPreview4, @NonNull ImageView ivLock,
      @NonNull ImageFilterView bottomCover, @NonNull ConstraintLayout itemInfoContainer,
      @NonNull ConstraintLayout itemList, @NonNull TextView itemListThemeName,
      @NonNull BLTextView tvAction, @NonNull LeanTextView tvItemThemeCount,
      @NonNull TextView tvPrice, @NonNull Group collectionGroup, @NonNull ImageView ivUnlockMode, @NonNull ImageView icon, @NonNull View blurView, @NonNull View ellipseView, @NonNull TextView titleText, @NonNull ExposureConstraintLayout cardLayout, @NonNull ImageView ivMusic, @NonNull FrameLayout flEvents, @NonNull ImageView ivEvents, @NonNull View bottomLayout, @NonNull View infoLayout, @NonNull TextView tvProgress, @NonNull ImageView ivFinish, @NonNull ImageFilterView ivCanvas, @NonNull TextView tvSpecialTag, @NonNull ImageView previewFour, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.groupUnlock = groupUnlock;
    this.itemMask = itemMask;
    this.itemMaskBg = itemMaskBg;
    this.itemView = itemView;
    this.largeThumbnailFrame = largeThumbnailFrame;
    this.largethumbnail = largethumbnail;
    this.thumbnail = thumbnail;
    this.themeIcon = themeIcon;
    this.themePreview1 = themePreview1;
    this.themePreview2 = themePreview2;
    this.themePreview3 = themePreview3;
    this.themeListItemPreview4 = themeListItemPreview4;
    this.ivLock = ivLock;
    this.bottomCover = bottomCover;
    this.itemInfoContainer = itemInfoContainer;
    this.itemList = itemList;
    this.itemListThemeName = itemListThemeName;
    this.tvAction = tvAction;
    this.tvItemThemeCount = tvItemThemeCount;
    this.tvPrice = tvPrice;
    this.collectionGroup = collectionGroup;
    this.ivUnlockMode = ivUnlockMode;
    this.icon = icon;
    this.blurView = blurView;
    this.ellipseView = ellipseView;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.ivMusic = ivMusic;
    this.flEvents = flEvents;
    this.ivEvents = ivEvents;
    this.bottomLayout = bottomLayout;
    this.infoLayout = infoLayout;
    this.tvProgress = tvProgress;
    this.ivFinish = ivFinish;
    this.ivCanvas = ivCanvas;
    this.tvSpecialTag = tvSpecialTag;
    this.previewFour = previewFour;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater turns none of the root element's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_theme_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeGalleryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still holding the missing view's id.
    int id;
    // Lookups run top to bottom. For example, if group_unlock and itemMask exist but item_mask_bg
    // does not, the block ends with id equal to R.id.item_mask_bg before the root cast below ever
    // runs.
    missingId: {
      id = R.id.group_unlock;
      // findChildViewById searches the subtrees of the root's children, so the root never matches
      // its own id.
      Group groupUnlock = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlock == null) {
        break missingId;
      }

      id = R.id.itemMask;
      SuperEllipseView itemMask = ViewBindings.findChildViewById(rootView, id);
      if (itemMask == null) {
        break missingId;
      }

      id = R.id.item_mask_bg;
      BLView itemMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (itemMaskBg == null) {
        break missingId;
      }

      // The root cast sits after three lookups. A root that is not an ExposureConstraintLayout
      // throws ClassCastException once group_unlock, itemMask and item_mask_bg are found, and the
      // lookup for large_thumbnail_frame never runs.
      ExposureConstraintLayout itemView = (ExposureConstraintLayout) rootView;

      id = R.id.large_thumbnail_frame;
      FrameLayout largeThumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (largeThumbnailFrame == null) {
        break missingId;
      }

      id = R.id.largethumbnail;
      // The generic return type makes the assignment cast, so a view with id largethumbnail that
      // is not an AutoGifView throws ClassCastException here instead of being reported as missing.
      AutoGifView largethumbnail = ViewBindings.findChildViewById(rootView, id);
      if (largethumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.theme_icon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.theme_preview_1;
      ImageFilterView themePreview1 = ViewBindings.findChildViewById(rootView, id);
      if (themePreview1 == null) {
        break missingId;
      }

      id = R.id.theme_preview_2;
      ImageFilterView themePreview2 = ViewBindings.findChildViewById(rootView, id);
      if (themePreview2 == null) {
        break missingId;
      }

      id = R.id.theme_preview_3;
      ImageFilterView themePreview3 = ViewBindings.findChildViewById(rootView, id);
      if (themePreview3 == null) {
        break missingId;
      }

      // This id is camelCase among snake_case neighbours, and the field name matches it as
      // written.
      id = R.id.themeListItemPreview4;
      ImageFilterView themeListItemPreview4 = ViewBindings.findChildViewById(rootView, id);
      if (themeListItemPreview4 == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.bottom_cover;
      ImageFilterView bottomCover = ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = R.id.itemInfoContainer;
      // itemInfoContainer and itemList must be ConstraintLayout or a subclass; any other layout
      // class under these ids fails the assignment cast.
      ConstraintLayout itemInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoContainer == null) {
        break missingId;
      }

      id = R.id.itemList;
      ConstraintLayout itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.itemListThemeName;
      TextView itemListThemeName = ViewBindings.findChildViewById(rootView, id);
      if (itemListThemeName == null) {
        break missingId;
      }

      id = R.id.tvAction;
      // tvAction and tvItemThemeCount need BLTextView and LeanTextView respectively, or
      // subclasses, under these ids in the layout.
      BLTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvItemThemeCount;
      LeanTextView tvItemThemeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemThemeCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.collection_group;
      Group collectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (collectionGroup == null) {
        break missingId;
      }

      id = R.id.iv_unlock_mode;
      ImageView ivUnlockMode = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockMode == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.blur_view;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.ellipse_view;
      View ellipseView = ViewBindings.findChildViewById(rootView, id);
      if (ellipseView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      // card_layout must carry the same custom layout class as the root; a plain ConstraintLayout
      // with this id would fail the cast.
      ExposureConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.fl_events;
      FrameLayout flEvents = ViewBindings.findChildViewById(rootView, id);
      if (flEvents == null) {
        break missingId;
      }

      id = R.id.iv_events;
      ImageView ivEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivEvents == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_canvas;
      // ivCanvas is another ImageFilterView, so the layout must declare that class, or a subclass,
      // for iv_canvas.
      ImageFilterView ivCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivCanvas == null) {
        break missingId;
      }

      id = R.id.tv_special_tag;
      TextView tvSpecialTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTag == null) {
        break missingId;
      }

      id = R.id.preview_four;
      ImageView previewFour = ViewBindings.findChildViewById(rootView, id);
      if (previewFour == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      // lock_icon is the last lookup; reaching the return means every id above was found with a
      // compatible class.
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // rootView is cast a second time here, and because the earlier cast of the same object
      // already succeeded, this one cannot fail; itemView passes that object again.
      return new ItemThemeGalleryBinding((ExposureConstraintLayout) rootView, groupUnlock, itemMask,
          itemMaskBg, itemView, largeThumbnailFrame, largethumbnail, thumbnail, themeIcon,
          themePreview1, themePreview2, themePreview3, themeListItemPreview4, ivLock, bottomCover,
          itemInfoContainer, itemList, itemListThemeName, tvAction, tvItemThemeCount, tvPrice, collectionGroup, ivUnlockMode, icon, blurView, ellipseView, titleText, cardLayout, ivMusic, flEvents, ivEvents, bottomLayout, infoLayout, tvProgress, ivFinish, ivCanvas, tvSpecialTag, previewFour, lockIcon);
    }
    // getResourceName returns the package:id/entry form, so a missing item_mask_bg appears as
    // ...:id/item_mask_bg in the message. An id these resources lack would throw
    // Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
