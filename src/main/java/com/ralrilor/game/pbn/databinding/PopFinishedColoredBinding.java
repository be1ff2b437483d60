/*
 * Wraps pop_finished_colored, rooted at a ConstraintLayout. inflate hands the inflated root to
 * bind, which casts it and then looks up four children by ID in order. If one is absent it throws
 * a NullPointerException naming the first one it cannot find. The root is passed to the
 * constructor twice, as rootView and as root, and only rootView is stored.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class PopFinishedColoredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopFinishedColoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageFilterView imgPercent,
      @NonNull ImageFilterView node, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFinishedColoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFinishedColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; the view is attached below when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.pop_finished_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFinishedColoredBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing child can be reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // From here on, each failed lookup breaks out with id naming that view, for example
      // R.id.node if imgPercent was found but node was not.
      id = R.id.imgPercent;
      ImageFilterView imgPercent = ViewBindings.findChildViewById(rootView, id);
      if (imgPercent == null) {
        break missingId;
      }

      id = R.id.node;
      ImageFilterView node = ViewBindings.findChildViewById(rootView, id);
      if (node == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      return new PopFinishedColoredBinding((ConstraintLayout) rootView, root, imgPercent, node,
          text, tvPercent);
    }
    // getResourceName turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
