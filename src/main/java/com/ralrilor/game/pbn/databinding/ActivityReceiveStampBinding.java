/*
 * Binds one layout's views, the root ConstraintLayout plus image and text views found by id, into
 * final fields. inflate builds the tree, and bind looks up each required child in a fixed order
 * and calls the constructor once all are found. The first missing one ends bind with a
 * NullPointerException naming its resource. Unlike the other views, the top layout is not searched
 * for: bind takes the root itself, cast to ConstraintLayout, partway through the sequence.
 * avatarFilterView and frameFilterView are typed as plain View here, so any view class under those
 * ids is accepted.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralrilor.game.pbn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

/**
 * Holds final references only; each inflated copy of the layout needs its own binding.
 */
public final class ActivityReceiveStampBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageFilterView ivAvatarContent;

  @NonNull
  public final ImageFilterView ivAvatarNum;

  @NonNull
  public final ImageView ivLeftLight;

  @NonNull
  public final ImageView ivRightLight;

  /**
   * The view under this id must be a ShapeableImageView or a subclass, or bind throws
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ShapeableImageView ivStampBg;

  @NonNull
  public final BLTextView tvTitle;

  @NonNull
  public final TextView tvUnLockTips;

  @NonNull
  public final TextView tvUnLockTotal;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView ivStampThumb;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rightImage;

  /**
   * Typed as plain View, so callers see only View methods unless they cast it themselves.
   */
  @NonNull
  public final View avatarFilterView;

  @NonNull
  public final View frameFilterView;

  @NonNull
  public final TextView messageText;

  /**
   * When bind calls this, topLayout is the same object as rootView; it is not looked up
   * separately.
   */
  public ActivityReceiveStampBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatarBg, @NonNull ImageFilterView ivAvatarContent,
      @NonNull ImageFilterView ivAvatarNum, @NonNull ImageView ivLeftLight,
      @NonNull ImageView ivRightLight, @NonNull ShapeableImageView ivStampBg,
      @NonNull ConstraintLayout topLayout, @NonNull BLTextView tvTitle,
      @NonNull TextView tvUnLockTips, @NonNull TextView tvUnLockTotal, @NonNull ImageView leftImage, @NonNull ImageView ivStampThumb, @NonNull TextView countText, @NonNull ImageView ivBack, @NonNull TextView titleText, @NonNull ImageView rightImage, @NonNull View avatarFilterView, @NonNull View frameFilterView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarContent = ivAvatarContent;
    this.ivAvatarNum = ivAvatarNum;
    this.ivLeftLight = ivLeftLight;
    this.ivRightLight = ivRightLight;
    this.ivStampBg = ivStampBg;
    this.tvTitle = tvTitle;
    this.tvUnLockTips = tvUnLockTips;
    this.tvUnLockTotal = tvUnLockTotal;
    this.leftImage = leftImage;
    this.ivStampThumb = ivStampThumb;
    this.countText = countText;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.rightImage = rightImage;
    this.avatarFilterView = avatarFilterView;
    this.frameFilterView = frameFilterView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root; attaching is done by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558476, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveStampBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared before this block so that after a break it names the lookup that returned
    // null; passing every check returns inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = 2131362602;
      // The search covers the root's descendants but not the root itself, and the result is cast
      // to the variable's type, so a view of another class under this id throws
      // ClassCastException.
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = 2131362608;
      ImageFilterView ivAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarContent == null) {
        break missingId;
      }

      id = 2131362635;
      ImageFilterView ivAvatarNum = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNum == null) {
        break missingId;
      }

      id = 2131362847;
      ImageView ivLeftLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLight == null) {
        break missingId;
      }

      id = 2131362870;
      ImageView ivRightLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLight == null) {
        break missingId;
      }

      id = 2131362873;
      ShapeableImageView ivStampBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStampBg == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException before the later lookups run; the cast at the return repeats the same
      // check on the same object.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = 2131363860;
      BLTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364071;
      TextView tvUnLockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLockTips == null) {
        break missingId;
      }

      id = 2131364248;
      TextView tvUnLockTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLockTotal == null) {
        break missingId;
      }

      // The remaining lookups keep the same pattern, and the first null ends the block, so only
      // one missing id is ever reported.
      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_stamp_thumb;
      ImageView ivStampThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStampThumb == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.avatar_filter_view;
      View avatarFilterView = ViewBindings.findChildViewById(rootView, id);
      if (avatarFilterView == null) {
        break missingId;
      }

      id = R.id.frame_filter_view;
      View frameFilterView = ViewBindings.findChildViewById(rootView, id);
      if (frameFilterView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly; rootView and topLayout are passed
      // the same object.
      return new ActivityReceiveStampBinding((ConstraintLayout) rootView, ivAvatarBg,
          ivAvatarContent, ivAvatarNum, ivLeftLight, ivRightLight, ivStampBg, topLayout, tvTitle,
          tvUnLockTips, tvUnLockTotal, leftImage, ivStampThumb, countText, ivBack, titleText, rightImage, avatarFilterView, frameFilterView, messageText);
    }
    // The failing id is turned back into its resource name, e.g. a missing message_text gives
    // "Missing required view with ID: " followed by the package and id/message_text; an id unknown
    // to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
