/*
 * Binds the layout_daily_challenge_loadfail layout. bind uses the root itself as contentLayout and
 * then requires four children in order: three found by literal ids and one by R.id.title_text. The
 * first child it cannot find raises a NullPointerException naming that id. The binding keeps the
 * root, contentLayout, iconImage and tvTitle.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class LayoutDailyChallengeLoadfailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Set from the second lookup in bind, the one after daclbleft, so this image is the view at that
   * literal id.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tvTitle;

  public LayoutDailyChallengeLoadfailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView daclbleft,
      @NonNull ImageView iconImage, @NonNull TextView messageText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyChallengeLoadfailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyChallengeLoadfailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_daily_challenge_loadfail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyChallengeLoadfailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast happens before any child lookup, so a non-ConstraintLayout root fails with
      // ClassCastException regardless of which children exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362711;
      ImageView daclbleft = ViewBindings.findChildViewById(rootView, id);
      if (daclbleft == null) {
        break missingId;
      }

      id = 2131362733;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Held as messageText but searched by R.id.title_text, so if it is absent the error message
      // names title_text.
      id = R.id.title_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364305;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is passed twice, as rootView and as
      // contentLayout.
      return new LayoutDailyChallengeLoadfailBinding((ConstraintLayout) rootView, contentLayout,
          daclbleft, iconImage, messageText, tvTitle);
    }
    // id still holds the failed lookup. For example, if only tvTitle is absent, the message names
    // the resource behind its literal id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
