/*
 * Binds the views of the activity_new_year_discount layout to typed references, so callers can
 * reach them without doing their own lookups. Callers start from one of the two inflate overloads,
 * which inflate the layout and pass its root to bind. bind can also be called directly on a root
 * that is already inflated. bind looks up each required child by id in a fixed order, wraps three
 * included layouts in their own binding classes, and hands everything to the constructor, which
 * stores the references in final fields. Once built, a binding holds no other state and its fields
 * never change.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.MyNestedScrollView;

/**
 * Holds final references into one inflated view tree. Each instance belongs to the root it was
 * built from, so a new tree needs a fresh inflate or bind.
 */
public final class ActivityNewYearDiscountBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns. bind casts the incoming root to this type, so
   * the layout's top element must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Flow flow2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  /**
   * Binding for the included network-error layout. bind builds it from the view found under that
   * include's id, so its own children are reached through this object rather than through fields
   * here.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  /**
   * Binding for the included top loading layout, built in bind only after its host view has been
   * found.
   */
  @NonNull
  public final LoadingNewYearTopBinding topLoading;

  /**
   * Binding for the included special loading layout, built the same way as topLoading and after it
   * in lookup order.
   */
  @NonNull
  public final LoadingNewYearSpecialBinding specialLoading;

  /**
   * Typed as the app's own scroll view class, so the layout must use that class or a subclass
   * under this id.
   */
  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final BLTextView blTextView1;

  @NonNull
  public final BLTextView blTextView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final BLTextView blTextView3;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView buttonPrimary;

  @NonNull
  public final TextView buttonSecondary;

  @NonNull
  public final TextView buttonTertiary;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Declared as a plain View, so any view type under flow_new_year_price satisfies bind.
   */
  @NonNull
  public final View flowNewYearPrice;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView ivNewYearSub;

  @NonNull
  public final ImageView ivYearDiscount;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvYearDiscount;

  /**
   * Takes every view bind found, in bind's lookup order. The parameters carry no null checks of
   * their own, so the non-null guarantee comes from bind, and any direct caller must keep it.
   * Arguments are positional and many share the type TextView, so swapping two of them would still
   * compile but would wire the wrong views to the fields.
   */
  public ActivityNewYearDiscountBinding(@NonNull FrameLayout root, @NonNull BLView blView1,
      @NonNull BLView blView2, @NonNull BLView blView3, @NonNull Flow flow1, @NonNull Flow flow2,
      @NonNull Flow flow3, @NonNull ImageFilterView filterView1, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageFilterView filterView2,
      @NonNull ImageView imageView6, @NonNull ImageFilterView filterView3,
      @NonNull ImageFilterView filterView4, @NonNull ImageView imageView7,
      @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LoadingNewYearTopBinding topLoading,
      @NonNull LoadingNewYearSpecialBinding specialLoading,
      @NonNull MyNestedScrollView scrollView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull Space space1, @NonNull Space space2,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull BLTextView blTextView1,
      @NonNull BLTextView blTextView2, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull BLTextView blTextView3, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull View view1,
      @NonNull View view2, @NonNull TextView buttonPrimary, @NonNull TextView buttonSecondary, @NonNull TextView buttonTertiary, @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull View flowNewYearPrice, @NonNull ImageView imageCover, @NonNull ImageView imageTop, @NonNull ImageView ivNewYearSub, @NonNull ImageView ivYearDiscount, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView tvYearDiscount) {
    // The order of these assignments has no effect; each field takes the parameter of the same
    // name.
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.buttonTertiary = buttonTertiary;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.flowNewYearPrice = flowNewYearPrice;
    this.imageCover = imageCover;
    this.imageTop = imageTop;
    this.ivNewYearSub = ivNewYearSub;
    this.ivYearDiscount = ivYearDiscount;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvYearDiscount = tvYearDiscount;
    this.root = root;
    this.flow2 = flow2;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.networkError = networkError;
    this.topLoading = topLoading;
    this.specialLoading = specialLoading;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.blTextView1 = blTextView1;
    this.blTextView2 = blTextView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView9 = textView9;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.blTextView3 = blTextView3;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received as rootView and passed to the constructor.
    return root;
  }

  @NonNull
  public static ActivityNewYearDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewYearDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params suited to parent,
    // and leaves attaching to the addView step below, which runs only when asked. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_year_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown even though
    // root may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewYearDiscountBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips all later lookups and the constructor. Only a full pass reaches the return. For
    // example, if label_four is absent, the checks up to label_three pass, the break leaves id =
    // R.id.label_four, and the code after the block uses that id for the exception message.
    missingId: {
      id = 2131362008;
      // findChildViewById has a generic return type, so a view of a different class under this id
      // fails with a ClassCastException at this assignment instead of coming back as null.
      BLView blView1 = ViewBindings.findChildViewById(rootView, id);
      if (blView1 == null) {
        break missingId;
      }

      id = 2131362058;
      BLView blView2 = ViewBindings.findChildViewById(rootView, id);
      if (blView2 == null) {
        break missingId;
      }

      id = 2131362059;
      BLView blView3 = ViewBindings.findChildViewById(rootView, id);
      if (blView3 == null) {
        break missingId;
      }

      // The three Flow helpers are located and null-checked like ordinary views, and each counts
      // as required.
      id = 2131362392;
      Flow flow1 = ViewBindings.findChildViewById(rootView, id);
      if (flow1 == null) {
        break missingId;
      }

      id = 2131362395;
      Flow flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

      id = 2131362401;
      Flow flow3 = ViewBindings.findChildViewById(rootView, id);
      if (flow3 == null) {
        break missingId;
      }

      // The ImageFilterView lookups need that class or a subclass; a plain ImageView under these
      // ids would fail the cast.
      id = 2131362589;
      ImageFilterView filterView1 = ViewBindings.findChildViewById(rootView, id);
      if (filterView1 == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362642;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362772;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362773;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131362845;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131362886;
      ImageFilterView filterView2 = ViewBindings.findChildViewById(rootView, id);
      if (filterView2 == null) {
        break missingId;
      }

      id = 2131362899;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131362940;
      ImageFilterView filterView3 = ViewBindings.findChildViewById(rootView, id);
      if (filterView3 == null) {
        break missingId;
      }

      id = 2131362945;
      ImageFilterView filterView4 = ViewBindings.findChildViewById(rootView, id);
      if (filterView4 == null) {
        break missingId;
      }

      id = 2131362954;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131363090;
      // Looked up as a plain View because only the include's root is needed here; the next step
      // binds its children.
      View networkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutNetworkErrorBinding networkError = LayoutNetworkErrorBinding.bind(networkErrorView);

      id = 2131363094;
      View topLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (topLoadingView == null) {
        break missingId;
      }
      // Same pattern as the network-error include: the nested binding is built only after its host
      // view is found.
      LoadingNewYearTopBinding topLoading = LoadingNewYearTopBinding.bind(topLoadingView);

      id = 2131363097;
      View specialLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (specialLoadingView == null) {
        break missingId;
      }
      // The last include is wrapped the same way before the lookups move on to the remaining
      // views.
      LoadingNewYearSpecialBinding specialLoading = LoadingNewYearSpecialBinding.bind(specialLoadingView);

      id = 2131363374;
      MyNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363379;
      // The content ConstraintLayout and the two Space views are required like every other lookup;
      // a missing one stops the bind.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363543;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363633;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = 2131363635;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // Text lookups fail only when the view is absent or is not a TextView; nothing here checks
      // their text.
      id = 2131363811;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363865;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363866;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363882;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // BLTextView lookups need that library class, so a plain TextView under these ids would fail
      // the cast.
      id = 2131363998;
      BLTextView blTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (blTextView1 == null) {
        break missingId;
      }

      id = 2131364045;
      BLTextView blTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (blTextView2 == null) {
        break missingId;
      }

      id = 2131364075;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364076;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364084;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364087;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364100;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364115;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364116;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364135;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364150;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131364170;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131364211;
      BLTextView blTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (blTextView3 == null) {
        break missingId;
      }

      id = 2131364240;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131364261;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131364291;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131364310;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131364320;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131364339;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // view1 and view2 are accepted as any View subclass.
      id = 2131364386;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131364391;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // From here on, the lookups use named R.id constants. The check is the same, and the order
      // still decides which missing view is reported first.
      id = R.id.button_primary;
      TextView buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      TextView buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.button_tertiary;
      TextView buttonTertiary = ViewBindings.findChildViewById(rootView, id);
      if (buttonTertiary == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.flow_new_year_price;
      View flowNewYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (flowNewYearPrice == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.iv_new_year_sub;
      ImageView ivNewYearSub = ViewBindings.findChildViewById(rootView, id);
      if (ivNewYearSub == null) {
        break missingId;
      }

      id = R.id.iv_year_discount;
      ImageView ivYearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivYearDiscount == null) {
        break missingId;
      }

      // Each of the seven labels is required separately, so one absent label stops the whole bind
      // even if the rest exist.
      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_year_discount;
      TextView tvYearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDiscount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws a ClassCastException if rootView
      // is not a FrameLayout. The arguments must follow the constructor's parameter order exactly.
      return new ActivityNewYearDiscountBinding((FrameLayout) rootView, blView1, blView2, blView3,
          flow1, flow2, flow3, filterView1, imageView1, imageView2, imageView3, imageView4,
          imageView5, filterView2, imageView6, filterView3, filterView4, imageView7, networkError,
          topLoading, specialLoading, scrollView, contentLayout, recyclerView, space1, space2,
          textView1, textView2, textView3, textView4, blTextView1, blTextView2, textView5,
          textView6, textView7, textView8, textView9, textView10, textView11, textView12,
          textView13, textView14, blTextView3, textView15, textView16, textView17, textView18,
          textView19, textView20, view1, view2, buttonPrimary, buttonSecondary, buttonTertiary, dividerBottom, dividerTop, flowNewYearPrice, imageCover, imageTop, ivNewYearSub, ivYearDiscount, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, subtitleText, titleText, tvYearDiscount);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the package-qualified type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure. The missing view surfaces as a NullPointerException carrying
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
