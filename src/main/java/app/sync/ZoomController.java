/*
 * Turns pinches, drags and animated zooms into one state: scale, and the picture-pixel point
 * centerX, centerY shown at the middle of the padded area. Every change goes through
 * setScaleAndCenter, which clamps both and rebuilds imageMatrix in updateMatrix; Animation
 * interpolates through that same method frame by frame. Nothing responds until setImageSize has
 * given a size and the view has been laid out, as isViewReady checks. A single animator field is
 * shared, so starting a zoom cancels the one running.
 */
package app.sync;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A view that shows a picture fitted into its padded area and lets the user zoom (pinch, animated
 * zooms) and pan it. imageMatrix maps picture pixels to view pixels. The scale is counted from
 * the fitted size: 0 is fitted, 1 is twice the fitted size, up to the max scale.
 * Subclasses draw through drawBackground (under the picture) and drawOverlay (over it) and hear
 * taps and long presses in onTap and onLongPress.
 */
public class ZoomController extends View {

    public interface AnimationListener {
        void onStart();

        void onComplete();

        void onCancel();
    }

    public interface OnTouchStateChangedListener {
        void onTouchStart();

        void onTouchEnd();
    }

    /** An animated change of scale and centre, started by start(). */
    public class Animation {
        private final float toScale;
        private final PointF toCenter;
        private long duration = 300L;
        private AnimationListener listener;

        Animation(float toScale, PointF toCenter) {
            this.toScale = toScale;
            this.toCenter = toCenter;
        }

        public Animation setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Animation setListener(AnimationListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            // Cancelling fires the earlier animation's onCancel, so its listener hears it before
            // this one starts.
            if (animator != null) {
                animator.cancel();
            }
            // Start values are read when start() runs, not when the Animation was built, so an
            // Animation created earlier starts from wherever the view is by then.
            final float fromScale = scale;
            final PointF fromCenter = getCenter();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(a -> {
                float f = (float) a.getAnimatedValue();
                setScaleAndCenter(fromScale + (toScale - fromScale) * f,
                        fromCenter.x + (toCenter.x - fromCenter.x) * f,
                        fromCenter.y + (toCenter.y - fromCenter.y) * f);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too; this flag keeps
                // a cancelled animation from also reporting onComplete.
                private boolean canceled;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled && listener != null) {
                        listener.onComplete();
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Rebuilt in place by updateMatrix, and read by subclasses while drawing.
     */
    public final Matrix imageMatrix = new Matrix();
    /** The picture's area in picture pixels; touches outside it are ignored. */
    public final RectF touchBounds = new RectF();
    protected int imageWidth;
    protected int imageHeight;
    /**
     * 0 means fitted; the matrix scale is fitScale * (1 + scale), and this value is kept between 0
     * and maxScale.
     */
    private float scale = 0f;
    private float maxScale = 2.5f;
    private float centerX;
    private float centerY;
    private int panLimit = 1;
    private boolean debug;
    private ValueAnimator animator;
    private OnTouchStateChangedListener touchStateListener;
    private final RectF imageBounds = new RectF();
    private final Paint canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public ZoomController(Context context) {
        this(context, null);
    }

    public ZoomController(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event is what lets the detector go on to report scrolls, taps
                // and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                ZoomController.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are in view pixels, and dividing by the matrix scale turns them
                // into picture pixels. The distance is the previous position minus the current
                // one, so a finger moving right lowers centerX and the picture follows the finger.
                float s = currentMatrixScale();
                setScaleAndCenter(scale, centerX + dx / s, centerY + dy / s);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the matrix scale by the pinch factor: from scale 0, a factor of 1.5
                // gives 0.5. The centre stays put, so the zoom is about the current centre, not
                // the fingers.
                setScaleAndCenter((scale + 1f) * detector.getScaleFactor() - 1f, centerX, centerY);
                return true;
            }
        });
    }

    /** The picture's size in pixels; the view then shows it fitted and centred. */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        touchBounds.set(0, 0, width, height);
        centerX = width / 2f;
        centerY = height / 2f;
        scale = 0f;
        updateMatrix();
    }

    public boolean isViewReady() {
        return imageWidth > 0 && imageHeight > 0 && getWidth() > 0 && getHeight() > 0;
    }

    public float getScale() {
        return scale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /**
     * The current scale is not reclamped; the new limit applies at the next change.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMinScale() {
        return 0f;
    }

    /** How far the picture may be dragged off its fitted place, in fitted picture sizes. */
    public void setPanLimit(int panLimit) {
        this.panLimit = panLimit;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOnTouchStateChangedListener(OnTouchStateChangedListener listener) {
        this.touchStateListener = listener;
    }

    /** Picture pixels per view pixel at the fitted size. */
    public float getWholeRatio() {
        // Example: a fitScale of 0.5 gives 2 picture pixels per view pixel. Before layout,
        // fitScale is 0 and the ratio falls back to 1.
        float fit = fitScale();
        return fit > 0 ? 1f / fit : 1f;
    }

    public Animation zoomToPoint(float toScale, PointF focus) {
        // Returns null before the view is ready; otherwise the Animation is only built, and the
        // caller must call start() on it.
        if (!isViewReady()) {
            return null;
        }
        // focus is read in view pixels on the fitted picture, measured from its top-left, and the
        // ratio turns it into picture pixels: with fitScale 0.5, a focus of (100, 50) becomes the
        // centre (200, 100).
        float ratio = getWholeRatio();
        return new Animation(clampScale(toScale), new PointF(focus.x * ratio, focus.y * ratio));
    }

    public void zoomTo(long duration, float viewX, float viewY, float toScale) {
        if (!isViewReady()) {
            return;
        }
        float[] p = {viewX, viewY};
        Matrix inverse = new Matrix();
        // The inverse matrix takes the view point back to the picture pixel under it, and that
        // pixel becomes the target centre.
        imageMatrix.invert(inverse);
        inverse.mapPoints(p);
        new Animation(clampScale(toScale), new PointF(p[0], p[1])).setDuration(duration).start();
    }

    public void zoomOut(long duration) {
        resetScale(duration);
    }

    public void resetScale(long duration) {
        if (!isViewReady()) {
            return;
        }
        // Animates back to scale 0; setScaleAndCenter also forces the exact centre once the scale
        // reaches 0.
        new Animation(0f, new PointF(imageWidth / 2f, imageHeight / 2f)).setDuration(duration).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the parent while the view is disabled, or before the
        // picture size and layout are known.
        if (!isEnabled() || !isViewReady()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchStateListener != null) {
            touchStateListener.onTouchStart();
        }
        // The scale detector sees every event; the gesture detector is skipped during a pinch, so
        // two moving fingers do not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchStateListener != null) {
            touchStateListener.onTouchEnd();
        }
        return true;
    }

    public void onTap(MotionEvent e) {
    }

    public void onLongPress(MotionEvent e) {
    }

    public void drawBackground(Canvas canvas, RectF imageBounds, Matrix imageMatrix) {
    }

    public void drawOverlay(Canvas canvas, Matrix canvasMatrix, Paint canvasPaint) {
    }

    /** The picture itself, drawn between the background and the overlay. */
    public void drawPicture(Canvas canvas, Matrix imageMatrix, Paint paint) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fitScale depends on the view size, so the matrix must be rebuilt whenever the size
        // changes.
        updateMatrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        imageBounds.set(0, 0, imageWidth, imageHeight);
        imageMatrix.mapRect(imageBounds);
        drawBackground(canvas, imageBounds, imageMatrix);
        drawPicture(canvas, imageMatrix, canvasPaint);
        // The overlay gets imageMatrix as its canvas matrix, so it can draw in picture pixels as
        // well.
        drawOverlay(canvas, imageMatrix, canvasPaint);
    }

    private float fitScale() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || w <= 0 || h <= 0) {
            return 0f;
        }
        // The smaller ratio fits the whole picture: a padded area of 1000×800 and a picture of
        // 2000×1000 give min(0.5, 0.8) = 0.5, leaving bands above and below.
        return Math.min(w / (float) imageWidth, h / (float) imageHeight);
    }

    private float currentMatrixScale() {
        float s = fitScale() * (1f + scale);
        // Falls back to 1 when fitScale is 0, so onScroll never divides by zero.
        return s > 0 ? s : 1f;
    }

    private float clampScale(float s) {
        return Math.max(getMinScale(), Math.min(maxScale, s));
    }

    private PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    private void setScaleAndCenter(float newScale, float cx, float cy) {
        scale = clampScale(newScale);
        // Slack is half the picture size times panLimit: a width of 2000 and a panLimit of 1 give
        // 1000, so centerX stays within 0 to 2000 and the view's middle can reach the picture's
        // edge but go no further.
        float slackX = imageWidth * panLimit / 2f;
        float slackY = imageHeight * panLimit / 2f;
        centerX = Math.max(-slackX + imageWidth / 2f, Math.min(imageWidth / 2f + slackX, cx));
        centerY = Math.max(-slackY + imageHeight / 2f, Math.min(imageHeight / 2f + slackY, cy));
        // At scale 0 the centre is forced to the middle, so the fitted picture always sits
        // centred, whatever drag came before.
        if (scale == 0f) {
            centerX = imageWidth / 2f;
            centerY = imageHeight / 2f;
        }
        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float s = currentMatrixScale();
        float viewCx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float viewCy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The matrix is built from scratch each time: it moves the centre point to the origin,
        // scales it, then moves it to the middle of the padded area, so the picture pixel at
        // (centerX, centerY) lands at that middle.
        imageMatrix.reset();
        imageMatrix.postTranslate(-centerX, -centerY);
        imageMatrix.postScale(s, s);
        imageMatrix.postTranslate(viewCx, viewCy);
    }
}
