/*
 * Binds a dialog layout with a ConstraintLayout root that holds a content container, a close icon,
 * two linear rows and three texts. inflate builds the layout and passes its root to bind. bind
 * checks seven children in a fixed order and either returns the binding or throws, naming the
 * first absent id. The binding exposes the close icon, the cancel and confirm texts and textView2;
 * the containers and rows are checked but not kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogMatchgameGiveupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView giveupDialogClose;

  @NonNull
  public final TextView textView2;

  /**
   * content, actionLayout and buttonLayout must exist for bind to succeed, yet only the root, the
   * close icon and the three texts are stored.
   */
  public DialogMatchgameGiveupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView giveupDialogClose,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.giveupDialogClose = giveupDialogClose;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchgameGiveupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchgameGiveupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the dialog root; attaching
    // happens below, and then parent must not be null.
    View root = inflater.inflate(2131558590, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchgameGiveupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362135;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This id comes from a library R class, and other dialog bindings here use the same constant
      // for their close icon. That works because each lookup is limited to the children of its own
      // root.
      id = R.id.iv_close;
      ImageView giveupDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (giveupDialogClose == null) {
        break missingId;
      }

      id = 2131363030;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363077;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131363912;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131364153;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The same id value is the cancel text in DialogMatchgameFailBinding. Each binding searches
      // only the layout it is given, so these are different views.
      id = 2131364304;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The binding is built only when all seven lookups succeed, so every @NonNull field holds a
      // real view.
      return new DialogMatchgameGiveupBinding((ConstraintLayout) rootView, content,
          giveupDialogClose, actionLayout, buttonLayout, cancelText, confirmText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
