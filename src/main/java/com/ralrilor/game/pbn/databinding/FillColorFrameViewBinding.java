/*
 * Binds views that inflate adds straight into a given parent. bind then looks seventeen children
 * up inside that parent, so rootView is the parent itself rather than a newly inflated view. Each
 * child is exposed twice: under a positional name taken from the constructor arguments, and under
 * a second name pointing at the same object. bind checks the ids in ascending order and throws a
 * NullPointerException naming the first one missing.
 */
package com.ralrilor.game.pbn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import java.util.Objects;

public final class FillColorFrameViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View firstView;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final View secondView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final ImageView fifthImage;
    @NonNull
    public final ImageView sixthImage;
    @NonNull
    public final ImageView seventhImage;
    @NonNull
    public final ImageView eighthImage;
    @NonNull
    public final BLView firstBackgroundView;
    @NonNull
    public final BLView secondBackgroundView;

    // The names FillColorFrameView reads, for the same seventeen views: it constrains views to
    // the ids looked up for guideline (2131362418), thirdImage (2131362627), fourthImage,
    // fifthImage and seventhImage, and the ids run in the alphabetical order of these names.
    @NonNull
    public final View background;
    @NonNull
    public final CardView cvSquareInside;
    @NonNull
    public final CardView cvSquareOutside;
    @NonNull
    public final FrameLayout flFillcolorContainer;
    @NonNull
    public final FrameLayout flVideogifContainer;
    @NonNull
    public final View frame;
    @NonNull
    public final Guideline glTop;
    @NonNull
    public final ImageView ivBottomShadow;
    @NonNull
    public final ImageView ivCenterShadow;
    @NonNull
    public final ImageView ivColored;
    @NonNull
    public final ImageView ivForegroundShadow;
    @NonNull
    public final ImageView ivLeftClamp;
    @NonNull
    public final ImageView ivMark;
    @NonNull
    public final ImageView ivRightClamp;
    @NonNull
    public final ImageView ivRightShadow;
    @NonNull
    public final BLView leftLine;
    @NonNull
    public final BLView rightLine;

    /**
     * Takes the root plus seventeen children in the order bind finds them. Each child is stored
     * first under its positional field and then under its second name.
     */
    public FillColorFrameViewBinding(@NonNull View rootView, @NonNull View firstView, @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull View secondView, @NonNull Guideline guideline, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage, @NonNull ImageView seventhImage, @NonNull ImageView eighthImage, @NonNull BLView firstBackgroundView, @NonNull BLView secondBackgroundView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.secondView = secondView;
        this.guideline = guideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.eighthImage = eighthImage;
        this.firstBackgroundView = firstBackgroundView;
        this.secondBackgroundView = secondBackgroundView;
        // Second names are assigned from the same arguments, so for example thirdImage and
        // ivColored are one ImageView. Pairing a name with the wrong argument here would point it
        // at another view with no error at runtime.
        this.background = firstView;
        this.cvSquareInside = firstCard;
        this.cvSquareOutside = secondCard;
        this.flFillcolorContainer = firstFrame;
        this.flVideogifContainer = secondFrame;
        this.frame = secondView;
        this.glTop = guideline;
        this.ivBottomShadow = firstImage;
        this.ivCenterShadow = secondImage;
        this.ivColored = thirdImage;
        this.ivForegroundShadow = fourthImage;
        this.ivLeftClamp = fifthImage;
        this.ivMark = sixthImage;
        this.ivRightClamp = seventhImage;
        this.ivRightShadow = eighthImage;
        this.leftLine = firstBackgroundView;
        this.rightLine = secondBackgroundView;
    }

    @NonNull
    public static FillColorFrameViewBinding bind(@NonNull View view) {
        // i tracks the id being checked so the single throw after the nesting can name it.
        int i = 2131361976;
        View firstView = ViewBindings.findChildViewById(view, i);
        if (firstView != null) {
            i = 2131362225;
            CardView firstCard = (CardView) ViewBindings.findChildViewById(view, i);
            if (firstCard != null) {
                i = 2131362226;
                CardView secondCard = (CardView) ViewBindings.findChildViewById(view, i);
                if (secondCard != null) {
                    i = 2131362377;
                    FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (firstFrame != null) {
                        i = 2131362387;
                        FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (secondFrame != null) {
                            i = 2131362404;
                            View secondView = ViewBindings.findChildViewById(view, i);
                            if (secondView != null) {
                                // If this lookup returns null, i is 2131362418 when control falls
                                // out of the nesting, so the message names the guideline's
                                // resource.
                                i = 2131362418;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline != null) {
                                    i = 2131362610;
                                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (firstImage != null) {
                                        i = 2131362618;
                                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (secondImage != null) {
                                            i = 2131362627;
                                            // A wrong view type at any cast lookup throws
                                            // ClassCastException immediately, skipping the
                                            // remaining checks.
                                            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (thirdImage != null) {
                                                i = 2131362685;
                                                ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (fourthImage != null) {
                                                    i = 2131362722;
                                                    ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (fifthImage != null) {
                                                        i = 2131362753;
                                                        ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (sixthImage != null) {
                                                            i = 2131362842;
                                                            ImageView seventhImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (seventhImage != null) {
                                                                i = 2131362846;
                                                                ImageView eighthImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (eighthImage != null) {
                                                                    i = 2131363009;
                                                                    BLView firstBackgroundView = (BLView) ViewBindings.findChildViewById(view, i);
                                                                    if (firstBackgroundView != null) {
                                                                        i = 2131363506;
                                                                        BLView secondBackgroundView = (BLView) ViewBindings.findChildViewById(view, i);
                                                                        if (secondBackgroundView != null) {
                                                                            // view itself becomes rootView; it is the parent
                                                                            // passed through inflate, so getRoot returns that
                                                                            // parent.
                                                                            return new FillColorFrameViewBinding(view, firstView, firstCard, secondCard, firstFrame, secondFrame, secondView, guideline, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, eighthImage, firstBackgroundView, secondBackgroundView);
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
        // Reached only when some lookup returned null; getResourceName turns i into the resource's
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FillColorFrameViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is checked before inflating because the layout's views are added directly to
        // it; there is no overload without one.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the inflated views to viewGroup, so bind searches
        // viewGroup rather than a separate inflated root.
        layoutInflater.inflate(2131558638, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
