/*
 * Binds a loading indicator layout: a LinearLayout root that contains a ProgressBar. inflate
 * creates the view, and bind checks that the progress bar is present before wrapping the root.
 * Only the root is kept in a field.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLoadingProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public VideoLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar videoLoadingProgressBar,
      @NonNull LinearLayout videoLoadingProgress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLoadingProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // The progress bar is found through the platform's android.R.id.progress, so the layout must
      // give it that framework id rather than one defined by the app.
      id = android.R.id.progress;
      ProgressBar videoLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingProgressBar == null) {
        break missingId;
      }

      // The root doubles as videoLoadingProgress; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout videoLoadingProgress = (LinearLayout) rootView;

      return new VideoLoadingProgressBinding((LinearLayout) rootView, videoLoadingProgressBar,
          videoLoadingProgress);
    }
    // With only one lookup, reaching this line always means the progress bar is absent, and the
    // resource name is reported under the android package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
