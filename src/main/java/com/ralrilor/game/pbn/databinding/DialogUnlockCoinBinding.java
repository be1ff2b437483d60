/*
 * Binds a dialog layout with a ConstraintLayout root and twelve required children: a nested
 * ConstraintLayout, a BLConstraintLayout, a plain View, four image views, an ImageFilterView and
 * four text views. inflate builds the tree from a fixed layout, attaches it to a parent only when
 * asked, and passes the root to bind. bind checks each child in a fixed order and throws, naming
 * the first missing one. The finished binding keeps only the root and the plain View.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogUnlockCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The child found by the third lookup, kept as a plain View because that lookup applies no
     * cast; it is never the root passed to bind.
     */
    @NonNull
    public final View view;

    /**
     * The constructor's own view parameter is its fourth argument, the child; the root arrives
     * first as constraintLayout. bind checks the nested ConstraintLayout and the remaining
     * children, but they are not stored.
     */
    public DialogUnlockCoinBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull BLConstraintLayout bLConstraintLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageFilterView imageFilterView, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.view = view;
    }

    @NonNull
    public static DialogUnlockCoinBinding bind(@NonNull View view) {
        // Each lookup first records its id in i, so a null result reaches the throw with that id
        // still in i. Typed lookups also cast and fail with ClassCastException when the view has
        // another type.
        int i = 2131362134;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362134);
        if (constraintLayout != null) {
            i = 2131362135;
            BLConstraintLayout bLConstraintLayout = (BLConstraintLayout) ViewBindings.findChildViewById(view, 2131362135);
            if (bLConstraintLayout != null) {
                i = 2131362295;
                // No cast is applied here, so a view of any type with this id passes the check.
                View findViewById = ViewBindings.findChildViewById(view, 2131362295);
                if (findViewById != null) {
                    i = R.id.iv_close;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                    if (imageView != null) {
                        i = 2131362624;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362624);
                        if (imageView2 != null) {
                            i = 2131362886;
                            ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, 2131362886);
                            if (imageFilterView != null) {
                                i = 2131362890;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362890);
                                if (imageView3 != null) {
                                    i = 2131362892;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362892);
                                    if (imageView4 != null) {
                                        i = 2131363912;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363912);
                                        if (textView != null) {
                                            i = 2131363939;
                                            // AppCompatTextView is a TextView subclass; the cast
                                            // needs the layout to hold that class or one of its
                                            // subclasses.
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363939);
                                            if (appCompatTextView != null) {
                                                i = 2131364253;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364253);
                                                if (textView2 != null) {
                                                    i = 2131364291;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364291);
                                                    if (textView3 != null) {
                                                        // Argument order must match the constructor: root
                                                        // first, then the children in lookup order. The root
                                                        // cast requires a ConstraintLayout.
                                                        return new DialogUnlockCoinBinding((ConstraintLayout) view, constraintLayout, bLConstraintLayout, findViewById, imageView, imageView2, imageFilterView, imageView3, imageView4, textView, appCompatTextView, textView2, textView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the final text view is missing, the eleven lookups before it pass and i
        // holds the last id assigned, so that view's resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogUnlockCoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUnlockCoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // inflate's attachToParent is false. The view is added to viewGroup only when attachToParent is
        // true, so bind() always gets the inflated root.
        View inflate = layoutInflater.inflate(2131558617, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, not the nested ConstraintLayout found first.
        return this.rootView;
    }
}
