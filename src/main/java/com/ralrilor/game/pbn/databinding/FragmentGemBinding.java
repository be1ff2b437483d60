/*
 * Holds typed references to the views of an inflated fragment_gem layout, rooted at a
 * NestedScrollView. The inflate overloads create the view tree and pass its root to bind, which
 * looks up every required child id one after another. bind stops at the first id that is absent
 * and throws with that id's resource name. When all are present, bind passes the found views
 * positionally to the constructor, which keeps the groups, text views and separators as public
 * final fields. Every lookup happens once, at bind time, and the binding then holds the views for
 * as long as it is kept.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * A view binding implementation for the fragment_gem layout file.
 */
public final class FragmentGemBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; the groups, texts and separators below all
   * lie beneath it.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group shows or hides all the views it references together, so setting its
   * visibility affects a whole block of the layout at once.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView gemCountText;

  @NonNull
  public final TextView gemDescText;

  @NonNull
  public final TextView gemHintText;

  @NonNull
  public final TextView gemLabelText;

  @NonNull
  public final TextView gemNoteText;

  @NonNull
  public final TextView gemPriceText;

  @NonNull
  public final TextView gemStatusText;

  @NonNull
  public final TextView gemSubtitleText;

  @NonNull
  public final TextView gemTextOne;

  @NonNull
  public final TextView gemTextTwo;

  @NonNull
  public final TextView gemBonusText;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries the separator id.
   */
  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final View separatorTop;

  // GemShopFragment's names: the two price texts bind() already finds, and the three item groups
  // in the order of GemViewModel's visibility triple (gem ad, colour pass, special offer)
  @NonNull
  public final TextView gemTitleText;

  @NonNull
  public final TextView gemValueText;

  @NonNull
  public final Group groupGemAd;

  @NonNull
  public final Group groupPass;

  @NonNull
  public final Group groupSpecial;

  /**
   * Arguments must arrive in exactly the order bind passes them; long runs share a type, such as
   * the thirteen TextView parameters in a row, so a swapped pair still compiles but binds the
   * wrong view to a field.
   */
  public FragmentGemBinding(@NonNull NestedScrollView rootView, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull Group thirdGroup, @NonNull ImageView gemIconFive,
      @NonNull ImageView gemIconFour, @NonNull ImageView gemIconOne,
      @NonNull ImageView gemIconSeven, @NonNull ImageView gemIconSix,
      @NonNull ImageFilterView imageFilter, @NonNull ImageView gemIconThree,
      @NonNull ImageFilterView imageFilterTwo, @NonNull ImageView gemIconTwo,
      @NonNull Space spaceFifth, @NonNull Space spaceFirst, @NonNull Space spaceFourth,
      @NonNull Space spaceSecond, @NonNull Space spaceThird, @NonNull TextView gemCountText,
      @NonNull TextView gemDescText, @NonNull TextView gemHintText,
      @NonNull TextView gemLabelText, @NonNull TextView gemNoteText,
      @NonNull TextView gemPriceText, @NonNull TextView gemStatusText,
      @NonNull TextView gemSubtitleText, @NonNull TextView gemTextOne,
      @NonNull TextView gemTextTwo, @NonNull TextView gemTitleText,
      @NonNull TextView gemBonusText, @NonNull TextView gemValueText,
      @NonNull View separatorBottom, @NonNull BLView blViewFifth, @NonNull BLView blViewFirst,
      @NonNull BLView blViewFourth, @NonNull BLView blViewSecond, @NonNull BLView blViewSixth,
      @NonNull View separatorMiddle, @NonNull BLView blViewThird, @NonNull View separatorTop) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.gemCountText = gemCountText;
    this.gemDescText = gemDescText;
    this.gemHintText = gemHintText;
    this.gemLabelText = gemLabelText;
    this.gemNoteText = gemNoteText;
    this.gemPriceText = gemPriceText;
    this.gemStatusText = gemStatusText;
    this.gemSubtitleText = gemSubtitleText;
    this.gemTextOne = gemTextOne;
    this.gemTextTwo = gemTextTwo;
    this.gemBonusText = gemBonusText;
    this.separatorBottom = separatorBottom;
    this.separatorMiddle = separatorMiddle;
    this.separatorTop = separatorTop;
    this.gemTitleText = gemTitleText;
    this.gemValueText = gemValueText;
    // Aliasing, not copying: groupGemAd, groupPass and groupSpecial name the same Group objects as
    // firstGroup, secondGroup and thirdGroup, so a visibility change through either name shows in
    // both.
    this.groupGemAd = firstGroup;
    this.groupPass = secondGroup;
    this.groupSpecial = thirdGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attachment is done by hand below, so the
    // returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_gem, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("RedundantSuppression")
  public static FragmentGemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id set to the id that was
    // not found; the order of the steps therefore decides which name the error carries when
    // several are absent.
    missingId: {
      // A found view of the wrong class would fail at this typed assignment with
      // ClassCastException, not with the missing-id exception below.
      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.third_group;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      // Icons are checked in the order five, four, one, seven, six, then three and two between the
      // image filters; if both gem_icon_one and gem_icon_five were missing, the error would name
      // gem_icon_five because it is checked first.
      id = R.id.gem_icon_five;
      ImageView gemIconFive = ViewBindings.findChildViewById(rootView, id);
      if (gemIconFive == null) {
        break missingId;
      }

      id = R.id.gem_icon_four;
      ImageView gemIconFour = ViewBindings.findChildViewById(rootView, id);
      if (gemIconFour == null) {
        break missingId;
      }

      id = R.id.gem_icon_one;
      ImageView gemIconOne = ViewBindings.findChildViewById(rootView, id);
      if (gemIconOne == null) {
        break missingId;
      }

      id = R.id.gem_icon_seven;
      ImageView gemIconSeven = ViewBindings.findChildViewById(rootView, id);
      if (gemIconSeven == null) {
        break missingId;
      }

      id = R.id.gem_icon_six;
      ImageView gemIconSix = ViewBindings.findChildViewById(rootView, id);
      if (gemIconSix == null) {
        break missingId;
      }

      // The two image filters sit between the icon lookups, so their presence is checked before
      // gem_icon_three and gem_icon_two.
      id = R.id.image_filter;
      ImageFilterView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.gem_icon_three;
      ImageView gemIconThree = ViewBindings.findChildViewById(rootView, id);
      if (gemIconThree == null) {
        break missingId;
      }

      id = R.id.image_filter_two;
      ImageFilterView imageFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterTwo == null) {
        break missingId;
      }

      id = R.id.gem_icon_two;
      ImageView gemIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (gemIconTwo == null) {
        break missingId;
      }

      // Space here is the androidx.legacy widget class; the five spaces are checked fifth, first,
      // fourth, second, third, matching the constructor's parameter order.
      id = R.id.space_fifth;
      Space spaceFifth = ViewBindings.findChildViewById(rootView, id);
      if (spaceFifth == null) {
        break missingId;
      }

      id = R.id.space_first;
      Space spaceFirst = ViewBindings.findChildViewById(rootView, id);
      if (spaceFirst == null) {
        break missingId;
      }

      id = R.id.space_fourth;
      Space spaceFourth = ViewBindings.findChildViewById(rootView, id);
      if (spaceFourth == null) {
        break missingId;
      }

      id = R.id.space_second;
      Space spaceSecond = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecond == null) {
        break missingId;
      }

      id = R.id.space_third;
      Space spaceThird = ViewBindings.findChildViewById(rootView, id);
      if (spaceThird == null) {
        break missingId;
      }

      // The text lookups run in the same sequence as the TextView parameters of the constructor,
      // which keeps the positional call at the end of this block lined up.
      id = R.id.gem_count_text;
      TextView gemCountText = ViewBindings.findChildViewById(rootView, id);
      if (gemCountText == null) {
        break missingId;
      }

      id = R.id.gem_desc_text;
      TextView gemDescText = ViewBindings.findChildViewById(rootView, id);
      if (gemDescText == null) {
        break missingId;
      }

      id = R.id.gem_hint_text;
      TextView gemHintText = ViewBindings.findChildViewById(rootView, id);
      if (gemHintText == null) {
        break missingId;
      }

      id = R.id.gem_label_text;
      TextView gemLabelText = ViewBindings.findChildViewById(rootView, id);
      if (gemLabelText == null) {
        break missingId;
      }

      id = R.id.gem_note_text;
      TextView gemNoteText = ViewBindings.findChildViewById(rootView, id);
      if (gemNoteText == null) {
        break missingId;
      }

      id = R.id.gem_price_text;
      TextView gemPriceText = ViewBindings.findChildViewById(rootView, id);
      if (gemPriceText == null) {
        break missingId;
      }

      id = R.id.gem_status_text;
      TextView gemStatusText = ViewBindings.findChildViewById(rootView, id);
      if (gemStatusText == null) {
        break missingId;
      }

      id = R.id.gem_subtitle_text;
      TextView gemSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (gemSubtitleText == null) {
        break missingId;
      }

      id = R.id.gem_text_one;
      TextView gemTextOne = ViewBindings.findChildViewById(rootView, id);
      if (gemTextOne == null) {
        break missingId;
      }

      id = R.id.gem_text_two;
      TextView gemTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (gemTextTwo == null) {
        break missingId;
      }

      // gem_title_text and gem_value_text are looked up among the other texts, but their fields
      // are assigned late in the constructor, after the separators.
      id = R.id.gem_title_text;
      TextView gemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (gemTitleText == null) {
        break missingId;
      }

      id = R.id.gem_bonus_text;
      TextView gemBonusText = ViewBindings.findChildViewById(rootView, id);
      if (gemBonusText == null) {
        break missingId;
      }

      id = R.id.gem_value_text;
      TextView gemValueText = ViewBindings.findChildViewById(rootView, id);
      if (gemValueText == null) {
        break missingId;
      }

      // Separators are typed as View, so any widget class under these ids passes; only their
      // absence stops binding.
      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      // BLView comes from the com.noober.background library; each of the six bl_view ids must be
      // present and of that class for bind to succeed.
      id = R.id.bl_view_fifth;
      BLView blViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFifth == null) {
        break missingId;
      }

      id = R.id.bl_view_first;
      BLView blViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (blViewFirst == null) {
        break missingId;
      }

      id = R.id.bl_view_fourth;
      BLView blViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFourth == null) {
        break missingId;
      }

      id = R.id.bl_view_second;
      BLView blViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (blViewSecond == null) {
        break missingId;
      }

      id = R.id.bl_view_sixth;
      BLView blViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (blViewSixth == null) {
        break missingId;
      }

      // The middle separator is checked after five of the six BLViews, with bl_view_third after
      // it, keeping the same order as the constructor's trailing parameters.
      id = R.id.separator_middle;
      View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (separatorMiddle == null) {
        break missingId;
      }

      id = R.id.bl_view_third;
      BLView blViewThird = ViewBindings.findChildViewById(rootView, id);
      if (blViewThird == null) {
        break missingId;
      }

      // Last lookup; passing this null check means every required id above resolved to a view.
      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      // Cast to NestedScrollView; a layout whose root is another class throws ClassCastException
      // here, after all child lookups succeeded.
      return new FragmentGemBinding((NestedScrollView) rootView, firstGroup, secondGroup,
          thirdGroup, gemIconFive, gemIconFour, gemIconOne, gemIconSeven, gemIconSix,
          imageFilter, gemIconThree, imageFilterTwo, gemIconTwo, spaceFifth, spaceFirst,
          spaceFourth, spaceSecond, spaceThird, gemCountText, gemDescText, gemHintText,
          gemLabelText, gemNoteText, gemPriceText, gemStatusText, gemSubtitleText, gemTextOne,
          gemTextTwo, gemTitleText, gemBonusText, gemValueText, separatorBottom, blViewFifth,
          blViewFirst, blViewFourth, blViewSecond, blViewSixth, separatorMiddle, blViewThird,
          separatorTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
