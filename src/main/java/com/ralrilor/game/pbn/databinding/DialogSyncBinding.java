/*
 * Binds a dialog layout whose ConstraintLayout root must contain one Lottie animation view.
 * inflate builds the tree, attaches it only when asked and passes the root to bind, which throws
 * when that child is absent.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogSyncBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind requires the animation view, but the binding keeps only the root.
     */
    public DialogSyncBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static DialogSyncBinding bind(@NonNull View view) {
        // The single required child is looked up by id below the root; if it is missing, the
        // exception below names that id.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363101);
        if (lottieAnimationView != null) {
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another type.
            return new DialogSyncBinding((ConstraintLayout) view, lottieAnimationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363101)));
    }

    @NonNull
    public static DialogSyncBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSyncBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // inflate's attachToParent stays false here. Attaching is done below, so bind() always receives the
        // inflated root.
        View inflate = layoutInflater.inflate(2131558613, viewGroup, false);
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
