/*
 * Wraps a layout whose ConstraintLayout root holds a single required SceneView. inflate ends in
 * bind, and bind either returns a binding with both views or throws a NullPointerException that
 * names the missing id.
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

import com.ralrilor.game.pbn.modules.journey.widget.SceneView;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SceneView sceneView;

  /**
   * Stores the root and the scene view without checks; bind is the path that guarantees both come
   * from the same tree.
   */
  public FragmentSceneBinding(@NonNull ConstraintLayout rootView, @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558672, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break here always reports the SceneView's id.
    missingId: {
      id = 2131363557;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentSceneBinding((ConstraintLayout) rootView, sceneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
