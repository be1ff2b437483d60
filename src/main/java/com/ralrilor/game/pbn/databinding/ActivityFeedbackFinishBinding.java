/*
 * Binds the activity_feedback_finish layout. inflate creates the view tree and passes its root to
 * bind, which requires six children, checked in a fixed order, before it builds the binding. The
 * only fields exposed are the root, the icon and one title text.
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

public final class ActivityFeedbackFinishBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are positional: the first ImageView becomes ivIcon and the first TextView becomes
     * tvTitle, so the order must match the call in bind.
     */
    public ActivityFeedbackFinishBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4) {
        this.rootView = rootView;
        this.ivIcon = imageView;
        this.tvTitle = textView;
    }

    @NonNull
    public static ActivityFeedbackFinishBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are missing only the first is
            // reported. A view of the wrong class under an ID throws ClassCastException on
            // assignment instead.
            id = 2131362530;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = 2131362678;
            ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIconBg == null) {
                break missingId;
            }

            id = 2131363858;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = 2131363948;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = 2131363949;
            TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = 2131364287;
            TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle4 == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's root is a ConstraintLayout; any other root
            // type throws ClassCastException.
            return new ActivityFeedbackFinishBinding((ConstraintLayout) rootView, ivIcon,
                    ivIconBg, tvTitle, tvTitle2, tvTitle3, tvTitle4);
        }
        // getResourceName gives the full resource name, so the message names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFeedbackFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching afterwards keeps inflate's result the layout root, which
        // bind expects, while the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_feedback_finish, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
