/*
 * Binds the layout_team_exception layout by checking for an icon, a Guideline, a title and an
 * exception-info text below a ConstraintLayout root. It then returns a binding around that root.
 * Both inflate overloads delegate to bind for these checks.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutTeamExceptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutTeamExceptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Guideline line, @NonNull TextView title, @NonNull TextView tvExceptionInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is only consulted for layout params while inflating; attaching is done by
   * addView, which requires parent when attachToParent is true.
   */
  @NonNull
  public static LayoutTeamExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamExceptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The guideline id is the constant from the com.noober.background library's R class, while
      // the icon, title and info ids come from the app's R.
      id = com.noober.background.R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_exception_info;
      TextView tvExceptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionInfo == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the inflated root has another
      // type.
      return new LayoutTeamExceptionBinding((ConstraintLayout) rootView, icon, line, title,
          tvExceptionInfo);
    }
    // If both title and tv_exception_info are absent, only title is reported, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
