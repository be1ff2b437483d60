/*
 * Reads the PageIndicator styled attributes into an IndicatorModel. Each value is clamped or given
 * a default before it is stored. readAttributes runs four readers on one TypedArray and then
 * recycles it. readOrientationAndSizes reads back the animation type that readBehaviour stored, so
 * their order matters.
 */
package app.sync;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrilor.game.pbn.common.R;
import com.ralrilor.game.pbn.common.pageIndicator.data.PageIndicatorOrientation;
import com.ralrilor.game.pbn.common.pageIndicator.data.PageIndicatorVisibility;

public class PageIndicatorConfigurer {
    /**
     * Model that every reader writes into. readOrientationAndSizes also reads its animation type
     * back.
     */
    public IndicatorModel controller;

    public PageIndicatorConfigurer(@NonNull IndicatorModel pageIndicatorController) {
        this.controller = pageIndicatorController;
    }

    /**
     * Maps the integer animationType attribute to AnimationType. 0 and any value outside 1..9 give
     * NONE, so an unknown value disables animation instead of failing.
     */
    public final AnimationType toAnimationType(int animationValue) {
        switch (animationValue) {
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
            case 0:
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * Maps the visibility attribute: 0 is On and 1 is Off. 2 and any other value fall back to
     * Auto.
     */
    public final PageIndicatorVisibility toVisibility(int visibilityValue) {
        switch (visibilityValue) {
            case 0:
                return PageIndicatorVisibility.On;
            case 1:
                return PageIndicatorVisibility.Off;
            case 2:
            default:
                return PageIndicatorVisibility.Auto;
        }
    }


    /**
     * Fills the model from XML attributes. Each reader uses its own default for an attribute that
     * is not set.
     */
    public void readAttributes(@NonNull Context context,  @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator, 0, 0);

        readLayout(typedArray);
        readColors(typedArray);
        readBehaviour(typedArray);
        // Must follow readBehaviour, because the stroke width is kept only when the animation type
        // already stored is FILL.
        readOrientationAndSizes(typedArray);

        // Returns the TypedArray to the framework. It must not be read after this call, so every
        // reader has to run before it.
        typedArray.recycle();
    }

    public final void readBehaviour(@NonNull TypedArray typedArray) {
        // Behaviour
        boolean interactiveAnimation = typedArray.getBoolean(R.styleable.PageIndicator_interactiveAnimation, false);
        int animationDurationValue = typedArray.getInt(R.styleable.PageIndicator_animationDuration, 350); // Get animation duration
        // A negative duration is clamped rather than rejected: -100 becomes 0. A missing attribute
        // gives 350.
        long animationDuration = animationDurationValue < 0 ? 0 : animationDurationValue; // animation duration cannot be < 0
        int animationTypeValue = typedArray.getInt(R.styleable.PageIndicator_animationType, AnimationType.NONE.ordinal()); //Get animation type
        int visibilityTypeValue = typedArray.getInt(R.styleable.PageIndicator_visibility, PageIndicatorVisibility.Off.ordinal()); //Get visibility type value
        boolean autoplay = typedArray.getBoolean(R.styleable.PageIndicator_autoplay, false);
        // Unlike the animation duration, the autoplay duration is not clamped, so a negative value
        // reaches the model unchanged.
        long autoplayDuration = typedArray.getInt(R.styleable.PageIndicator_autoplayDuration, 3000);


        // Put values to controller
        controller.setAnimationDuration(animationDuration);
        controller.setInteractiveAnimation(interactiveAnimation);
        // Unknown integers end up as AnimationType.NONE through toAnimationType.
        controller.setAnimationType(toAnimationType(animationTypeValue));
        controller.setIndicatorVisibility(toVisibility(visibilityTypeValue));
        controller.setAutoplay(autoplay);
        controller.setAutoplayDuration(autoplayDuration);
    }

    public final void readColors(@NonNull TypedArray typedArray) {
        // Colors
        @ColorInt int unselectColor = typedArray.getColor(R.styleable.PageIndicator_unselectedColor, Color.parseColor("#33ffffff")); // Get unselected color
        @ColorInt int selectedColor = typedArray.getColor(R.styleable.PageIndicator_selectedColor, Color.parseColor("#ffffff")); // Get selected color

        // Put values to controller
        controller.setUnselectedColor(unselectColor);
        controller.setSelectedColor(selectedColor);
    }

    public final void readLayout(@NonNull TypedArray typedArray) {
        // Layout
        @DrawableRes int indicatorDrawableResId = typedArray.getResourceId(R.styleable.PageIndicator_drawable, -1); //Get indicator drawable resource
        boolean dynamicCount = typedArray.getBoolean(R.styleable.PageIndicator_dynamicCount, true); // Get dynamic count state
        boolean fadeOnIdle = typedArray.getBoolean(R.styleable.PageIndicator_fadeOnIdle, false); // Get fadeOnIdle state
        int indicatorsCount = typedArray.getInt(R.styleable.PageIndicator_count, -1); // Get indicators count
        // -1 is both the default and the sentinel, so a missing count and an explicit -1 both give
        // 3 indicators.
        if (indicatorsCount == -1) {
            indicatorsCount = 3;
        }

        int indicatorSelectedItem = typedArray.getInt(R.styleable.PageIndicator_select, 0); // Get default selected indicator position
        // With count 5 the last index is 4. With a count of 0 or below, the selection itself
        // serves as the upper bound, so only the lower clamp below has effect.
        int lastVisibleIndicatorPosition = indicatorsCount > 0 ? indicatorsCount - 1 : indicatorSelectedItem; // Index of last possible position
        // Clamps the selection into 0..last. For example, count 5 with select 7 gives 4, and
        // select -2 gives 0.
        indicatorSelectedItem = indicatorSelectedItem < 0 ? 0 : (indicatorSelectedItem <= lastVisibleIndicatorPosition ? indicatorSelectedItem : lastVisibleIndicatorPosition); // Make sure selectedPosition has correct value

        // Put values to controller
        controller.setDrawableResId(indicatorDrawableResId);
        controller.setDynamicCount(dynamicCount);
        controller.setFadeOnIdle(fadeOnIdle);
        controller.setCount(indicatorsCount);
        // The selected, last selected and selecting positions all start at the same clamped index,
        // so no transition is pending at first.
        controller.setSelectedPosition(indicatorSelectedItem);
        controller.setLastSelectedPosition(indicatorSelectedItem);
        controller.setSelectingPosition(indicatorSelectedItem);
    }

    public final void readOrientationAndSizes(@NonNull TypedArray typedArray) {
        // Sizes
        //Get orientation value
        int orientationTypeValue = typedArray.getInt(R.styleable.PageIndicator_orientation, PageIndicatorOrientation.HORIZONTAL.ordinal());
        // Only 0 means horizontal; any other stored value gives vertical.
        PageIndicatorOrientation orientation = orientationTypeValue == 0 ? PageIndicatorOrientation.HORIZONTAL : PageIndicatorOrientation.VERTICAL;

        // getDimension returns pixels as a float, and the cast truncates it. The 6 dp default goes
        // through DimensionUtils.dpToPx first, so both paths yield pixels.
        int radius = (int) typedArray.getDimension(R.styleable.PageIndicator_radius, DimensionUtils.dpToPx(6));
        if (radius < 0) { // if attribute sets minus value DP
            radius = 0;
        }

        int padding = (int) typedArray.getDimension(R.styleable.PageIndicator_padding, DimensionUtils.dpToPx(8));
        if (padding < 0) { // if attribute sets minus value DP
            padding = 0;
        }

        float scaleFactor = typedArray.getFloat(R.styleable.PageIndicator_scaleFactor, 0.7f);
        // Keeps the scale factor within 0.3..1: 1.5 becomes 1, and 0.1 becomes 0.3.
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1f) {
            scaleFactor = 1f;
        }

        int strokeWidth = (int) typedArray.getDimension(R.styleable.PageIndicator_strokeWidth, DimensionUtils.dpToPx(1));
        // With radius 4 px and stroke 6 px, the stroke becomes 4. After the negative clamp above,
        // the radius is 0 or more.
        if (strokeWidth > radius) { // Stroke width cannot be larger than the circle radius
            strokeWidth = radius;
        }

        // The stroke is used only by the FILL animation; any other type stores 0.
        if (controller.getAnimationType() != AnimationType.FILL) {
            strokeWidth = 0;
        }

        // Put values to controller
        controller.setRadius(radius);
        controller.setOrientation(orientation);
        controller.setPadding(padding);
        controller.setScaleFactor(scaleFactor);
        controller.setStrokeWidth(strokeWidth);
    }
}
