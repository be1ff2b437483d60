/*
 * Binds the activity_web_layout layout, whose ConstraintLayout root contains a ProgressWebView and
 * a toolbar container, to typed fields. Both inflate overloads end in bind, which resolves five
 * child IDs in order and throws naming the first one it cannot find.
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
import com.ralrilor.game.pbn.modules.webview.widget.ProgressWebView;

public final class ActivityWebLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final TextView titleText;

  public ActivityWebLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TextView titleView, @NonNull ProgressWebView webView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.webView = webView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching is done separately so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.activity_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLayoutBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The backButton variable and field come from the backImage ID, so the field name does not
      // match the ID.
      id = R.id.backImage;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This ID constant is read from another package's R class rather than this app's;
      // findChildViewById matches whatever int it holds.
      id = com.smaato.sdk.R.id.webView;
      // findChildViewById is generic, so the assignment casts; a view of another class under this
      // ID fails with ClassCastException.
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityWebLayoutBinding((ConstraintLayout) rootView, backButton, toolbarContainer,
          titleView, webView, titleText);
    }
    // For example, if the toolbar container is absent, id still holds R.id.toolbarContainer and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
