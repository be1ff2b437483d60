/*
 * Gives a fragment's inflated layout typed fields for its image, text, pager and error views,
 * built in one step. Either inflate overload inflates a layout resource with LayoutInflater and
 * passes the root to bind. bind searches for every child by id, one after another, and wraps the
 * included error and loading layouts in their binding classes. It then constructs the binding, or
 * reports the first missing id by resource name in a NullPointerException. getRoot returns the
 * FrameLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView iv1;

  @NonNull
  public final ImageView ivPrize3;

  /**
   * Holds the binding for the included error layout, so its inner views are reached through this
   * object rather than found again.
   */
  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text4;

  @NonNull
  public final View vThumbnail1;

  @NonNull
  public final BLView vThumbnail2;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Arguments follow the order bind finds the views in, with both included layouts already
   * wrapped.
   */
  public FragmentEventsBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView iv1,
      @NonNull ImageView ivCloud1, @NonNull ImageFilterView ivPrize,
      @NonNull ImageView ivPrize3, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout main, @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull LoadingEventsBinding reLoadingEvents, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text4, @NonNull View vThumbnail1,
      @NonNull BLView vThumbnail2, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivPrize3 = ivPrize3;
    this.networkError = networkError;
    this.text1 = text1;
    this.text2 = text2;
    this.text4 = text4;
    this.vThumbnail1 = vThumbnail1;
    this.vThumbnail2 = vThumbnail2;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are ignored and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root instead of parent, so attaching is done
    // separately just below and bind always gets the layout's own root.
    View root = inflater.inflate(2131558650, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id set to the view that was missing, skipping
    // the return. Example: iv1 and ivCloud1 are found but ivPrize is not, so the block exits
    // holding ivPrize's id and the message names it.
    missingId: {
      id = 2131362633;
      ImageFilterView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = 2131362700;
      ImageView ivCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud1 == null) {
        break missingId;
      }

      id = 2131362886;
      ImageFilterView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      id = 2131362890;
      ImageView ivPrize3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize3 == null) {
        break missingId;
      }

      id = 2131362974;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = 2131362989;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = 2131363090;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      // The included root is wrapped right after its null check, so the nested bind always
      // receives a real view.
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = 2131363091;
      View reLoadingEvents = ViewBindings.findChildViewById(rootView, id);
      if (reLoadingEvents == null) {
        break missingId;
      }
      LoadingEventsBinding binding_reLoadingEvents = LoadingEventsBinding.bind(reLoadingEvents);

      id = 2131363873;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131364253;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131364291;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131364386;
      View vThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (vThumbnail1 == null) {
        break missingId;
      }

      id = 2131364391;
      BLView vThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (vThumbnail2 == null) {
        break missingId;
      }

      id = 2131364460;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here, or this cast throws ClassCastException after every
      // lookup has already passed.
      return new FragmentEventsBinding((FrameLayout) rootView, iv1, ivCloud1, ivPrize, ivPrize3,
          layoutMain, main, binding_networkError, binding_reLoadingEvents, text1, text2, text4,
          vThumbnail1, vThumbnail2, vp);
    }
    // Reached only through a break, so id is always the lookup that returned null; getResourceName
    // throws Resources.NotFoundException if that id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
