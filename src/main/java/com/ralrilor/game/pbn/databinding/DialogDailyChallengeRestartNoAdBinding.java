/*
 * Binds the daily challenge restart dialog layout, which holds a close button, a body layout and a
 * message text. The inflate methods inflate the layout and delegate to bind. bind requires the
 * three children in that order, keeps all three as fields with the root, and throws a
 * NullPointerException naming the first one missing.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogDailyChallengeRestartNoAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView messageText;

    public DialogDailyChallengeRestartNoAdBinding(@NonNull LinearLayout rootLayout,
                                                   @NonNull ImageView closeButton,
                                                   @NonNull LinearLayout bodyLayout,
                                                   @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.bodyLayout = bodyLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogDailyChallengeRestartNoAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyChallengeRestartNoAdBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root comes back for bind. Passing true
        // for attachToParent with a null parent throws at addView below.
        View view = inflater.inflate(2131558561, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogDailyChallengeRestartNoAdBinding bind(@NonNull View rootView) {
        // The lookups run close button, body layout, message. If only the close button is found,
        // id still holds the body layout's value when the loop of checks ends, so the error names
        // that resource.
        int id = R.id.iv_close;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = 2131363055;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = 2131364108;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    // The cast throws ClassCastException if the layout's root element is not a
                    // LinearLayout.
                    return new DialogDailyChallengeRestartNoAdBinding((LinearLayout) rootView,
                            closeButton, bodyLayout, messageText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
