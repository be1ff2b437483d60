/*
 * Binds a dialog layout with a ConstraintLayout root and five required children: a close image
 * view, a Lottie animation view, two text views and a BLTextView. inflate creates the tree from a
 * fixed layout, attaches it only on request and passes the root to bind. bind checks the children
 * in order and throws, naming the first missing one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLTextView;

public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the root is kept; bind must find each child before it calls this constructor.
     */
    public DialogUpdateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView, @NonNull BLTextView bLTextView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View view) {
        // i starts at the close view's id from the imported R class and is moved to each later id
        // before its lookup, so at the throw it names the lookup that returned null.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (imageView != null) {
            i = 2131363102;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363102);
            if (lottieAnimationView != null) {
                i = 2131363882;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363882);
                if (textView != null) {
                    i = 2131364097;
                    BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, 2131364097);
                    if (bLTextView != null) {
                        i = 2131364287;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364287);
                        if (textView2 != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // ConstraintLayout or the cast throws.
                            return new DialogUpdateBinding((ConstraintLayout) view, imageView, lottieAnimationView, textView, bLTextView, textView2);
                        }
                    }
                }
            }
        }
        // Example: if the close view is found but the Lottie view is missing, i was last set to
        // the Lottie view's id, so that resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true it is added explicitly below, so
        // bind() receives the inflated root.
        View inflate = layoutInflater.inflate(2131558619, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
