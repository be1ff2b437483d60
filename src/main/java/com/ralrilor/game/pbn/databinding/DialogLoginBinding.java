/*
 * Binds the login dialog layout, whose root is a ConstraintLayout. inflate creates the view tree
 * and passes it to bind, which verifies 13 required children in a fixed order. If all are present,
 * bind builds a binding that keeps only the root view; otherwise it throws with the resource name
 * of the first absent id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

/**
 * Only getRoot exposes a view; the children checked in bind have no fields, so code using this
 * binding finds them on the root itself.
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes all 13 views bind found, in lookup order, and keeps only rootView; the rest only show
   * that they were present at bind time.
   */
  public DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull BLImageView layoutClose, @NonNull BLLinearLayout firstLoginBt,
      @NonNull LinearLayout llSignIn, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView secondLoginBt,
      @NonNull TextView thirdLoginBt, @NonNull TextView tvAccountAndSecurity,
      @NonNull BLView fourthLine, @NonNull BLView mainLine) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(2131558586, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Every lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first absent view: breaking here leaves id on that view's id, skips the
    // constructor, and lands on the throw below.
    missingId: {
      id = 2131362677;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362703;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362745;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131362807;
      // The lookup casts to each declared type, so a different view class under the same id fails
      // with ClassCastException instead of the missing-view message.
      BLImageView layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = 2131363026;
      BLLinearLayout firstLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (firstLoginBt == null) {
        break missingId;
      }

      id = 2131363030;
      LinearLayout llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      // The same id value is also looked up by the journey dialog bindings; resource ids are
      // app-wide, so one id name can appear in several layouts.
      id = 2131363912;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131363946;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363980;
      AppCompatTextView secondLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (secondLoginBt == null) {
        break missingId;
      }

      id = 2131364029;
      TextView thirdLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBt == null) {
        break missingId;
      }

      id = 2131364033;
      TextView tvAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAndSecurity == null) {
        break missingId;
      }

      id = 2131364409;
      BLView fourthLine = ViewBindings.findChildViewById(rootView, id);
      if (fourthLine == null) {
        break missingId;
      }

      id = 2131364416;
      BLView mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogLoginBinding((ConstraintLayout) rootView, icon, iconSecond, iconThird,
          layoutClose, firstLoginBt, llSignIn, tvMessage, title, secondLoginBt, thirdLoginBt,
          tvAccountAndSecurity, fourthLine, mainLine);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
