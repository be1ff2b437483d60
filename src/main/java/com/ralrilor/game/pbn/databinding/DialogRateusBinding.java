/*
 * Binds a dialog layout whose root is a ConstraintLayout, checking that two images, a nested
 * BLConstraintLayout and three text views exist. inflate creates the tree and passes the root to
 * bind, which checks the children in a fixed order and throws naming the first one missing. Only
 * the root is stored, so callers reach the children through getRoot.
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

import com.noober.background.view.BLConstraintLayout;

public final class DialogRateusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind invokes this only once all six lookups return non-null views.
     */
    public DialogRateusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
                               @NonNull ImageView imageView2,
                               @NonNull BLConstraintLayout contentLayout,
                               @NonNull TextView titleText, @NonNull TextView messageText,
                               @NonNull TextView actionText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added to parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(2131558605, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateusBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // A failed lookup breaks out with id naming that view, so the exception identifies the
        // first one missing.
        missingId: {
            id = 2131362616;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131362813;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // This child must be a BLConstraintLayout, while the root only needs to be a
            // ConstraintLayout or a subclass.
            id = 2131362980;
            BLConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364162;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364288;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131364289;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The root cast accepts any ConstraintLayout subclass, including the BL variant.
            return new DialogRateusBinding((ConstraintLayout) rootView, imageView1, imageView2,
                    contentLayout, titleText, messageText, actionText);
        }
        // getResourceName renders the missing id as a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
