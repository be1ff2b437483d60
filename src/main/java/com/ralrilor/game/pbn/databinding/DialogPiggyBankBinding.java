/*
 * Holds typed references to the views of one inflated dialog layout, so callers reach them through
 * fields instead of repeated id lookups. The inflate methods build the view tree from a fixed
 * layout resource and pass its root to bind. bind looks up each required child by id in a fixed
 * order and fails on the first one it cannot find. Only a fully successful bind reaches the
 * constructor, so every field of a returned instance is non-null, and the root itself must be a
 * FrameLayout because bind casts it.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * Instances are immutable: every field is final and set once by the constructor, which in practice
 * is only reached through bind.
 */
public final class DialogPiggyBankBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; bind casts the passed view to
     * FrameLayout before construction.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BLConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageFilterView filterImageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View layoutBg;

    @NonNull
    public final ImageView ivStone1;

    @NonNull
    public final ImageView ivStone2;

    @NonNull
    public final ImageView ivStone3;

    public DialogPiggyBankBinding(@NonNull FrameLayout rootView,
                                  @NonNull BLConstraintLayout contentLayout, @NonNull ImageView imageView1,
                                  @NonNull ImageFilterView filterImageView, @NonNull ImageView imageView2,
                                  @NonNull ImageView extraImageView, @NonNull ImageView imageView3,
                                  @NonNull ImageView secondExtraImageView, @NonNull ImageView imageView4,
                                  @NonNull ImageView imageView5, @NonNull ImageView imageView6,
                                  @NonNull ImageView imageView7, @NonNull ImageView imageView8,
                                  @NonNull ImageView imageView9, @NonNull ImageView imageView10,
                                  @NonNull ImageView imageView11, @NonNull ConstraintLayout infoLayout,
                                  @NonNull TextView titleText, @NonNull TextView messageText,
                                  @NonNull TextView actionText, @NonNull View layoutBg,
                                  @NonNull ImageView ivStone1, @NonNull ImageView ivStone2,
                                  @NonNull ImageView ivStone3) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView1 = imageView1;
        this.filterImageView = filterImageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.layoutBg = layoutBg;
        this.ivStone1 = ivStone1;
        this.ivStone2 = ivStone2;
        this.ivStone3 = ivStone3;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so layout_ attributes on the layout's root element have no
     * parent to be resolved against and are dropped.
     */
    @NonNull
    public static DialogPiggyBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation because attachToRoot is always
     * false; the root is then added by hand when attachToParent is true, which requires parent to
     * be non-null in that case.
     */
    @NonNull
    public static DialogPiggyBankBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the returned view is the layout's own root, not parent,
        // which is what bind expects.
        View root = inflater.inflate(2131558600, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so lookups see the same subtree whether or not the root was
        // attached.
        return bind(root);
    }

    /**
     * Searches the subtree under rootView with ViewBindings.findChildViewById and builds the
     * binding only when every one of the twenty-three lookups succeeds.
     */
    @NonNull
    public static DialogPiggyBankBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Labelled block used as the single exit for every failed lookup; its end can't be reached
        // normally because its last statement returns.
        missingId: {
            id = 2131362137;
            // findChildViewById is generic, so the view's type comes from the variable it is
            // assigned to; a view with this id but a different class fails with ClassCastException
            // here rather than returning null.
            BLConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362593;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131362611;
            ImageFilterView filterImageView = ViewBindings.findChildViewById(rootView, id);
            if (filterImageView == null) {
                break missingId;
            }

            // A named R constant instead of a literal id; the lookup only matches if the layout's
            // view carries that same id value.
            id = R.id.iv_close;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131362641;
            ImageView extraImageView = ViewBindings.findChildViewById(rootView, id);
            if (extraImageView == null) {
                break missingId;
            }

            id = 2131362683;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131362689;
            ImageView secondExtraImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondExtraImageView == null) {
                break missingId;
            }

            id = 2131362879;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = 2131362880;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = 2131362881;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = 2131362882;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = 2131362883;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = 2131362887;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = 2131362888;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = 2131362889;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = 2131362975;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131363838;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363987;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131364041;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // layoutBg is typed as a plain View, so any view class with this id is accepted.
            id = R.id.layout_bg;
            View layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }
            id = R.id.iv_stone1;
            ImageView ivStone1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStone1 == null) {
                break missingId;
            }
            id = R.id.iv_stone2;
            ImageView ivStone2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStone2 == null) {
                break missingId;
            }
            id = R.id.iv_stone3;
            ImageView ivStone3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStone3 == null) {
                break missingId;
            }
            // Reached only after all lookups return non-null; the cast throws ClassCastException
            // if the layout root is not a FrameLayout.
            return new DialogPiggyBankBinding((FrameLayout) rootView, contentLayout, imageView1,
                    filterImageView, imageView2, extraImageView, imageView3, secondExtraImageView,
                    imageView4, imageView5, imageView6, imageView7, imageView8, imageView9,
                    imageView10, imageView11, infoLayout, titleText, messageText, actionText,
                    layoutBg, ivStone1, ivStone2, ivStone3);
        }
        // getResourceName turns the numeric id left by the failed lookup into its
        // package:type/name form, for example naming the content layout's id when the first lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
