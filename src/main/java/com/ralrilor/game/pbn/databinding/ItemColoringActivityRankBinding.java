/*
 * Gives typed access to a ranking row built on a LinearLayout: a rank icon, a rank label, a name
 * and a count. inflate builds the tree, bind checks that all four children exist, and the
 * constructor keeps each one in a final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemColoringActivityRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the constructor parameter ivRank, which is the name bind uses for the same view.
   */
  @NonNull
  public final ImageView ivRankIcon;

  /**
   * Holds a TextView despite the iv prefix, so it takes text, not an image.
   */
  @NonNull
  public final TextView ivRankName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * ivRankName, tvName and tvCount are all TextView, so bind must pass them in exactly this order;
   * a swap would compile.
   */
  public ItemColoringActivityRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRank, @NonNull TextView ivRankName, @NonNull TextView tvName,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivRankIcon = ivRank;
    this.ivRankName = ivRankName;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColoringActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColoringActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root, which bind then casts to LinearLayout.
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColoringActivityRankBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131362812;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = 2131364161;
      TextView ivRankName = ViewBindings.findChildViewById(rootView, id);
      if (ivRankName == null) {
        break missingId;
      }

      id = 2131364323;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364324;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The row's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemColoringActivityRankBinding((LinearLayout) rootView, ivRank, ivRankName,
          tvName, tvCount);
    }
    // id holds the id of the lookup that broke out. For example, if tvCount is missing, the first
    // three have passed and the message names tvCount's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
