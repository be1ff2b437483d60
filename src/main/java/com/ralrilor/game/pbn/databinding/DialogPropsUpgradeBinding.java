/*
 * Binds a dialog layout whose root is a BLConstraintLayout and exposes the root plus one text
 * view, titleText. inflate feeds a freshly inflated tree to bind, which checks six children in a
 * fixed order and throws with the name of the first one missing. The binding is constructed only
 * after every check passes.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;

public final class DialogPropsUpgradeBinding implements ViewBinding {
    /**
     * Typed as BLConstraintLayout, so the cast in bind fails for a layout whose root is a plain
     * ConstraintLayout.
     */
    @NonNull
    public final BLConstraintLayout rootView;

    /**
     * Set from the fifth lookup in bind, the child with the second text-view id checked there.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Called from bind with views in its lookup order; only rootView and titleText are assigned to
     * fields.
     */
    public DialogPropsUpgradeBinding(@NonNull BLConstraintLayout rootView,
                                     @NonNull BLView baseLayout,
                                     @NonNull ImageFilterView closeImageView, @NonNull Space level,
                                     @NonNull TextView levelText, @NonNull TextView titleText,
                                     @NonNull TextView mainText2) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPropsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPropsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(2131558604, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPropsUpgradeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every lookup assigns id before searching, so the break leaves the id of the first
        // missing view for the message below.
        missingId: {
            id = 2131362058;
            BLView baseLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseLayout == null) {
                break missingId;
            }

            id = 2131362746;
            // closeImageView must be an ImageFilterView; a plain ImageView with this id fails with
            // ClassCastException.
            ImageFilterView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = 2131363634;
            // A Space has no drawing, yet it is still a required child here; its absence makes
            // bind throw.
            Space level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = 2131363882;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131363977;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364291;
            TextView mainText2 = ViewBindings.findChildViewById(rootView, id);
            if (mainText2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a BLConstraintLayout, even
            // after all six lookups succeed.
            return new DialogPropsUpgradeBinding((BLConstraintLayout) rootView, baseLayout,
                    closeImageView, level, levelText, titleText, mainText2);
        }
        // getResourceName produces the readable id name included in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
