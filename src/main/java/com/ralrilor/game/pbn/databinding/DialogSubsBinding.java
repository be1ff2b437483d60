/*
 * Wraps one inflated dialog layout whose root is a FrameLayout and checks that its eight required
 * child views exist. inflate builds the view tree from a fixed layout resource, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up each child in a fixed order
 * and either builds the binding or throws, naming the first child it could not find. Afterwards
 * only the root and an inner FrameLayout are reachable.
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
import com.noober.background.view.BLView;

public final class DialogSubsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Child frame layout found by bind's second lookup; it is the object passed as frameLayout2,
     * not the root.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * bind must find the BLView, image views, Space and text views before it reaches this call,
     * but only the root and the inner frame layout are stored.
     */
    public DialogSubsBinding(@NonNull FrameLayout frameLayout, @NonNull BLView bLView, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull Space space, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = frameLayout;
        this.frameLayout = frameLayout2;
    }

    @NonNull
    public static DialogSubsBinding bind(@NonNull View view) {
        // Before each lookup, i is set to that lookup's id, so when one returns null the exception
        // below names that view. Lookups search below the root, and a child of the wrong type
        // fails its cast with ClassCastException.
        int i = 2131362058;
        BLView bLView = (BLView) ViewBindings.findChildViewById(view, 2131362058);
        if (bLView != null) {
            i = 2131362376;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362376);
            if (frameLayout != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                if (imageView != null) {
                    i = 2131362747;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362747);
                    if (imageView2 != null) {
                        i = 2131363634;
                        Space space = (Space) ViewBindings.findChildViewById(view, 2131363634);
                        if (space != null) {
                            i = 2131363882;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363882);
                            if (textView != null) {
                                i = 2131363886;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363886);
                                if (textView2 != null) {
                                    i = 2131364291;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364291);
                                    if (textView3 != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // requires the root passed to bind to be a FrameLayout.
                                        return new DialogSubsBinding((FrameLayout) view, bLView, frameLayout, imageView, imageView2, space, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first two lookups succeed but the close image view is missing, i still
        // holds the close id set just before that lookup, and the message carries its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogSubsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, layout params declared on the root in XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSubsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but inflate's attachToParent
        // is always false. Attaching is done below, so the inflated root, not the parent, reaches
        // bind().
        View inflate = layoutInflater.inflate(2131558612, viewGroup, false);
        // If attachToParent is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
