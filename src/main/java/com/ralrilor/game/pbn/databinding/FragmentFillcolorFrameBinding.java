/*
 * Binds the two FillColorFrameView instances of R.layout.fragment_fillcolor_frame under a
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind, which looks up
 * both ids in turn and builds the binding only when both are found. Otherwise bind throws, naming
 * the first missing id.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView;

public final class FragmentFillcolorFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FillColorFrameView fillColorFrameView;

  /**
   * Found by R.id.fillcolor_frame, while the field above comes from a separate numeric id. Each
   * field holds whatever view carries its own id.
   */
  @NonNull
  public final FillColorFrameView fillcolorFrame;

  public FragmentFillcolorFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillColorFrameView fillColorFrameView,
      @NonNull FillColorFrameView fillcolorFrame) {
    this.rootView = rootView;
    this.fillColorFrameView = fillColorFrameView;
    this.fillcolorFrame = fillcolorFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillcolorFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillcolorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fillcolor_frame, parent, false);
    // Attachment is done after inflating with false, so the inflated root, not the parent, is what
    // reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcolorFrameBinding bind(@NonNull View rootView) {
    // The lookup keeps its id so that a missing view can be reported.
    int id;
    missingId: {
      id = 2131362356;
      FillColorFrameView fillColorFrameView = ViewBindings.findChildViewById(rootView, id);
      if (fillColorFrameView == null) {
        break missingId;
      }

      id = R.id.fillcolor_frame;
      FillColorFrameView fillcolorFrame = ViewBindings.findChildViewById(rootView, id);
      if (fillcolorFrame == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, so a root of another
      // type throws ClassCastException, not the missing-view error.
      return new FragmentFillcolorFrameBinding((ConstraintLayout) rootView, fillColorFrameView,
          fillcolorFrame);
    }
    // The id left over from the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
