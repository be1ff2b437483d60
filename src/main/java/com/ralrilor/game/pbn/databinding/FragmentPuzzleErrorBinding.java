/*
 * Binds the fragment_puzzle_error layout, whose root must be a ConstraintLayout, to four child
 * views found by id. Four more fields are aliases for those same views under other names. bind
 * casts the root, looks up each id, and stops at the first one missing with a NullPointerException
 * that names it. Otherwise it passes the root and views to the constructor, which fills both sets
 * of fields.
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

public final class FragmentPuzzleErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivError;

  /**
   * The view comes from R.id.retry_button, not from an id matching the field's name.
   */
  @NonNull
  public final ImageFilterView ivRetry;

  @NonNull
  public final TextView tvError;

  /**
   * This BLTextView is found under R.id.back_btn. The lookup is typed, so the layout must use
   * BLTextView or a subclass for that id.
   */
  @NonNull
  public final BLTextView tvNext;

  /** The close view (back_btn), as the error page names it. */
  @NonNull
  public final View actionButton;

  /** The retry view (retry_button). */
  @NonNull
  public final View errorIcon;

  /** The failure text. */
  @NonNull
  public final TextView errorMessage;

  /** The failure picture. */
  @NonNull
  public final ImageView retryButton;

  /**
   * clError receives the root itself, cast in bind, not a separate child view. Each child view
   * parameter is assigned to two fields.
   */
  public FragmentPuzzleErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clError, @NonNull ImageView ivError,
      @NonNull ImageFilterView ivRetry, @NonNull TextView tvError,
      @NonNull BLTextView tvNext) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivRetry = ivRetry;
    this.tvError = tvError;
    this.tvNext = tvNext;
    // Each alias refers to the same object as one field above: actionButton is tvNext, errorIcon
    // is ivRetry, errorMessage is tvError and retryButton is ivError. Changing a view through
    // either name changes the one shared view.
    this.actionButton = tvNext;
    this.errorIcon = ivRetry;
    this.errorMessage = tvError;
    this.retryButton = ivError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_puzzle_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleErrorBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child id is present.
    ConstraintLayout clError = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ImageFilterView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.back_btn;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // rootView is cast here a second time, so the rootView and clError arguments are the same
      // object.
      return new FragmentPuzzleErrorBinding((ConstraintLayout) rootView, clError, ivError, ivRetry,
          tvError, tvNext);
    }
    // This line is reached only through a break, so id is the first of the four ids that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
