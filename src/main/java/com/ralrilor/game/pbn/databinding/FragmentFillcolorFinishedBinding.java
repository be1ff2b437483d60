/*
 * Maps the views of the R.layout.fragment_fillcolor_finished layout onto typed, final fields, so
 * callers reach every view without their own lookups. There are two ways in: the inflate overloads
 * inflate the layout and can add it to a parent, or a caller passes an already inflated root
 * straight to bind. Both paths end in bind. It resolves every required id under the root in a
 * fixed order and wraps three of the found views in their own binding classes. Only then does it
 * call the constructor, which stores the kept references; the first view that cannot be found
 * stops the sequence with an exception that names its resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.common.pageIndicator.PageIndicatorView;
import com.ralrilor.game.pbn.modules.fillcolor.widget.GenerateVideoProgressView;
import com.ralrilor.game.pbn.widget.SuperEllipseView;

/**
 * Every field is final and assigned exactly once, in the constructor. Each one is marked non-null
 * because bind constructs an instance only after every lookup has returned a view.
 */
public final class FragmentFillcolorFinishedBinding implements ViewBinding {
  /**
   * The root of the hierarchy, cast from the view passed to bind. getRoot returns it typed as
   * CoordinatorLayout, and it is the view a host attaches or shows as its content.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BLConstraintLayout blLayoutFirst;

  @NonNull
  public final BLConstraintLayout blLayoutSecond;

  @NonNull
  public final BLConstraintLayout blLayoutThird;

  @NonNull
  public final ConstraintLayout constraintLayoutFirst;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final GenerateVideoProgressView generateVideoProgressView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final SuperEllipseView superEllipseView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFourth;

  @NonNull
  public final ImageView ivFifth;

  @NonNull
  public final ImageView ivSixth;

  @NonNull
  public final ImageView ivSeventh;

  @NonNull
  public final ImageView ivEighth;

  @NonNull
  public final ImageFilterView filterImageFirst;

  @NonNull
  public final ImageView ivNinth;

  @NonNull
  public final ImageFilterView filterImageSecond;

  @NonNull
  public final ImageFilterView filterImageThird;

  @NonNull
  public final ImageView ivTenth;

  @NonNull
  public final ImageFilterView filterImageFourth;

  @NonNull
  public final ImageFilterView filterImageFifth;

  @NonNull
  public final ImageView ivEleventh;

  @NonNull
  public final ImageView ivTwelfth;

  @NonNull
  public final ConstraintLayout constraintLayoutThird;

  /**
   * Unlike the surrounding fields, this one is a binding object, not a view. Reach its root
   * through its own getRoot and its inner views through its own fields.
   */
  @NonNull
  public final LayoutFillcolorLoadeErrorBinding loadErrorLayout;

  /**
   * Also a nested binding, built in bind from the view found under its id.
   */
  @NonNull
  public final LayoutFillcolorLoadBinding loadLayout;

  /**
   * A nested binding as well, created by DialogRecommendBinding.bind on the view found under its
   * id.
   */
  @NonNull
  public final DialogRecommendBinding recommendLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutFourth;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSeventh;

  @NonNull
  public final TextView tvEighth;

  @NonNull
  public final TextView tvNinth;

  @NonNull
  public final TextView tvEleventh;

  @NonNull
  public final TextView tvTwelfth;

  @NonNull
  public final ImageView videoProgressBg;

  /**
   * Typed as plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View viewSpace;

  /**
   * The ViewPager2 here is the same instance found in the inflated hierarchy. Adapters and page
   * callbacks set on it act on the visible layout.
   */
  @NonNull
  public final ViewPager2 viewpager;

  // Some of the passed views are only required to exist and are not kept.
  public FragmentFillcolorFinishedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BLConstraintLayout blLayoutFirst, @NonNull BLConstraintLayout blLayoutSecond,
      @NonNull BLConstraintLayout blLayoutThird, @NonNull ConstraintLayout constraintLayoutFirst,
      @NonNull ConstraintLayout constraintLayoutSecond, @NonNull FrameLayout frameContainer,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull Guideline guidelineFirst,
      @NonNull Guideline guidelineSecond,
      @NonNull GenerateVideoProgressView generateVideoProgressView, @NonNull ImageView ivFirst,
      @NonNull SuperEllipseView superEllipseView, @NonNull ImageView ivSecond,
      @NonNull ImageView ivThird, @NonNull ImageView ivClose, @NonNull ImageView ivFourth,
      @NonNull ImageView ivFifth, @NonNull ImageView ivSixth, @NonNull ImageView ivSeventh,
      @NonNull ImageView ivEighth, @NonNull ImageFilterView filterImageFirst,
      @NonNull ImageView ivNinth, @NonNull ImageFilterView filterImageSecond,
      @NonNull ImageFilterView filterImageThird, @NonNull ImageView ivTenth,
      @NonNull ImageFilterView filterImageFourth, @NonNull ImageFilterView filterImageFifth,
      @NonNull ImageView ivEleventh, @NonNull ImageView ivTwelfth,
      @NonNull ImageView ivThirteenth, @NonNull ConstraintLayout constraintLayoutThird,
      @NonNull LayoutFillcolorLoadeErrorBinding loadErrorLayout,
      @NonNull LayoutFillcolorLoadBinding loadLayout, @NonNull DialogRecommendBinding recommendLayout,
      @NonNull ConstraintLayout constraintLayoutFourth, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull TextView tvThird, @NonNull TextView tvFourth,
      @NonNull TextView tvFifth, @NonNull TextView tvSixth, @NonNull TextView tvSeventh,
      @NonNull TextView tvEighth, @NonNull TextView tvNinth, @NonNull TextView tvTenth,
      @NonNull TextView tvEleventh, @NonNull TextView tvTwelfth,
      @NonNull ImageView videoProgressBg, @NonNull View viewSpace,
      @NonNull ViewPager2 viewpager) {
    // The constructor only stores what it is given and does no lookup or check of its own. Views
    // passed directly are kept as they are, whether or not they came from one hierarchy.
    this.rootView = rootView;
    this.blLayoutFirst = blLayoutFirst;
    this.blLayoutSecond = blLayoutSecond;
    this.blLayoutThird = blLayoutThird;
    this.constraintLayoutFirst = constraintLayoutFirst;
    this.constraintLayoutSecond = constraintLayoutSecond;
    this.frameContainer = frameContainer;
    this.pageIndicatorView = pageIndicatorView;
    this.guidelineFirst = guidelineFirst;
    this.generateVideoProgressView = generateVideoProgressView;
    this.ivFirst = ivFirst;
    this.superEllipseView = superEllipseView;
    this.ivClose = ivClose;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.ivSixth = ivSixth;
    this.ivSeventh = ivSeventh;
    this.ivEighth = ivEighth;
    this.filterImageFirst = filterImageFirst;
    this.ivNinth = ivNinth;
    this.filterImageSecond = filterImageSecond;
    this.filterImageThird = filterImageThird;
    this.ivTenth = ivTenth;
    this.filterImageFourth = filterImageFourth;
    this.filterImageFifth = filterImageFifth;
    this.ivEleventh = ivEleventh;
    this.ivTwelfth = ivTwelfth;
    this.constraintLayoutThird = constraintLayoutThird;
    this.loadErrorLayout = loadErrorLayout;
    this.loadLayout = loadLayout;
    this.recommendLayout = recommendLayout;
    this.constraintLayoutFourth = constraintLayoutFourth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
    this.tvNinth = tvNinth;
    this.tvEleventh = tvEleventh;
    this.tvTwelfth = tvTwelfth;
    this.videoProgressBg = videoProgressBg;
    this.viewSpace = viewSpace;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type from View to CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. The root is therefore inflated without a parent to
   * resolve its layout parameters against.
   */
  @NonNull
  public static FragmentFillcolorFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only dereferenced when attachToParent is true, so a null parent is accepted only
   * together with false.
   */
  @NonNull
  public static FragmentFillcolorFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes LayoutInflater return the layout's own root.
    // With true it would return the parent, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_fillcolor_finished, parent, false);
    // Attachment is done by hand after inflation, so the returned root stays the layout root
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so inflation and hand-supplied roots share one lookup path and one
    // failure path.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView.
   * The order of the lookups decides which id is reported when several are absent: if both tvFirst
   * and viewpager are missing, the error names the tvFirst id, because that lookup comes first and
   * breaks out at once.
   */
  @NonNull
  public static FragmentFillcolorFinishedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labelled block jumps past the return to the reporting code below. The
    // only normal exit from the block is the return at its end, so control reaches the throw only
    // after a failed lookup.
    missingId: {
      id = 2131362004;
      BLConstraintLayout blLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (blLayoutFirst == null) {
        break missingId;
      }

      id = 2131362005;
      BLConstraintLayout blLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (blLayoutSecond == null) {
        break missingId;
      }

      id = 2131362127;
      BLConstraintLayout blLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (blLayoutThird == null) {
        break missingId;
      }

      id = 2131362155;
      ConstraintLayout constraintLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFirst == null) {
        break missingId;
      }

      id = 2131362168;
      ConstraintLayout constraintLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSecond == null) {
        break missingId;
      }

      id = 2131362365;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362405;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = 2131362414;
      Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = 2131362417;
      // This Guideline is checked like every other view, but it is passed only to a constructor
      // parameter that is not stored. Removing it from the layout still makes bind fail.
      Guideline guidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = 2131362469;
      GenerateVideoProgressView generateVideoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (generateVideoProgressView == null) {
        break missingId;
      }

      id = 2131362598;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = 2131362599;
      SuperEllipseView superEllipseView = ViewBindings.findChildViewById(rootView, id);
      if (superEllipseView == null) {
        break missingId;
      }

      id = 2131362568;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = 2131362569;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than this app's R. The layout's close
      // button must carry that exact id, or bind fails here.
      id = com.ironsource.sdk.mediation.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362686;
      ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFourth == null) {
        break missingId;
      }

      id = 2131362701;
      ImageView ivFifth = ViewBindings.findChildViewById(rootView, id);
      if (ivFifth == null) {
        break missingId;
      }

      id = 2131362721;
      ImageView ivSixth = ViewBindings.findChildViewById(rootView, id);
      if (ivSixth == null) {
        break missingId;
      }

      id = 2131362759;
      ImageView ivSeventh = ViewBindings.findChildViewById(rootView, id);
      if (ivSeventh == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView ivEighth = ViewBindings.findChildViewById(rootView, id);
      if (ivEighth == null) {
        break missingId;
      }

      id = 2131362820;
      ImageFilterView filterImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (filterImageFirst == null) {
        break missingId;
      }

      id = 2131362841;
      ImageView ivNinth = ViewBindings.findChildViewById(rootView, id);
      if (ivNinth == null) {
        break missingId;
      }

      id = 2131362848;
      ImageFilterView filterImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (filterImageSecond == null) {
        break missingId;
      }

      id = 2131362849;
      ImageFilterView filterImageThird = ViewBindings.findChildViewById(rootView, id);
      if (filterImageThird == null) {
        break missingId;
      }

      id = 2131362856;
      ImageView ivTenth = ViewBindings.findChildViewById(rootView, id);
      if (ivTenth == null) {
        break missingId;
      }

      id = 2131362859;
      ImageFilterView filterImageFourth = ViewBindings.findChildViewById(rootView, id);
      if (filterImageFourth == null) {
        break missingId;
      }

      id = 2131362860;
      ImageFilterView filterImageFifth = ViewBindings.findChildViewById(rootView, id);
      if (filterImageFifth == null) {
        break missingId;
      }

      id = 2131362861;
      ImageView ivEleventh = ViewBindings.findChildViewById(rootView, id);
      if (ivEleventh == null) {
        break missingId;
      }

      id = 2131362862;
      ImageView ivTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (ivTwelfth == null) {
        break missingId;
      }

      // ivThirteenth, like ivSecond, ivThird, tvSixth and tvTenth, gates construction but cannot
      // be reached from the finished binding.
      id = 2131362921;
      ImageView ivThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (ivThirteenth == null) {
        break missingId;
      }

      id = 2131362978;
      ConstraintLayout constraintLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutThird == null) {
        break missingId;
      }

      id = 2131362986;
      // The view is fetched as a plain View because only its presence is checked here. Its inner
      // views are resolved by the nested binding built from it.
      View loadErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check. Any lookup inside the nested binding
      // therefore runs before the remaining ids below are resolved.
      LayoutFillcolorLoadeErrorBinding binding_loadErrorLayout = LayoutFillcolorLoadeErrorBinding.bind(loadErrorLayout);

      id = 2131362989;
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Same pattern as the error layout: a presence check on the outer view, then the nested
      // binding resolves its inner views.
      LayoutFillcolorLoadBinding binding_loadLayout = LayoutFillcolorLoadBinding.bind(loadLayout);

      id = 2131362997;
      View recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }
      // DialogRecommendBinding is bound against a view inside this hierarchy, not against a dialog
      // window, so its views share this layout's lifecycle.
      DialogRecommendBinding binding_recommendLayout = DialogRecommendBinding.bind(recommendLayout);

      id = 2131363070;
      ConstraintLayout constraintLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutFourth == null) {
        break missingId;
      }

      id = 2131363826;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131363845;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = 2131363781;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = 2131363876;
      TextView tvFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvFourth == null) {
        break missingId;
      }

      id = 2131363974;
      TextView tvFifth = ViewBindings.findChildViewById(rootView, id);
      if (tvFifth == null) {
        break missingId;
      }

      id = 2131364179;
      TextView tvSixth = ViewBindings.findChildViewById(rootView, id);
      if (tvSixth == null) {
        break missingId;
      }

      id = 2131364205;
      TextView tvSeventh = ViewBindings.findChildViewById(rootView, id);
      if (tvSeventh == null) {
        break missingId;
      }

      id = 2131364206;
      TextView tvEighth = ViewBindings.findChildViewById(rootView, id);
      if (tvEighth == null) {
        break missingId;
      }

      id = 2131364223;
      TextView tvNinth = ViewBindings.findChildViewById(rootView, id);
      if (tvNinth == null) {
        break missingId;
      }

      id = 2131364226;
      TextView tvTenth = ViewBindings.findChildViewById(rootView, id);
      if (tvTenth == null) {
        break missingId;
      }

      id = 2131364227;
      TextView tvEleventh = ViewBindings.findChildViewById(rootView, id);
      if (tvEleventh == null) {
        break missingId;
      }

      id = 2131364228;
      TextView tvTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (tvTwelfth == null) {
        break missingId;
      }

      id = 2131364229;
      ImageView videoProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBg == null) {
        break missingId;
      }

      id = 2131364441;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = 2131364461;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is attempted only after every lookup has succeeded, so a
      // root of another type throws ClassCastException, not the missing-view error. The arguments
      // must follow the constructor's parameter order exactly, including the views it does not
      // keep; many share a type, so a swap would still compile.
      return new FragmentFillcolorFinishedBinding((CoordinatorLayout) rootView, blLayoutFirst,
          blLayoutSecond, blLayoutThird, constraintLayoutFirst, constraintLayoutSecond,
          frameContainer, pageIndicatorView, guidelineFirst, guidelineSecond,
          generateVideoProgressView, ivFirst, superEllipseView, ivSecond, ivThird, ivClose,
          ivFourth, ivFifth, ivSixth, ivSeventh, ivEighth, filterImageFirst, ivNinth,
          filterImageSecond, filterImageThird, ivTenth, filterImageFourth, filterImageFifth,
          ivEleventh, ivTwelfth, ivThirteenth, constraintLayoutThird, binding_loadErrorLayout,
          binding_loadLayout, binding_recommendLayout, constraintLayoutFourth, tvFirst, tvSecond,
          tvThird, tvFourth, tvFifth, tvSixth, tvSeventh, tvEighth, tvNinth, tvTenth, tvEleventh,
          tvTwelfth, videoProgressBg, viewSpace, viewpager);
    }
    // getResourceName turns the numeric id held at the break into a readable name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so a caller of bind or inflate either gets a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
