/*
 * Binds the discount-year screen layout to typed view references so callers reach its views
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind, or callers can call bind on a root they already hold. bind looks up each required child by
 * ID in a fixed order and stops at the first one that is absent, throwing with that ID's resource
 * name. When every lookup succeeds it passes the views to the constructor, which keeps the ones
 * exposed as public final fields. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * View binding for activity_discount_year.xml.
 */
public final class ActivityDiscountYearBinding implements ViewBinding {
  /**
   * Root view of the layout.
   * */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields from here down are set once by the constructor and never reassigned. They can be
   * declared non-null because bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView deleteLineText;

  @NonNull
  public final ImageView header1Image;

  @NonNull
  public final TextView infoDescriptionText;

  @NonNull
  public final BLTextView infoPrimaryButton;

  @NonNull
  public final BLTextView infoSecondaryButton;

  @NonNull
  public final BLTextView primaryButton;

  @NonNull
  public final TextView textViewnum;

  @NonNull
  public final View viewLine;

  /**
   * Parameter order must match the argument order in bind exactly. Many neighbouring parameters
   * share a type, so swapping two would still compile but bind the wrong view to a field.
   */
  public ActivityDiscountYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgView, @NonNull ImageView bgImage, @NonNull LinearLayout contentLayout, @NonNull TextView deleteLineText,
      @NonNull Flow descriptionContainer, @NonNull ImageView extraAssets1,
      @NonNull ImageView header1Image, @NonNull ImageView header2Image,
      @NonNull ImageView headerAssets1, @NonNull ImageView headerAssets2,
      @NonNull ImageView headerAssets3, @NonNull ImageView headerAssets4,
      @NonNull ImageView headerAssets5, @NonNull ImageView headerAssets6,
      @NonNull ImageView headerAssets7, @NonNull Space headerBottomSpace, @NonNull Space headerTopSpace,
      @NonNull TextView infoDescriptionText, @NonNull BLTextView infoPrimaryButton,
      @NonNull BLTextView infoSecondaryButton, @NonNull TextView labelText,
      @NonNull TextView label2Text, @NonNull TextView label3Text, @NonNull TextView label4Text,
      @NonNull TextView label5Text, @NonNull TextView label6Text, @NonNull TextView label7Text,
      @NonNull TextView label8Text, @NonNull TextView locations, @NonNull TextView locations2,
      @NonNull TextView numText, @NonNull TextView numberText,
      @NonNull BLTextView primaryButton, @NonNull TextView textView, @NonNull TextView textViewnum,
      @NonNull Space bottomSpace, @NonNull View viewLine,
      @NonNull ImageView iconImage,
      @NonNull ImageView imageView,
      @NonNull TextView secondaryButton,
      @NonNull TextView actionButton,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.bgImage = bgImage;
    this.deleteLineText = deleteLineText;
    this.header1Image = header1Image;
    this.infoDescriptionText = infoDescriptionText;
    this.infoPrimaryButton = infoPrimaryButton;
    this.infoSecondaryButton = infoSecondaryButton;
    this.primaryButton = primaryButton;
    this.textViewnum = textViewnum;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached anywhere, so the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityDiscountYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ActivityDiscountYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent, if given, only supplies layout params, and attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_discount_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view. The order of lookups below
   * therefore decides which ID is reported when several views are absent.
   */
  @NonNull
  public static ActivityDiscountYearBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and lands on
    // the throw after it. At that point id still holds the value assigned just before the failing
    // lookup. For example, if the first two lookups succeed and the third fails, id holds the
    // third ID when control reaches the throw.
    missingId: {
      id = 2131362006;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when nothing matches, which is why each step can test for null.
      BLView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131362016;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131362213;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362253;
      TextView deleteLineText = ViewBindings.findChildViewById(rootView, id);
      if (deleteLineText == null) {
        break missingId;
      }

      id = 2131362401;
      // Flow is a ConstraintLayout helper rather than a drawn widget, but it is still required: if
      // it is missing, bind fails like it would for any other view.
      Flow descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = 2131362642;
      ImageView extraAssets1 = ViewBindings.findChildViewById(rootView, id);
      if (extraAssets1 == null) {
        break missingId;
      }

      id = 2131362661;
      ImageView header1Image = ViewBindings.findChildViewById(rootView, id);
      if (header1Image == null) {
        break missingId;
      }

      id = 2131362662;
      ImageView header2Image = ViewBindings.findChildViewById(rootView, id);
      if (header2Image == null) {
        break missingId;
      }

      id = 2131362788;
      ImageView headerAssets1 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets1 == null) {
        break missingId;
      }

      id = 2131362789;
      ImageView headerAssets2 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets2 == null) {
        break missingId;
      }

      id = 2131362790;
      ImageView headerAssets3 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets3 == null) {
        break missingId;
      }

      id = 2131362791;
      ImageView headerAssets4 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets4 == null) {
        break missingId;
      }

      id = 2131362792;
      ImageView headerAssets5 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets5 == null) {
        break missingId;
      }

      id = 2131362793;
      ImageView headerAssets6 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets6 == null) {
        break missingId;
      }

      id = 2131362794;
      ImageView headerAssets7 = ViewBindings.findChildViewById(rootView, id);
      if (headerAssets7 == null) {
        break missingId;
      }

      // Spacer views are required as well, so removing one from the layout makes bind throw.
      id = 2131363631;
      Space headerBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomSpace == null) {
        break missingId;
      }

      id = 2131363634;
      Space headerTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerTopSpace == null) {
        break missingId;
      }

      id = 2131363919;
      TextView infoDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (infoDescriptionText == null) {
        break missingId;
      }

      id = 2131363998;
      BLTextView infoPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (infoPrimaryButton == null) {
        break missingId;
      }

      id = 2131364045;
      BLTextView infoSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (infoSecondaryButton == null) {
        break missingId;
      }

      id = 2131364098;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364115;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = 2131364116;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = 2131364122;
      TextView label4Text = ViewBindings.findChildViewById(rootView, id);
      if (label4Text == null) {
        break missingId;
      }

      id = 2131364123;
      TextView label5Text = ViewBindings.findChildViewById(rootView, id);
      if (label5Text == null) {
        break missingId;
      }

      id = 2131364124;
      TextView label6Text = ViewBindings.findChildViewById(rootView, id);
      if (label6Text == null) {
        break missingId;
      }

      id = 2131364125;
      TextView label7Text = ViewBindings.findChildViewById(rootView, id);
      if (label7Text == null) {
        break missingId;
      }

      id = 2131364126;
      TextView label8Text = ViewBindings.findChildViewById(rootView, id);
      if (label8Text == null) {
        break missingId;
      }

      id = 2131364127;
      TextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = 2131364128;
      TextView locations2 = ViewBindings.findChildViewById(rootView, id);
      if (locations2 == null) {
        break missingId;
      }

      id = 2131364129;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = 2131364137;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = 2131364211;
      BLTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131364260;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364331;
      TextView textViewnum = ViewBindings.findChildViewById(rootView, id);
      if (textViewnum == null) {
        break missingId;
      }

      id = 2131364393;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = 2131364424;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The remaining lookups use named R.id constants instead of literal numbers. The null check
      // and the failure path work the same way.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails with ClassCastException. The argument order here must line up with the constructor's
      // parameter list.
      return new ActivityDiscountYearBinding((ConstraintLayout) rootView, bgView,
          bgImage,contentLayout,deleteLineText,descriptionContainer,extraAssets1,
          header1Image,header2Image,headerAssets1,headerAssets2,headerAssets3,headerAssets4,
          headerAssets5,headerAssets6,headerAssets7,
          headerBottomSpace,headerTopSpace,infoDescriptionText,infoPrimaryButton,infoSecondaryButton,
          labelText,label2Text,label3Text,label4Text,label5Text,label6Text,label7Text,label8Text,
          locations,locations2,numText,numberText,primaryButton,textView,
          textViewnum, bottomSpace, viewLine, iconImage, imageView, secondaryButton, actionButton, titleText, descriptionText, priceText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces the same exception type, and only the message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
