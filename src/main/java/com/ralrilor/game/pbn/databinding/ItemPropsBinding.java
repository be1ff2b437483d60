/*
 * Binds the item_props layout, a ConstraintLayout root whose child views are looked up by ID and
 * kept as final fields for callers to fill in. Callers either use one of the inflate overloads,
 * which inflate the layout and delegate to bind, or pass an already inflated root straight to
 * bind. bind checks ten required children in a fixed order and stops at the first one it cannot
 * find. A binding therefore comes out of bind only when all ten were found. Three of them are
 * checked but not stored, so they cannot be reached through the returned object.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Holds the root and seven child views. When an instance is built through bind, none of these
 * fields is null, because bind throws before construction if any lookup fails.
 */
public final class ItemPropsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageFilterView thumb;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeOrPrice;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final BLView unselectedBg;
    @NonNull
    public final BLView overlayView;

    // selectedBg, shop and upSpace are required by bind() but not kept as fields.
    public ItemPropsBinding(@NonNull ConstraintLayout rootView, @NonNull BLView selectedBg, @NonNull ImageView shop, @NonNull ImageFilterView thumb, @NonNull Space upSpace, @NonNull TextView titleText, @NonNull TextView timeOrPrice, @NonNull TextView countText, @NonNull TextView infoText, @NonNull BLView unselectedBg, @NonNull BLView overlayView) {
        this.rootView = rootView;
        this.thumb = thumb;
        this.titleText = titleText;
        this.timeOrPrice = timeOrPrice;
        this.countText = countText;
        this.infoText = infoText;
        this.unselectedBg = unselectedBg;
        this.overlayView = overlayView;
    }

    @NonNull
    public static ItemPropsBinding bind(@NonNull View view) {
        // id is set to the ID of each lookup before it runs. When a lookup returns null and the
        // nested ifs fall through, the throw at the end therefore names exactly that view.
        int id = 2131362058;
        // findChildViewById searches below the given view and returns null when no descendant has
        // the ID, which is what each following if tests.
        BLView selectedBg = (BLView) ViewBindings.findChildViewById(view, 2131362058);
        if (selectedBg != null) {
            id = 2131362697;
            ImageView shop = (ImageView) ViewBindings.findChildViewById(view, 2131362697);
            if (shop != null) {
                id = 2131362572;
                ImageFilterView thumb = (ImageFilterView) ViewBindings.findChildViewById(view, 2131362572);
                if (thumb != null) {
                    id = 2131363634;
                    Space upSpace = (Space) ViewBindings.findChildViewById(view, 2131363634);
                    if (upSpace != null) {
                        id = 2131363780;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363780);
                        if (titleText != null) {
                            id = 2131363784;
                            TextView timeOrPrice = (TextView) ViewBindings.findChildViewById(view, 2131363784);
                            if (timeOrPrice != null) {
                                id = 2131363790;
                                TextView countText = (TextView) ViewBindings.findChildViewById(view, 2131363790);
                                if (countText != null) {
                                    id = 2131363791;
                                    TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131363791);
                                    if (infoText != null) {
                                        id = 2131364408;
                                        BLView unselectedBg = (BLView) ViewBindings.findChildViewById(view, 2131364408);
                                        if (unselectedBg != null) {
                                            id = 2131364415;
                                            BLView overlayView = (BLView) ViewBindings.findChildViewById(view, 2131364415);
                                            if (overlayView != null) {
                                                // Reached only after all ten lookups succeeded. The
                                                // cast throws ClassCastException if the view passed
                                                // to bind is not a ConstraintLayout.
                                                return new ItemPropsBinding((ConstraintLayout) view, selectedBg, shop, thumb, upSpace, titleText, timeOrPrice, countText, infoText, unselectedBg, overlayView);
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
        // Reached only when some lookup returned null. getResourceName turns the integer still
        // held in id into its resource name for the message; for example, a missing upSpace leaves
        // id at the fourth ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemPropsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no parent-derived layout params and stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemPropsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attaching is then done by hand, so bind always receives the layout's own root and not
        // the parent.
        View root = layoutInflater.inflate(R.layout.item_props, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
