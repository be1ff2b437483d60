/*
 * Holds typed references to the children of the activity_checkin_card_layout layout. inflate
 * inflates it through this app's R and passes the root to bind. bind looks up fifteen required
 * children, with ids drawn from several R classes and from literal values. Three of them are
 * checked for presence only, as the constructor keeps thirteen views including the root. The first
 * missing child stops the lookups and ends in a NullPointerException naming its id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvirio.sdk.R;

/**
 * Class representing a strongly-typed bindings of the layout.
 */
public final class ActivityCheckinCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView stampIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ImageView ivPropSecond;

  @NonNull
  public final TextView tvPropSecondCount;

  /**
   * Sixteen views come in and thirteen are kept: spareImage, spareLayout and spareRelativeLayout
   * are accepted but never assigned to a field, so they stay reachable only through the root.
   */
  public ActivityCheckinCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spareImage, @NonNull ImageView coverImage, @NonNull ImageView closeIcon,
      @NonNull ImageView stampIcon, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout spareLayout, @NonNull RelativeLayout spareRelativeLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dayText,
      @NonNull TextView rewardText, @NonNull TextView statusText, @NonNull TextView tv1,
      @NonNull ImageView ivPropSecond, @NonNull TextView tvPropSecondCount) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.closeIcon = closeIcon;
    this.stampIcon = stampIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dayText = dayText;
    this.rewardText = rewardText;
    this.statusText = statusText;
    this.tv1 = tv1;
    this.ivPropSecond = ivPropSecond;
    this.tvPropSecondCount = tvPropSecondCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to use
   * @param parent   the view group to add the bindings to
   * @param attachToParent whether to add the bindings to the parent view group
   * @return the bindings
   */
  @NonNull
  public static ActivityCheckinCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified app R because the plain R imported in this file belongs to a
    // different package, while the layout is referenced from this app's own resources.
    View root = inflater.inflate(com.ralrilor.game.pbn.R.layout.activity_checkin_card_layout,
        parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to inflate the bindings for
   * @return the inflated bindings
   */
  @NonNull
  public static ActivityCheckinCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given view to the bindings of this layout.
   *
   * @param rootView the view to bind
   * @return the bound bindings
   * @throws NullPointerException if the view is null
   */
  @NonNull
  public static ActivityCheckinCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the return and falls through to the error code,
    // with id still holding the failed lookup's id; this is why id is assigned before each lookup.
    missingId: {
      // This id comes from the imported R and the next from another package's R class.
      // findChildViewById compares only the int value, so a view matches whichever class supplied
      // the constant.
      id = R.id.image_view;
      ImageView spareImage = ViewBindings.findChildViewById(rootView, id);
      if (spareImage == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362803;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362804;
      ImageView stampIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampIcon == null) {
        break missingId;
      }

      id = 2131363038;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363077;
      // spareLayout, like spareImage and spareRelativeLayout, must exist for binding to succeed
      // even though the holder does not keep it.
      LinearLayout spareLayout = ViewBindings.findChildViewById(rootView, id);
      if (spareLayout == null) {
        break missingId;
      }

      id = 2131363511;
      RelativeLayout spareRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spareRelativeLayout == null) {
        break missingId;
      }

      id = 2131363776;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363912;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364145;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131364146;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The same int serves as countText's id in ActivityArtistBinding; lookups search only under
      // the given root, so one id reused in two layouts does not clash.
      id = 2131364291;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // From here to the end, the ids come from this app's own R.
      id = com.ralrilor.game.pbn.R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.iv_prop_second;
      ImageView ivPropSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivPropSecond == null) {
        break missingId;
      }

      id = com.ralrilor.game.pbn.R.id.tv_prop_second_count;
      TextView tvPropSecondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPropSecondCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityCheckinCardLayoutBinding((LinearLayout) rootView, spareImage, coverImage,
          closeIcon, stampIcon, contentLayout, spareLayout, spareRelativeLayout, titleText,
          subtitleText, dayText, rewardText, statusText, tv1, ivPropSecond, tvPropSecondCount);
    }
    // The resource name carries its package prefix, so with ids from several R classes the message
    // shows which package's id was missing. An id unknown to the resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
