/*
 * Binds a dialog layout whose root is a LinearLayout after checking that four children exist.
 * inflate builds the tree and passes its root to bind, which looks the children up in a fixed
 * order and throws naming the first one absent. Only the root is kept as a field, so callers reach
 * the children through getRoot.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

public final class DialogPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind calls this only after all four lookups succeed, so every argument is non-null when it
     * arrives.
     */
    public DialogPreviewBinding(@NonNull LinearLayout rootView,
                                @NonNull LinearLayout banner, @NonNull BLTextView count1,
                                @NonNull TextView likeTextView, @NonNull TextView unlockTextView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the root is added to parent afterward, so
        // parent must then be non-null.
        View root = inflater.inflate(2131558601, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that was missing; a
        // missing count1, for instance, leaves its id and the message reports that resource name.
        missingId: {
            id = 2131362993;
            LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = 2131363800;
            // count1 must be a BLTextView; a plain TextView with this id fails the implicit cast
            // with ClassCastException.
            BLTextView count1 = ViewBindings.findChildViewById(rootView, id);
            if (count1 == null) {
                break missingId;
            }

            id = 2131364131;
            TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
            if (likeTextView == null) {
                break missingId;
            }

            id = 2131364132;
            TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
            if (unlockTextView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new DialogPreviewBinding((LinearLayout) rootView, banner, count1, likeTextView,
                    unlockTextView);
        }
        // Resolves the failing id to a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
