/*
 * Holds direct references to the views of activity_achievement_hint: a close image, two icon
 * images, three TextViews and a ViewPager2. Both inflate methods end in bind. bind looks each view
 * up by id once and either returns a complete binding or throws, so a constructed instance never
 * has a null field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralrilor.game.pbn.R;

/**
 * Binding for activity_achievement_hint.
 */
public final class ActivityAchievementHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivMagic;

  @NonNull
  public final ImageView ivPrompt;

  @NonNull
  public final TextView tvMagicCount;

  @NonNull
  public final TextView tvPromptCount;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind, with every view already resolved.
   */
  private ActivityAchievementHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull ImageView ivMagic, @NonNull ImageView ivPrompt, @NonNull TextView tvMagicCount, @NonNull TextView tvPromptCount, @NonNull TextView tvUnlock, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.ivMagic = ivMagic;
    this.ivPrompt = ivPrompt;
    this.tvMagicCount = tvMagicCount;
    this.tvPromptCount = tvPromptCount;
    this.tvUnlock = tvUnlock;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so bind always gets the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_achievement_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is absent, the break leaves id
    // naming exactly that view. The checks run in the order shown, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      ImageView ivMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivMagic == null) {
        break missingId;
      }

      id = R.id.iv_prompt;
      ImageView ivPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivPrompt == null) {
        break missingId;
      }

      id = R.id.tv_magic_count;
      TextView tvMagicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicCount == null) {
        break missingId;
      }

      id = R.id.tv_prompt_count;
      TextView tvPromptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptCount == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, not with the missing-id error.
      return new ActivityAchievementHintBinding((ConstraintLayout) rootView, close, ivMagic, ivPrompt, tvMagicCount, tvPromptCount, tvUnlock, viewPager);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/tv_unlock when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
