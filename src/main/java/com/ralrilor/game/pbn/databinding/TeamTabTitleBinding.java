/*
 * Binds a single team tab title: a LinearLayout root that holds an image and a text view. inflate
 * creates the view from a layout resource and hands it to bind. bind checks that the image and the
 * text child both exist and reuses the root as the tab layout. Only the root is stored in a field.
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

import com.talvirio.sdk.R;

public final class TeamTabTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TeamTabTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout teamTabLayout, @NonNull TextView teamTabText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558983, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamTabTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the imported com.talvirio.sdk.R, so the layout must reference that same
      // id resource.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The tab layout is the root itself, so it needs no lookup; the cast throws
      // ClassCastException if the root is some other view type.
      LinearLayout teamTabLayout = (LinearLayout) rootView;

      // Reached only after the image was found. If both children are absent, the image's id is the
      // one reported, because the search stops at the first null.
      id = 2131363726;
      TextView teamTabText = ViewBindings.findChildViewById(rootView, id);
      if (teamTabText == null) {
        break missingId;
      }

      return new TeamTabTitleBinding((LinearLayout) rootView, image, teamTabLayout, teamTabText);
    }
    // getResourceName resolves ids from this app or from the imported library R class, and the
    // message shows whichever package owns the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
