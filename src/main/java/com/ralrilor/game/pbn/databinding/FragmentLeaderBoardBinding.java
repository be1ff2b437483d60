/*
 * Connects the views of a layout inflated from a fixed resource id to four text views, three plain
 * views and a ViewPager2, under a ConstraintLayout root. inflate creates the root and optionally
 * attaches it, then bind looks up each child in order and throws with the name of the first one
 * that is absent. Every view bind finds is passed to the constructor and stored, so the parameters
 * and the fields match one for one.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentLeaderBoardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirst2;

  @NonNull
  public final TextView tvFirst3;

  @NonNull
  public final TextView tvName;

  /**
   * The three viewFirst fields are typed as plain View, so their lookups accept a view of any
   * class under those ids.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewFirst2;

  @NonNull
  public final View viewFirst3;

  /**
   * The lookup result is cast to ViewPager2, so a view of a different class under this id fails
   * with a ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in bind's lookup order and each is stored unchanged.
   */
  public FragmentLeaderBoardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFirst,
      @NonNull TextView tvFirst2, @NonNull TextView tvFirst3, @NonNull TextView tvName,
      @NonNull View viewFirst, @NonNull View viewFirst2, @NonNull View viewFirst3,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvFirst = tvFirst;
    this.tvFirst2 = tvFirst2;
    this.tvFirst3 = tvFirst3;
    this.tvName = tvName;
    this.viewFirst = viewFirst;
    this.viewFirst2 = viewFirst2;
    this.viewFirst3 = viewFirst3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; attachToParent then adds
    // it by hand and requires parent to be non-null.
    View root = inflater.inflate(2131558663, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all eight children listed below; the first one that cannot be found ends
   * the method with an exception.
   */
  @NonNull
  public static FragmentLeaderBoardBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the right view; for example, if tvFirst
      // through tvName are found but viewFirst is not, id holds viewFirst's id when the block is
      // left.
      id = 2131364025;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = 2131364026;
      TextView tvFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst2 == null) {
        break missingId;
      }

      id = 2131364336;
      TextView tvFirst3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst3 == null) {
        break missingId;
      }

      id = 2131364337;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364442;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131364443;
      View viewFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst2 == null) {
        break missingId;
      }

      id = 2131364444;
      View viewFirst3 = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst3 == null) {
        break missingId;
      }

      id = 2131364463;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast to
      // ConstraintLayout here.
      return new FragmentLeaderBoardBinding((ConstraintLayout) rootView, tvFirst, tvFirst2, tvFirst3,
          tvName, viewFirst, viewFirst2, viewFirst3, viewPager);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
