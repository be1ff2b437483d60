/*
 * Turns the activity_publish_layout resource into a holder for its ConstraintLayout root and the
 * RecyclerView with ID rv_tag_list. The inflate overloads build the view tree and pass it to bind,
 * which looks up that child and either builds the holder or throws. Because the constructor is
 * private and bind throws rather than pass a null, a holder never has a null field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

/**
 * Binding for activity_publish_layout.
 */
public final class ActivityPublishLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTagList;

  private ActivityPublishLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTagList) {
    this.rootView = rootView;
    this.rvTagList = rvTagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the lookup leave early; after a break, id still holds the ID that
    // was not found, and the lines after the block turn it into the error message.
    missingId: {
      id = R.id.rv_tag_list;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityPublishLayoutBinding((ConstraintLayout) rootView, rvTagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
