/*
 * Gives typed access to the views of a layout whose top element is a ConstraintLayout. inflate
 * creates the layout from a fixed resource id and hands its root to bind. bind checks nine child
 * ids in a fixed order and, when all are present, passes the found views to the constructor; the
 * first absent one ends the lookup with an exception.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.common.svg.SvgView;

public final class ActivityJourneySceneListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View overlay;

  /**
   * Arguments arrive in the order bind looks them up, since bind passes them positionally.
   */
  public ActivityJourneySceneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView,
      @NonNull ImageView image, @NonNull ImageFilterView shopCoins, @NonNull RecyclerView recyclerView,
      @NonNull SvgView shopTitle, @NonNull TextView shopTip, @NonNull View overlay) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneySceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view detached; the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneySceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new layout rather than the
    // parent, which bind relies on; a given parent still supplies layout parameters.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneySceneListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set to the id just tried, so the throw below reports
    // that view and the ids after it are never looked up.
    missingId: {
      id = 2131362206;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131362257;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = 2131362258;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362711;
      // The view found under this id must be an ImageFilterView or a subclass, or the assignment
      // throws ClassCastException.
      ImageFilterView shopCoins = ViewBindings.findChildViewById(rootView, id);
      if (shopCoins == null) {
        break missingId;
      }

      id = 2131363524;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363741;
      SvgView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      id = 2131364291;
      TextView shopTip = ViewBindings.findChildViewById(rootView, id);
      if (shopTip == null) {
        break missingId;
      }

      id = 2131364442;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's top element is not a
      // ConstraintLayout.
      return new ActivityJourneySceneListBinding((ConstraintLayout) rootView, firstView, secondView,
          thirdView, image, shopCoins, recyclerView, shopTitle, shopTip, overlay);
    }
    // getResourceName returns the package:type/entry form and throws Resources.NotFoundException
    // for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
