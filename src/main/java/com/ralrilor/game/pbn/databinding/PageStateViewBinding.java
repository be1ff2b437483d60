/*
 * Wraps page_state_view, whose views are inflated straight into a container the caller supplies.
 * inflate adds the layout's views to parent and then binds against parent itself, so rootView is
 * that container. bind finds five required child views by ID and keeps each one in a public field.
 * It throws a NullPointerException naming the first view it cannot find.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class PageStateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView pageStateTv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public PageStateViewBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView pageStateTv, @NonNull TextView tvNext, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pageStateTv = pageStateTv;
    this.tvNext = tvNext;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the views are added to it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so parent is both the attach
    // target and the view that bind searches.
    inflater.inflate(R.layout.page_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PageStateViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a break leaves id at the ID that came back null.
    missingId: {
      id = 2131362711;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.page_state_tv;
      TextView pageStateTv = ViewBindings.findChildViewById(rootView, id);
      if (pageStateTv == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new PageStateViewBinding(rootView, imageView, pageStateTv, tvNext, firstTextView,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
