/*
 * Binds a ConstraintLayout-rooted failure layout to typed fields. inflate creates the tree and
 * hands its root to bind, which checks three required children in order and then calls the
 * constructor; the first absent child aborts with a NullPointerException naming its id.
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

import com.ralrilor.game.pbn.R;

public final class LayoutMatchgameLoadfailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A TextView, so callers attach click handling to a text widget under the id retry_button.
     */
    @NonNull
    public final TextView retryButton;

    /**
     * Assigns rootView, container and retryButton without null checks; the annotations are not
     * enforced at run time.
     */
    public LayoutMatchgameLoadfailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.container = container;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMatchgameLoadfailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMatchgameLoadfailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes the inflater return the layout root that bind needs; the parent only
        // contributes layout params, and attachToParent true requires it to be non-null.
        View root = inflater.inflate(R.layout.layout_matchgame_loadfail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMatchgameLoadfailBinding bind(@NonNull View rootView) {
        // Breaking out of this block reports the id of the first missing view.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The title is looked up under fail_title_text; a layout lacking it stops binding
            // here, before retry_button is checked.
            id = R.id.fail_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.retry_button;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new LayoutMatchgameLoadfailBinding((ConstraintLayout) rootView, container,
                    iconImage, titleText, retryButton);
        }
        // id holds whichever lookup broke; for example, a missing retry_button yields a message
        // naming retry_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
