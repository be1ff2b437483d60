/*
 * Wraps dialog_recommend without binding any child views by id; the binding holds only the root
 * ConstraintLayout. Both inflate overloads end in bind, which performs just a cast.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrilor.game.pbn.R;

/**
 * Binding for dialog_recommend.
 */
public final class DialogRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private DialogRecommendBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root is returned itself. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendBinding bind(@NonNull View rootView) {
    // No lookups run here, so the missing-view exception never occurs. The only failure is
    // ClassCastException when the view is not a ConstraintLayout. Any ConstraintLayout is
    // accepted, whether or not it came from this layout.
    return new DialogRecommendBinding((ConstraintLayout) rootView);
  }
}
