/*
 * Binds activity_notify_setting: inflate builds the tree, and bind finds four required children by
 * id in a fixed order, then passes them with the ConstraintLayout root to the constructor, which
 * keeps them in final fields. If a child is missing, bind throws a NullPointerException naming the
 * first absent id, and no binding is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView btnGoBack;

  /**
   * Takes views in bind's lookup order. Both ImageView parameters share a type, so swapping them
   * would compile but would wire btnGoBack to the wrong view.
   */
  public ActivityNotifySettingBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull ImageView btnGoBack) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.btnGoBack = btnGoBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For example, if btn_go_back is absent, the
    // first three lookups pass and the message names btn_go_back.
    missingId: {
      // A view of the wrong class under this id throws a ClassCastException at the assignment
      // instead of being treated as missing.
      id = 2131362530;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363536;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364222;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.btn_go_back;
      ImageView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityNotifySettingBinding((ConstraintLayout) rootView, imageView, recyclerView,
          textView, btnGoBack);
    }
    // Reached only through a break. The resource name of the failed id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
