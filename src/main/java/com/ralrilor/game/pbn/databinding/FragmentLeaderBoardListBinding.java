/*
 * Connects the views of a layout inflated from a fixed resource id to a page state view, a
 * RecyclerView, two text views, four plain views and two ViewStubs, under a ConstraintLayout root.
 * inflate creates the root and may attach it, and bind then finds each child by id in a fixed
 * order. A missing child ends bind with an exception naming its resource; otherwise all ten
 * children are passed to the constructor and stored as fields.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrilor.game.pbn.R;
import com.ralrilor.game.pbn.widget.PageStateView;

public final class FragmentLeaderBoardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNone;

  /**
   * viewFooter and viewHeader are plain views looked up under their own ids, separate from the two
   * stubs below.
   */
  @NonNull
  public final View viewFooter;

  @NonNull
  public final View viewHeader;

  /**
   * The stubs are held as found at bind time; a ViewStub removes itself from its parent when
   * inflated, so these references do not lead to the inflated content.
   */
  @NonNull
  public final ViewStub viewStubFooter;

  @NonNull
  public final ViewStub viewStubHeader;

  @NonNull
  public final View viewInfoBg;

  @NonNull
  public final View viewInfoLogo;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Takes the ten children in bind's lookup order after the root and stores each unchanged.
   */
  public FragmentLeaderBoardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageStateView pageStateView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNone, @NonNull View viewFooter, @NonNull View viewHeader,
      @NonNull ViewStub viewStubFooter, @NonNull ViewStub viewStubHeader,
      @NonNull View viewInfoBg, @NonNull View viewInfoLogo, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.pageStateView = pageStateView;
    this.recyclerView = recyclerView;
    this.tvNone = tvNone;
    this.viewFooter = viewFooter;
    this.viewHeader = viewHeader;
    this.viewStubFooter = viewStubFooter;
    this.viewStubHeader = viewStubHeader;
    this.viewInfoBg = viewInfoBg;
    this.viewInfoLogo = viewInfoLogo;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root view, which bind requires.
    View root = inflater.inflate(2131558664, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root with all ten children present; any absent child makes bind
   * throw instead of returning.
   */
  @NonNull
  public static FragmentLeaderBoardListBinding bind(@NonNull View rootView) {
    // Lookups break out of the block on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup; for example, if pageStateView and recyclerView are
      // found but tvNone is not, id still holds tvNone's id when the block is left.
      id = 2131363434;
      PageStateView pageStateView = ViewBindings.findChildViewById(rootView, id);
      if (pageStateView == null) {
        break missingId;
      }

      id = 2131363486;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364004;
      TextView tvNone = ViewBindings.findChildViewById(rootView, id);
      if (tvNone == null) {
        break missingId;
      }

      id = 2131364418;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = 2131364419;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = 2131364468;
      // Binding a root on which this stub was already inflated can end here, because an inflated
      // stub is no longer in the view hierarchy.
      ViewStub viewStubFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewStubFooter == null) {
        break missingId;
      }

      id = 2131364469;
      ViewStub viewStubHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHeader == null) {
        break missingId;
      }

      // These last three ids come from the app's generated R class instead of being written
      // inline, and they follow the same missing-view path.
      id = R.id.view_info_bg;
      View viewInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoBg == null) {
        break missingId;
      }

      id = R.id.view_info_logo;
      View viewInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoLogo == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentLeaderBoardListBinding((ConstraintLayout) rootView, pageStateView,
          recyclerView, tvNone, viewFooter, viewHeader, viewStubFooter, viewStubHeader, viewInfoBg,
          viewInfoLogo, tvInfoTitle);
    }
    // Converts the numeric id into its resource name for the message, so no binding with a null
    // field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
