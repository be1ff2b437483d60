/*
 * Binds the daily prop dialog layout and exposes two images, two dividers, a background view, six
 * labels, an unlock text with two background views, and an anchor. The inflate methods create the
 * layout and delegate to bind. bind looks up the children one after another and constructs the
 * binding only after the last lookup succeeds. The first null ends the chain and becomes a
 * NullPointerException that names the missing view's resource.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.ralrilor.game.pbn.R;

/**
 * Binding for the daily prop dialog layout. bind requires seventeen child views besides the root.
 * Removing containerLayout or labelSeven from the layout still makes bind fail, although neither
 * is exposed as a field.
 */
public final class DialogDailyPropBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it without any
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The fourteenth lookup, made after all seven labels. It is typed as plain View, so any view
     * class under that id satisfies it.
     */
    @NonNull
    public final View anchorView;

    /**
     * The fourth lookup. It is declared View, so the element under this id may be of any view
     * class.
     */
    @NonNull
    public final View dividerOne;

    /**
     * The fifth lookup. Its id differs from dividerOne's, so each divider is checked and reported
     * separately when missing.
     */
    @NonNull
    public final View dividerTwo;

    /**
     * The second lookup. An ImageView or any subclass under this id satisfies it.
     */
    @NonNull
    public final ImageView propImageOne;

    /**
     * The third lookup. If it is missing, the error names this image even when propImageOne was
     * found.
     */
    @NonNull
    public final ImageView propImageTwo;

    /**
     * Typed BLView, the sixth lookup. An element of another class under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final BLView backgroundView;

    /**
     * The labels take lookups seven through twelve. labelSeven, the thirteenth, is also required
     * but is not kept.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    /**
     * The last label kept as a field. The label looked up right after it in bind has no field, so
     * code that needs it has to search getRoot() itself.
     */
    @NonNull
    public final TextView labelSix;

    /**
     * The fifteenth lookup, and the first of three ids taken from named R constants rather than
     * numeric literals.
     */
    @NonNull
    public final TextView tvUnlock;

    /**
     * The sixteenth lookup. It is declared View, so any view class fits this id.
     */
    @NonNull
    public final View unlockBg;

    /**
     * The seventeenth and final lookup. Its absence is reported only after all sixteen earlier
     * views were found.
     */
    @NonNull
    public final View tvBg2;

    /**
     * Parameters follow bind's lookup order, and many share a type, so a swap between two of them
     * compiles without error. containerLayout and labelSeven are accepted here but never assigned.
     */
    public DialogDailyPropBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull BLConstraintLayout containerLayout,
                                   @NonNull ImageView propImageOne, @NonNull ImageView propImageTwo,
                                   @NonNull View dividerOne, @NonNull View dividerTwo,
                                   @NonNull BLView backgroundView, @NonNull TextView labelOne,
                                   @NonNull TextView labelTwo, @NonNull TextView labelThree,
                                   @NonNull TextView labelFour, @NonNull TextView labelFive,
                                   @NonNull TextView labelSix, @NonNull TextView labelSeven,
                                   @NonNull View anchorView, @NonNull TextView tvUnlock,
                                   @NonNull View unlockBg, @NonNull View tvBg2) {
        this.rootLayout = rootLayout;
        this.propImageOne = propImageOne;
        this.propImageTwo = propImageTwo;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.backgroundView = backgroundView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.anchorView = anchorView;
        this.tvUnlock = tvUnlock;
        this.unlockBg = unlockBg;
        this.tvBg2 = tvBg2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogDailyPropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyPropBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root, not parent, is returned and passed
        // to bind.
        View view = inflater.inflate(2131558562, parent, false);
        // true with a null parent throws NullPointerException at addView, and the view is attached
        // before bind can fail.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogDailyPropBinding bind(@NonNull View rootView) {
        // id is reset before each lookup so the throw at the end reports the failing one. If only
        // labelSeven is missing, lookups one to twelve succeed, id is set to its value, and the
        // message names labelSeven even though the binding has no field for it.
        int id = 2131362123;
        // containerLayout is a BLConstraintLayout found among the root's descendants, not the root
        // itself, because findChildViewById never matches the view it searches from.
        BLConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
        if (containerLayout != null) {
            id = 2131362570;
            ImageView propImageOne = ViewBindings.findChildViewById(rootView, id);
            if (propImageOne != null) {
                id = 2131362572;
                ImageView propImageTwo = ViewBindings.findChildViewById(rootView, id);
                if (propImageTwo != null) {
                    id = 2131363737;
                    View dividerOne = ViewBindings.findChildViewById(rootView, id);
                    if (dividerOne != null) {
                        id = 2131363778;
                        View dividerTwo = ViewBindings.findChildViewById(rootView, id);
                        if (dividerTwo != null) {
                            id = 2131363779;
                            BLView backgroundView = ViewBindings.findChildViewById(rootView, id);
                            if (backgroundView != null) {
                                id = 2131363782;
                                TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                if (labelOne != null) {
                                    id = 2131363785;
                                    TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (labelTwo != null) {
                                        id = 2131363789;
                                        TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                                        if (labelThree != null) {
                                            id = 2131363793;
                                            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                                            if (labelFour != null) {
                                                id = 2131363794;
                                                TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                                                if (labelFive != null) {
                                                    id = 2131363798;
                                                    TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelSix != null) {
                                                        id = 2131363799;
                                                        TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelSeven != null) {
                                                            id = 2131364348;
                                                            View anchorView = ViewBindings.findChildViewById(rootView, id);
                                                            if (anchorView != null) {
                                                                // These three ids come from this app's R class as
                                                                // named constants. They are checked last, so a fault
                                                                // in any earlier view is reported before them.
                                                                id = R.id.tv_unlock;
                                                                TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvUnlock != null) {
                                                                id = R.id.unlock_bg;
                                                                View unlockBg = ViewBindings.findChildViewById(rootView, id);
                                                                if (unlockBg != null) {
                                                                id = R.id.tv_bg2;
                                                                View tvBg2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvBg2 != null) {
                                                                // Reached only when all seventeen lookups succeeded.
                                                                // The cast assumes the layout's root element is a
                                                                // ConstraintLayout.
                                                                return new DialogDailyPropBinding((ConstraintLayout) rootView,
                                                                        containerLayout, propImageOne, propImageTwo,
                                                                        dividerOne, dividerTwo, backgroundView,
                                                                        labelOne, labelTwo, labelThree,
                                                                        labelFour, labelFive, labelSix,
                                                                        labelSeven, anchorView, tvUnlock, unlockBg, tvBg2);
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
                        }
                    }
                }
            }
        }
        // Turns the recorded id into a package:type/entry name. An id unknown to the view's
        // resources makes this line throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order appears in the message. Later absent views
        // are not reported until that one is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
