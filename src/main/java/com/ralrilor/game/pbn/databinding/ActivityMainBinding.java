/*
 * Gives typed, final references to the views of the main screen, found by resource id under one
 * ConstraintLayout root. inflate creates the hierarchy and hands its root to bind, and a caller
 * that already holds an inflated root can call bind directly. bind checks 23 required children in
 * a fixed order and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Fields are set once in the
 * constructor, and getRoot returns the root so the caller can display or attach it.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; every other field holds a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLTextView blTextView;

  @NonNull
  public final BLView blViewFour;

  @NonNull
  public final BLView blViewOne;

  @NonNull
  public final BLView blViewThree;

  @NonNull
  public final BLView blViewTwo;

  @NonNull
  public final ImageFilterView imageFilterFour;

  @NonNull
  public final ImageFilterView imageFilterOne;

  @NonNull
  public final ImageFilterView imageFilterThree;

  @NonNull
  public final ImageFilterView imageFilterTwo;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewTwo;

  /**
   * Receives the views in the order bind looks them up and copies the references into the fields
   * by name, so the field order above need not match the argument order. Nothing here checks for
   * null, because bind has already done so.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Space spaceOne,
      @NonNull Space spaceTwo, @NonNull Space spaceThree, @NonNull Space spaceFour,
      @NonNull ImageFilterView imageFilterOne, @NonNull BLView blViewOne,
      @NonNull ImageFilterView imageFilterTwo, @NonNull BLView blViewTwo,
      @NonNull ImageFilterView imageFilterThree, @NonNull BLView blViewThree,
      @NonNull ImageFilterView imageFilterFour, @NonNull BLView blViewFour,
      @NonNull TextView textViewOne, @NonNull TextView textViewTwo, @NonNull TextView textViewThree,
      @NonNull TextView textViewFour, @NonNull BLTextView blTextView, @NonNull BLView blViewFifth,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree,
      @NonNull View viewFour, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.blTextView = blTextView;
    this.blViewFour = blViewFour;
    this.blViewOne = blViewOne;
    this.blViewThree = blViewThree;
    this.blViewTwo = blViewTwo;
    this.imageFilterFour = imageFilterFour;
    this.imageFilterOne = imageFilterOne;
    this.imageFilterThree = imageFilterThree;
    this.imageFilterTwo = imageFilterTwo;
    this.pager = pager;
    this.textViewFour = textViewFour;
    this.textViewOne = textViewOne;
    this.textViewThree = textViewThree;
    this.textViewTwo = textViewTwo;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  /**
   * Returns the same object bind received, which is what a caller hands to setContentView or adds
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and stays unattached, so
   * the caller must place it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation and is attached to by hand afterwards;
   * when attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; with true it would return
    // parent, which bind would then treat as the layout root.
    View root = inflater.inflate(2131558462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout and every id below exists somewhere beneath it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each null result breaks out of this block; the block's last statement returns, so control
    // reaches the code after it only through a break.
    missingId: {
      id = 2131362460;
      // findChildViewById is generic, so the assignment casts the found view to Space; a view of
      // another class under this id throws ClassCastException instead of returning null.
      Space spaceOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceOne == null) {
        break missingId;
      }

      id = 2131362461;
      Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = 2131362463;
      Space spaceThree = ViewBindings.findChildViewById(rootView, id);
      if (spaceThree == null) {
        break missingId;
      }

      id = 2131362464;
      Space spaceFour = ViewBindings.findChildViewById(rootView, id);
      if (spaceFour == null) {
        break missingId;
      }

      id = 2131362644;
      ImageFilterView imageFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterOne == null) {
        break missingId;
      }

      id = 2131362646;
      BLView blViewOne = ViewBindings.findChildViewById(rootView, id);
      if (blViewOne == null) {
        break missingId;
      }

      id = 2131362671;
      ImageFilterView imageFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterTwo == null) {
        break missingId;
      }

      id = 2131362672;
      BLView blViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (blViewTwo == null) {
        break missingId;
      }

      id = 2131362687;
      ImageFilterView imageFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterThree == null) {
        break missingId;
      }

      id = 2131362688;
      BLView blViewThree = ViewBindings.findChildViewById(rootView, id);
      if (blViewThree == null) {
        break missingId;
      }

      id = 2131362766;
      ImageFilterView imageFilterFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterFour == null) {
        break missingId;
      }

      id = 2131362767;
      BLView blViewFour = ViewBindings.findChildViewById(rootView, id);
      if (blViewFour == null) {
        break missingId;
      }

      id = 2131363895;
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = 2131363938;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = 2131363957;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = 2131364067;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = 2131364072;
      BLTextView blTextView = ViewBindings.findChildViewById(rootView, id);
      if (blTextView == null) {
        break missingId;
      }

      id = 2131364389;
      BLView blViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (blViewFifth == null) {
        break missingId;
      }

      id = 2131364406;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = 2131364407;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = 2131364410;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = 2131364425;
      View viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = 2131364464;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast here fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, spaceOne, spaceTwo, spaceThree,
          spaceFour, imageFilterOne, blViewOne, imageFilterTwo, blViewTwo, imageFilterThree,
          blViewThree, imageFilterFour, blViewFour, textViewOne, textViewTwo, textViewThree,
          textViewFour, blTextView, blViewFifth, viewOne, viewTwo, viewThree, viewFour, pager);
    }
    // Turns the int back into its package:type/entry resource name; since id is updated before
    // each lookup, a failure at the fifth lookup reports the fifth id even though the first four
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
