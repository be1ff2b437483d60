/*
 * Binds a dialog layout with a ConstraintLayout root and six required children: one image view,
 * four text views and a BLTextView. bind looks them up in a fixed order and throws, naming the
 * first one that is missing. inflate produces the view tree, attaches it to a parent only on
 * request and routes it through bind.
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

import com.noober.background.view.BLTextView;

public final class DialogSyncSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the root is stored; the child views only have to be found by bind before it calls this
     * constructor.
     */
    public DialogSyncSelectBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull BLTextView bLTextView) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static DialogSyncSelectBinding bind(@NonNull View view) {
        // i is set to each id before that id's lookup, so the throw at the end reports the view
        // whose lookup returned null.
        int i = 2131362903;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362903);
        if (imageView != null) {
            i = 2131364094;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364094);
            if (textView != null) {
                i = 2131364263;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364263);
                if (textView2 != null) {
                    // Lookup order only decides which view is reported when several are absent.
                    i = 2131364264;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364264);
                    if (textView3 != null) {
                        i = 2131364265;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131364265);
                        if (textView4 != null) {
                            i = 2131364266;
                            BLTextView bLTextView = (BLTextView) ViewBindings.findChildViewById(view, 2131364266);
                            if (bLTextView != null) {
                                return new DialogSyncSelectBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4, bLTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; the message joins a fixed prefix with the resource name of
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogSyncSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, layout params declared on the root in XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSyncSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131558614, viewGroup, false);
        // Requires a non-null viewGroup whenever attachToParent is true.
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
