/*
 * Binds a dialog layout whose root is a FrameLayout and keeps the root plus six views for callers:
 * a content frame, an icon, a divider and three text views. inflate builds the tree and hands its
 * root to bind, which checks nine children by id in a fixed order and throws naming the first one
 * missing. The content frame is not looked up by id; bind reuses the root itself, so rootView and
 * contentLayout refer to the same object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class DialogPrivilegeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Filled from the lookup of the R.id.iv_close constant.
     */
    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final View dividerView;

    /**
     * Typed as BLTextView, so the matching child in the layout must be of that class.
     */
    @NonNull
    public final BLTextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView actionText;

    /**
     * Parameter order matches bind's constructor call, with contentLayout placed between view and
     * iconImageView.
     */
    public DialogPrivilegeBinding(@NonNull FrameLayout rootView, @NonNull BLView view,
                                  @NonNull FrameLayout contentLayout, @NonNull ImageView iconImageView,
                                  @NonNull ImageView imageView, @NonNull View dividerView,
                                  @NonNull Space space, @NonNull BLTextView titleText,
                                  @NonNull TextView descriptionText, @NonNull TextView actionText,
                                  @NonNull TextView extraText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImageView = iconImageView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the root is added to parent by hand only when attachToParent
        // is true.
        View root = inflater.inflate(2131558602, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivilegeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id still holding that lookup's value, so the thrown
        // message names the exact missing view.
        missingId: {
            id = 2131362058;
            BLView baseLayout = ViewBindings.findChildViewById(rootView, id);
            if (baseLayout == null) {
                break missingId;
            }

            // The cast runs after only the first lookup, so a missing baseLayout is reported
            // before a wrong root type, and a non-FrameLayout root fails with ClassCastException
            // before any later child is checked.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.iv_close;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = 2131362746;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363031;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363634;
            // A Space draws nothing, but it is still required here: if no child carries this id,
            // bind throws.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = 2131363859;
            BLTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363882;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131363971;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131364291;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // contentLayout appears twice, once as the root argument and once as the content
            // frame.
            return new DialogPrivilegeBinding(contentLayout, baseLayout, contentLayout,
                    iconImageView, imageView, dividerView, space, titleText, descriptionText,
                    actionText, extraText);
        }
        // getResourceName gives a readable name for the failing id to put in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
