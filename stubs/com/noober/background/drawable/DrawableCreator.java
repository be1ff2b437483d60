// Stand-in for DrawableCreator of JavaNoober's BackgroundLibrary (com.noober.background, not served by the
// registry): builds a GradientDrawable (solid colour or linear gradient, rounded corners), plus the
// attribute reader that the BL* views use for their bl_* attributes.
package com.noober.background.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.noober.background.R;

/**
 * Builds a GradientDrawable from a Builder, and wraps it in a StateListDrawable when a pressed or
 * selected colour is set; fromAttributes fills that Builder straight from a view's bl_*
 * attributes. Unlike the library's DrawableCreator, whose Builder also has public setters for
 * shape, stroke and pressed or selected colours, this Builder takes from code only corners, a
 * solid colour, a gradient angle and a two-colour gradient. Shape, stroke, centre colour and state
 * colours reach it only through fromAttributes, which writes the private fields directly.
 */
public class DrawableCreator {

    public static class Builder {
        private int shape = GradientDrawable.RECTANGLE;
        private Integer solidColor;
        private Integer pressedSolidColor;
        private Integer selectedSolidColor;
        private float cornersRadius = -1f;
        private float bottomLeftRadius, bottomRightRadius, topLeftRadius, topRightRadius;
        private int gradientAngle = -1;
        private Integer startColor, centerColor, endColor;
        private float strokeWidth = -1f;
        private int strokeColor;
        private float strokeDashWidth, strokeDashGap;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius, float topLeftRadius, float topRightRadius) {
            this.cornersRadius = -1f;
            this.bottomLeftRadius = bottomLeftRadius;
            this.bottomRightRadius = bottomRightRadius;
            this.topLeftRadius = topLeftRadius;
            this.topRightRadius = topRightRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        /** Angle in degrees, a multiple of 45: 0 is left to right, 90 bottom to top, 270 top to bottom. */
        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.startColor = startColor;
            this.centerColor = null;
            this.endColor = endColor;
            return this;
        }

        public Drawable build() {
            GradientDrawable normal = shapeWith(solidColor);
            if (pressedSolidColor == null && selectedSolidColor == null) {
                return normal;
            }
            StateListDrawable states = new StateListDrawable();
            if (pressedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_pressed}, shapeWith(pressedSolidColor));
            }
            if (selectedSolidColor != null) {
                states.addState(new int[]{android.R.attr.state_selected}, shapeWith(selectedSolidColor));
            }
            states.addState(new int[]{}, normal);
            return states;
        }

        private GradientDrawable shapeWith(Integer solid) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            if (startColor != null && endColor != null) {
                int[] colors = centerColor == null ? new int[]{startColor, endColor} : new int[]{startColor, centerColor, endColor};
                drawable.setColors(colors);
                drawable.setOrientation(orientation(gradientAngle));
            } else if (solid != null) {
                drawable.setColor(solid);
            }
            if (cornersRadius >= 0) {
                drawable.setCornerRadius(cornersRadius);
            } else if (bottomLeftRadius > 0 || bottomRightRadius > 0 || topLeftRadius > 0 || topRightRadius > 0) {
                drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360) {
                case 45: return GradientDrawable.Orientation.BL_TR;
                case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135: return GradientDrawable.Orientation.BR_TL;
                case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225: return GradientDrawable.Orientation.TR_BL;
                case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }

    /** The background that a BL* view's bl_* attributes describe, or null when it gives none. */
    public static Drawable fromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.background);
        try {
            if (a.getIndexCount() == 0) {
                return null;
            }
            Builder b = new Builder();
            b.shape = a.getInt(R.styleable.background_bl_shape, GradientDrawable.RECTANGLE);
            if (a.hasValue(R.styleable.background_bl_solid_color)) {
                b.solidColor = a.getColor(R.styleable.background_bl_solid_color, 0);
            }
            if (a.hasValue(R.styleable.background_bl_pressed_solid_color)) {
                b.pressedSolidColor = a.getColor(R.styleable.background_bl_pressed_solid_color, 0);
            }
            if (a.hasValue(R.styleable.background_bl_selected_solid_color)) {
                b.selectedSolidColor = a.getColor(R.styleable.background_bl_selected_solid_color, 0);
            }
            if (a.hasValue(R.styleable.background_bl_corners_radius)) {
                b.setCornersRadius(a.getDimension(R.styleable.background_bl_corners_radius, 0f));
            } else {
                b.setCornersRadius(a.getDimension(R.styleable.background_bl_corners_bottomLeftRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_bottomRightRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_topLeftRadius, 0f),
                        a.getDimension(R.styleable.background_bl_corners_topRightRadius, 0f));
            }
            if (a.hasValue(R.styleable.background_bl_gradient_startColor) && a.hasValue(R.styleable.background_bl_gradient_endColor)) {
                b.startColor = a.getColor(R.styleable.background_bl_gradient_startColor, 0);
                b.endColor = a.getColor(R.styleable.background_bl_gradient_endColor, 0);
                if (a.hasValue(R.styleable.background_bl_gradient_centerColor)) {
                    b.centerColor = a.getColor(R.styleable.background_bl_gradient_centerColor, 0);
                }
                b.gradientAngle = a.getInt(R.styleable.background_bl_gradient_angle, 0);
            }
            b.strokeWidth = a.getDimension(R.styleable.background_bl_stroke_width, -1f);
            b.strokeColor = a.getColor(R.styleable.background_bl_stroke_color, 0);
            b.strokeDashWidth = a.getDimension(R.styleable.background_bl_stroke_dashWidth, 0f);
            b.strokeDashGap = a.getDimension(R.styleable.background_bl_stroke_dashGap, 0f);
            return b.build();
        } finally {
            a.recycle();
        }
    }
}
