/*
 * Binds a progress-style card layout with nine required children under a root RelativeLayout. Both
 * inflate overloads inflate one fixed layout resource and finish in bind. bind checks each child
 * in a fixed order before it calls the twelve-argument constructor. If any child is missing, bind
 * throws a NullPointerException that names the first absent child, so the layout must provide
 * every id listed here.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

/**
 * Instances only come out of bind, after all nine child lookups have succeeded and the root has
 * been cast to RelativeLayout.
 */
public final class NotifyContinueCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public NotifyContinueCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconPathLeft, @NonNull ImageView iconPathRight,
      @NonNull ImageView iconProgressContent, @NonNull LinearLayout layoutCardBottom,
      @NonNull LinearLayout layoutCardTop, @NonNull ImageView progress,
      @NonNull RelativeLayout rootViewContent, @NonNull TextView tvAchieveName,
      @NonNull TextView tvProgressMax, @NonNull TextView tvProgressMin) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyContinueCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, without a parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyContinueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only builds layout params
    // from parent. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(2131558940, parent, false);
    // This requires a non-null parent whenever attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyContinueCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each first sets id. A break therefore leaves id on the
    // first missing view, and no later lookup runs.
    missingId: {
      id = 2131362602;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView iconPathLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconPathLeft == null) {
        break missingId;
      }

      id = 2131362684;
      ImageView iconPathRight = ViewBindings.findChildViewById(rootView, id);
      if (iconPathRight == null) {
        break missingId;
      }

      id = 2131362783;
      ImageView iconProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (iconProgressContent == null) {
        break missingId;
      }

      id = 2131363038;
      LinearLayout layoutCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBottom == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout layoutCardTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardTop == null) {
        break missingId;
      }

      // This id comes from the imported R class, while most other lookups use literal integer ids.
      // findChildViewById treats both the same way, as plain ints.
      id = R.id.progress_bar;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root doubles as this view, with no lookup. If rootView is not a RelativeLayout, this
      // cast throws before the remaining three text lookups run.
      RelativeLayout rootViewContent = (RelativeLayout) rootView;

      id = 2131363912;
      TextView tvAchieveName = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveName == null) {
        break missingId;
      }

      id = 2131364140;
      TextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = 2131364291;
      TextView tvProgressMin = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMin == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root is passed both as the
      // binding's root and as rootViewContent.
      return new NotifyContinueCardBinding((RelativeLayout) rootView, icon, iconPathLeft,
          iconPathRight, iconProgressContent, layoutCardBottom, layoutCardTop, progress,
          rootViewContent, tvAchieveName, tvProgressMax, tvProgressMin);
    }
    // For example, if the first eight lookups succeed and 2131364140 returns null, the message
    // ends with that id's resource name, and 2131364291 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
