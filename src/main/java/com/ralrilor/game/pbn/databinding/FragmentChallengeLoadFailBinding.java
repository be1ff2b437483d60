/*
 * Binds the fragment_challenge_load_fail layout, a ConstraintLayout root holding an image, a
 * filter image, a text view and a BLTextView, to final fields. inflate produces the tree and hands
 * it to bind, which checks each child by id and stops at the first one missing.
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

import com.noober.background.view.BLTextView;
import com.ralrilor.game.pbn.R;

public final class FragmentChallengeLoadFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageFilterView filterImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BLTextView blTextView;

  public FragmentChallengeLoadFailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageView,
      @NonNull ImageFilterView filterImageView, @NonNull TextView textView,
      @NonNull BLTextView blTextView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.filterImageView = filterImageView;
    this.textView = textView;
    this.blTextView = blTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentChallengeLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the explicit addView below, not by the inflater, so it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenge_load_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeLoadFailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed; the four children are checked in the order
    // image, filter image, text, then button text.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException rather than with a missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131362602;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      ImageFilterView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.bl_textView;
      BLTextView blTextView = ViewBindings.findChildViewById(rootView, id);
      if (blTextView == null) {
        break missingId;
      }

      return new FragmentChallengeLoadFailBinding((ConstraintLayout) rootView, layout, imageView,
          filterImageView, textView, blTextView);
    }
    // getResourceName converts the failing id into its resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
