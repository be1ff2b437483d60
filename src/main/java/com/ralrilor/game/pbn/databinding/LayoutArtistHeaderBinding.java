/*
 * Binds the layout_artist_header layout. bind requires thirteen children in a fixed order, from
 * artistCp to viewLineRight, and stops at the first one it cannot find. The binding it returns
 * exposes only the root and the two line views. inflate and bind must run on a tree whose root is
 * a ConstraintLayout, because the root is cast when the binding is built.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.CircleProgress;
import com.ralrilor.game.pbn.widget.MaxHeightNestedScrollView;

/**
 * Public fields are limited to the root and the two line views, so callers reach every other
 * header view through the root.
 */
public final class LayoutArtistHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up with plain View as the target type, so a view of any class with this id satisfies
   * bind.
   */
  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  /**
   * All thirteen children are arguments, so every one of them must be found before a binding can
   * exist, even though only two are stored.
   */
  public LayoutArtistHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress artistCp, @NonNull ImageFilterView ivAvatar,
      @NonNull BLImageView ivBg, @NonNull ImageView ivClose,
      @NonNull MaxHeightNestedScrollView shareScrollview, @NonNull Space space,
      @NonNull TextView tvArtistDesc, @NonNull TextView tvArtistName,
      @NonNull TextView tvArtinforDesc, @NonNull BLTextView tvFollow,
      @NonNull TextView tvNoOfWorks, @NonNull View viewLineLeft, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always runs on it. addView follows only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_artist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtistHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Falls through to the error path with id set to the last id tried. Because the lookups are in
    // order, when several views are missing only the earliest, such as artistCp, is reported.
    missingId: {
      id = R.id.artistCp;
      CircleProgress artistCp = ViewBindings.findChildViewById(rootView, id);
      if (artistCp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      BLImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.shareScrollview;
      MaxHeightNestedScrollView shareScrollview = ViewBindings.findChildViewById(rootView, id);
      if (shareScrollview == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type decides the cast. A view with
      // this id but a different class throws ClassCastException instead of taking the missing-view
      // path.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_artist_desc;
      TextView tvArtistDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistDesc == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_artinfor_desc;
      TextView tvArtinforDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArtinforDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      BLTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = 2131364312;
      TextView tvNoOfWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfWorks == null) {
        break missingId;
      }

      id = R.id.viewLineLeft;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.viewLineRight;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The final cast then requires the
      // root to be a ConstraintLayout.
      return new LayoutArtistHeaderBinding((ConstraintLayout) rootView, artistCp, ivAvatar, ivBg,
          ivClose, shareScrollview, space, tvArtistDesc, tvArtistName, tvArtinforDesc, tvFollow,
          tvNoOfWorks, viewLineLeft, viewLineRight);
    }
    // Only the first missing view in lookup order is named, for example
    // "com.ralrilor.game.pbn:id/tv_follow" when R.id.tv_follow is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
