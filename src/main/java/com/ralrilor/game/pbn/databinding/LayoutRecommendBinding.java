/*
 * Binds the recommend screen, a NestedScrollView that holds a cover image, two RecyclerViews, a
 * nested skeleton gallery, header texts with an action button, and an empty-state group. inflate
 * passes the fresh root to bind, which walks fifteen child ids in order. It stops at the first
 * absent one and throws a NullPointerException named after it. A complete walk yields one binding
 * whose public fields give direct access to every looked-up view. The skeleton placeholder is
 * exposed as its own SkeletonGalleryBinding rather than as a raw view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class LayoutRecommendBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included skeleton view, built by SkeletonGalleryBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final SkeletonGalleryBinding skeletonGallery;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BLTextView actionButton;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Kept as a plain View, so callers can toggle its visibility but must cast it to reach
   * layout-specific members.
   */
  @NonNull
  public final View layoutEmptyState;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView btnGotoGallery;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyAction;

  /**
   * The order of the assignments below does not matter, because every parameter maps to the field
   * of the same name.
   */
  public LayoutRecommendBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageFilterView coverImage, @NonNull RecyclerView recyclerView,
      @NonNull SkeletonGalleryBinding skeletonGallery, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull BLTextView actionButton, @NonNull TextView tvRecommendTitle, @NonNull RecyclerView rvRecommend, @NonNull View layoutEmptyState, @NonNull TextView tvEmptyDesc, @NonNull TextView recommendTitle, @NonNull TextView btnGotoGallery,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull TextView emptyAction) {
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyAction = emptyAction;
    this.tvEmptyDesc = tvEmptyDesc;
    this.recommendTitle = recommendTitle;
    this.btnGotoGallery = btnGotoGallery;
    this.tvRecommendTitle = tvRecommendTitle;
    this.rvRecommend = rvRecommend;
    this.layoutEmptyState = layoutEmptyState;
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.skeletonGallery = skeletonGallery;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching as false and then calling addView keeps root as the layout root for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break below leaves it pointing at the first child
    // that was not found.
    missingId: {
      id = R.id.coverImage;
      ImageFilterView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_gallery;
      // Looked up as a plain View because it is the root of an included layout; the nested binding
      // is created from it on the next line.
      View skeletonGallery = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGallery == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure it raises is reported ahead of any later
      // missing id.
      SkeletonGalleryBinding binding_skeletonGallery = SkeletonGalleryBinding.bind(skeletonGallery);

      // A literal id is used here instead of an R constant. It is searched the same way, and if it
      // is absent the exception message shows whatever resource name that number resolves to.
      id = 2131364088;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.btn_goto_gallery;
      TextView btnGotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoGallery == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_action;
      TextView emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // NestedScrollView.
      return new LayoutRecommendBinding((NestedScrollView) rootView, coverImage, recyclerView,
          binding_skeletonGallery, titleText, subtitleText, actionButton, tvRecommendTitle, rvRecommend, layoutEmptyState, tvEmptyDesc, recommendTitle, btnGotoGallery,
          emptyImage, emptyText, emptyAction);
    }
    // Builds the message from the id left by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
