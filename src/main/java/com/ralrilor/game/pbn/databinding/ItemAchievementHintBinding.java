/*
 * Binds an item layout rooted at a ConstraintLayout and exposes four children: ivAchievement,
 * ivAchievementBg, tvDesc and tvName. bind looks up eight children in order, the first four by
 * numeric id and the last four through the R class, and builds the binding only when all of them
 * are present. The first missing child ends the lookup with a NullPointerException that names it.
 * Both inflate overloads route through bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrilor.game.pbn.R;

public final class ItemAchievementHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAchievement;

  @NonNull
  public final ImageView ivAchievementBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * iconImage, titleImage, titleText and subtitleText must exist for bind to succeed but are not
   * kept as fields.
   */
  public ItemAchievementHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageFilterView titleImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView ivAchievement, @NonNull ImageView ivAchievementBg,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAchievement = ivAchievement;
    this.ivAchievementBg = ivAchievementBg;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; when requested,
    // attaching is done explicitly afterwards.
    View root = inflater.inflate(2131558696, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementHintBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = 2131362581;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362582;
      // ImageFilterView is a subclass of ImageView, but this cast still requires that class or one
      // of its subclasses, so a plain ImageView with this id throws ClassCastException.
      ImageFilterView titleImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = 2131363912;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364068;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iv_achievement;
      // There is no explicit cast because findChildViewById is generic: the type is inferred from
      // the variable, and a view of another type still throws ClassCastException at this
      // assignment.
      ImageView ivAchievement = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = R.id.iv_achievement_bg;
      ImageView ivAchievementBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievementBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemAchievementHintBinding((ConstraintLayout) rootView, iconImage, titleImage,
          titleText, subtitleText, ivAchievement, ivAchievementBg, tvDesc, tvName);
    }
    // Only the first missing id is reported, because the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
