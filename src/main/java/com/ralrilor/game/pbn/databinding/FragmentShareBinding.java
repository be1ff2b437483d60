/*
 * Gives the share screen typed references to its views. The root is a ConstraintLayout that also
 * serves as the container field. Both inflate overloads end in bind, which looks up each required
 * child by id in a fixed order and stops at the first absent one, throwing a NullPointerException
 * with that id's resource name. After every lookup succeeds, the constructor stores the views in
 * final fields. Several field names do not match the id names they are looked up by, so the id
 * used in bind is what decides which view a field holds.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView;

/**
 * Instances come from bind or from a caller passing already found views to the public constructor;
 * the root must be a ConstraintLayout.
 */
public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * The same object as rootView, because bind assigns the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FillColorFrameView fvMark;

  @NonNull
  public final Guideline guidelineView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView shareFaceBookView;

  /**
   * Found under the same id that twitterImage is looked up with, so both fields refer to the one
   * view that lookup returns.
   */
  @NonNull
  public final ImageView shareTwitterView;

  @NonNull
  public final ImageView submitTextView;

  @NonNull
  public final ImageFilterView submitView;

  @NonNull
  public final ImageView submit_view;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final View viewShare;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed only as View and found under the editText id, so callers needing EditText behaviour from
   * it must cast.
   */
  @NonNull
  public final View containerLayout;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FillColorFrameView frameView;

  @NonNull
  public final Guideline glContentTop;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOneColored;

  @NonNull
  public final ImageView ivWatermarkClose;

  @NonNull
  public final LinearLayout llSignContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView shareTextView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ImageView twitterImage;

  /**
   * Stores each argument as-is with no lookups or checks; a direct caller is responsible for
   * passing views from one tree.
   */
  public FragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout container,
      @NonNull EditText editText, @NonNull FrameLayout frameLayout,
      @NonNull FillColorFrameView fvMark, @NonNull Guideline guidelineView, @NonNull View lineView,
      @NonNull ImageView shareFaceBookView, @NonNull ImageView shareTwitterView,
      @NonNull ImageView submitTextView, @NonNull ImageFilterView submitView,
      @NonNull ImageView submit_view, @NonNull LinearLayout llMySelf,
      @NonNull LinearLayout shareLayout, @NonNull NestedScrollView sv, @NonNull TextView textView2,
      @NonNull TextView textView7, @NonNull TextView timeTextView, @NonNull View viewShare,
      @NonNull View bottomView, @NonNull ConstraintLayout clContent, @NonNull View containerLayout, @NonNull TextView descTextView, @NonNull View dividerView, @NonNull FrameLayout flRoot, @NonNull FillColorFrameView frameView, @NonNull Guideline glContentTop, @NonNull ImageView ivClear, @NonNull ImageView ivLogo, @NonNull ImageView ivOneColored, @NonNull ImageView ivWatermarkClose, @NonNull LinearLayout llSignContainer, @NonNull NestedScrollView nestedScrollView, @NonNull TextView shareTextView, @NonNull TextView tvShare, @NonNull ImageView twitterImage) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.container = container;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.fvMark = fvMark;
    this.guidelineView = guidelineView;
    this.lineView = lineView;
    this.shareFaceBookView = shareFaceBookView;
    this.shareTwitterView = shareTwitterView;
    this.submitTextView = submitTextView;
    this.submitView = submitView;
    this.submit_view = submit_view;
    this.shareLayout = shareLayout;
    this.sv = sv;
    this.textView2 = textView2;
    this.textView7 = textView7;
    this.timeTextView = timeTextView;
    this.viewShare = viewShare;
    this.bottomView = bottomView;
    this.clContent = clContent;
    this.containerLayout = containerLayout;
    this.descTextView = descTextView;
    this.dividerView = dividerView;
    this.flRoot = flRoot;
    this.frameView = frameView;
    this.glContentTop = glContentTop;
    this.ivClear = ivClear;
    this.ivLogo = ivLogo;
    this.ivOneColored = ivOneColored;
    this.ivWatermarkClose = ivWatermarkClose;
    this.llSignContainer = llSignContainer;
    this.nestedScrollView = nestedScrollView;
    this.shareTextView = shareTextView;
    this.tvShare = tvShare;
    this.twitterImage = twitterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; an attach, if requested, is a separate addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(2131558673, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws while the root may already be in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out with id left at the id that was not found;
    // only full success returns from inside.
    missingId: {
      id = 2131362135;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      // The cast happens this early, right after the first lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any later view is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362279;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362383;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362406;
      FillColorFrameView fvMark = ViewBindings.findChildViewById(rootView, id);
      if (fvMark == null) {
        break missingId;
      }

      id = 2131362414;
      Guideline guidelineView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = 2131362554;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131362622;
      ImageView shareFaceBookView = ViewBindings.findChildViewById(rootView, id);
      if (shareFaceBookView == null) {
        break missingId;
      }

      // Ids named through R resolve through the R class imported at the top of this file, not
      // necessarily the app's own package R.
      id = R.id.iv_close;
      ImageView shareTwitterView = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitterView == null) {
        break missingId;
      }

      id = 2131362746;
      ImageView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = 2131362776;
      ImageFilterView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      id = 2131362946;
      ImageView submit_view = ViewBindings.findChildViewById(rootView, id);
      if (submit_view == null) {
        break missingId;
      }

      id = 2131363050;
      LinearLayout llMySelf = ViewBindings.findChildViewById(rootView, id);
      if (llMySelf == null) {
        break missingId;
      }

      id = 2131363071;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = 2131363374;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = 2131364226;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364231;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364234;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = 2131364433;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.editText;
      // The field name and the id name differ here; the field holds whichever view carries this
      // id, typed only as View.
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.frame_view;
      FillColorFrameView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.gl_content_top;
      Guideline glContentTop = ViewBindings.findChildViewById(rootView, id);
      if (glContentTop == null) {
        break missingId;
      }

      id = R.id.close_view;
      // Found under close_view although the field is named ivClear; the id, not the name, picks
      // the view.
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_one_colored;
      ImageView ivOneColored = ViewBindings.findChildViewById(rootView, id);
      if (ivOneColored == null) {
        break missingId;
      }

      id = R.id.qrImage;
      // Found under the qrImage id; the field holds that view regardless of its name.
      ImageView ivWatermarkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkClose == null) {
        break missingId;
      }

      id = R.id.ll_sign_container;
      LinearLayout llSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignContainer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.share_text_view;
      TextView shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      // Found under title_text_view, so this field is the title text view of the layout.
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Repeats the lookup done for shareTwitterView with the same id, so it finds the same view
      // again.
      id = R.id.iv_close;
      ImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; container was already set to the root, so
      // rootView and container refer to the same object.
      return new FragmentShareBinding((ConstraintLayout) rootView, clHeader, container, editText,
          frameLayout, fvMark, guidelineView, lineView, shareFaceBookView, shareTwitterView,
          submitTextView, submitView, submit_view, llMySelf, shareLayout, sv, textView2, textView7,
          timeTextView, viewShare, bottomView, clContent, containerLayout, descTextView, dividerView, flRoot, frameView, glContentTop, ivClear, ivLogo, ivOneColored, ivWatermarkClose, llSignContainer, nestedScrollView, shareTextView, tvShare, twitterImage);
    }
    // Reached only through a break; getResourceName builds the message from the last id tried and
    // throws Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
