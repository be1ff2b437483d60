/*
 * Holds typed references to the children of the activity_artist layout. inflate inflates the
 * layout without attaching it, adds it to the parent if asked, and passes the root to bind. bind
 * looks up nine required children by id inside one labeled block and wraps the two included
 * layouts in their own binding classes. It then either returns the holder or throws a
 * NullPointerException naming the first missing id.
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
import com.ralrilor.game.pbn.widget.CircleProgress;

/**
 * Class representing a strongly-typed bindings of the layout.
 */
public final class ActivityArtistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LoadingThemeBinding loadingTheme;

  @NonNull
  public final LayoutNetworkErrorBinding networkError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Stores the given views as they are and checks nothing itself; bind is where the presence of
   * each view is verified.
   */
  public ActivityArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress progress, @NonNull ImageView avatarImage,
      @NonNull LoadingThemeBinding loadingTheme, @NonNull LayoutNetworkErrorBinding networkError,
      @NonNull RecyclerView recyclerView, @NonNull TextView nameText,
      @NonNull TextView countText, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.progress = progress;
    this.avatarImage = avatarImage;
    this.loadingTheme = loadingTheme;
    this.networkError = networkError;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.countText = countText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to use
   * @param parent   the view group to add the bindings to
   * @param attachToParent whether to add the bindings to the parent view group
   * @return the bindings
   */
  @NonNull
  public static ActivityArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root instead of
    // the parent, so bind gets the ConstraintLayout it casts. The parent is still passed so the
    // root's layout params are built for that parent.
    View root = inflater.inflate(R.layout.activity_artist, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is used directly here, so it must not be null in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the bindings for the layout.
   *
   * @param inflater the layout inflater to inflate the bindings for
   * @return the inflated bindings
   */
  @NonNull
  public static ActivityArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element are not applied to
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given view to the bindings of this layout.
   *
   * @param rootView the view to bind
   * @return the bound bindings
   * @throws NullPointerException if the view is null
   */
  @NonNull
  public static ActivityArtistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, when a lookup returns null and break leaves the
    // labeled block, id still holds the failed id and the code after the block can report it.
    missingId: {
      id = 2131362120;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131362602;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363086;
      View loadingTheme = ViewBindings.findChildViewById(rootView, id);
      if (loadingTheme == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding, and the holder keeps that binding object
      // rather than the raw view.
      LoadingThemeBinding binding_loadingTheme = LoadingThemeBinding.bind(loadingTheme);

      id = 2131363090;
      View networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_networkError = LayoutNetworkErrorBinding.bind(networkError);

      id = 2131363531;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364142;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364291;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364391;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131364436;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is some other type.
      return new ActivityArtistBinding((ConstraintLayout) rootView, progress, avatarImage,
          binding_loadingTheme, binding_networkError, recyclerView, nameText, countText, dividerTop,
          dividerBottom);
    }
    // getResourceName turns the int into a name of the form package:type/entry, so the message
    // names the missing view instead of a bare number. An id unknown to the resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
