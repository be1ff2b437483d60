/*
 * Binds the views of a layout whose root is a ConstraintLayout with a preview image, a list and a
 * ShadeColorView. bind looks up four required ids in order, throws on the first one it cannot
 * find, and otherwise builds the binding; both inflate overloads end in bind.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.modules.setting.widget.ShadeColorView;

public final class ActivityShadeColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView previewImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadeColorView shadeColorView;

  /**
   * Copies the views that bind found into final fields; it does no lookups or checks of its own.
   */
  public ActivityShadeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView previewImage, @NonNull RecyclerView recyclerView,
      @NonNull ShadeColorView shadeColorView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.recyclerView = recyclerView;
    this.shadeColorView = shadeColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShadeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShadeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root; attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShadeColorBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its search, so a break leaves id holding the view that was
      // absent.
      id = 2131362602;
      ImageFilterView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363490;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363580;
      ShadeColorView shadeColorView = ViewBindings.findChildViewById(rootView, id);
      if (shadeColorView == null) {
        break missingId;
      }

      id = 2131364224;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityShadeColorBinding((ConstraintLayout) rootView, previewImage, recyclerView,
          shadeColorView, titleText);
    }
    // Turns the leftover id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
