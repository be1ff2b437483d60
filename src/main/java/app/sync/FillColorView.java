package app.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.ralrilor.game.pbn.fill.ColorFiller;
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem;
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo;
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem;

import java.util.HashSet;

/**
 * The picture being coloured: the line art (originBitmap) over the colours that the ColorFiller
 * paints into editBitmap, zoomable through ZoomController. It holds the plan (planItems), the
 * regions done (doneAreas, the same set as the info's coloredRecordList, so the progress follows
 * every fill) and the regions that may be tapped now (coloredIds: the chosen number's regions
 * and the done ones).
 */
public class FillColorView extends ZoomController {

    public interface ZoomListener {
        void onLongPress();
    }

    public ColorFiller colorFiller;
    public FillColorInfo colorPlan;
    public PlanItem[] planItems;
    public SparseArray<DrawNumberItem> numberItems;
    public HashSet<Integer> doneAreas = new HashSet<>();
    public int[] coloredIds = new int[0];
    public int curGroupIndex = -1;
    public Bitmap editBitmap;
    public Bitmap originBitmap;
    public Bitmap coloredBitmap;
    /** What the preview shows: the coloured layer. */
    public Bitmap cachedBitmap;
    public ZoomListener zoomListener;
    private final Paint pictureCanvasPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Animation seekAnimation;

    public FillColorView(Context context) {
        super(context);
    }

    public FillColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColorInfo(FillColorInfo info) {
        colorPlan = info;
        colorFiller = info.colorFiller;
        planItems = info.planItems;
        numberItems = info.areaNumberSparseArray;
        editBitmap = info.editBitmap;
        originBitmap = info.originBitmap;
        coloredBitmap = info.coloredBitmap;
        cachedBitmap = info.editBitmap;
        doneAreas = info.coloredRecordList;
        curGroupIndex = info.curSelectGroupIndex;
        int[] defaults = info.defaultRegions == null ? new int[0] : info.defaultRegions;
        coloredIds = new int[defaults.length + doneAreas.size()];
        System.arraycopy(defaults, 0, coloredIds, 0, defaults.length);
        int i = defaults.length;
        for (Integer area : doneAreas) {
            coloredIds[i++] = area;
        }
        if (planItems != null) {
            for (PlanItem item : planItems) {
                for (Integer area : item.areasSet) {
                    if (doneAreas.contains(area)) {
                        item.coloredSet.add(area);
                    }
                }
            }
        }
        if (originBitmap != null) {
            setImageSize(originBitmap.getWidth(), originBitmap.getHeight());
        }
        invalidate();
    }

    /** Shows bitmap as the line art; null keeps the one that setFillColorInfo bound. */
    public void setImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originBitmap = bitmap;
        setImageSize(bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The colour of the number that region areaId belongs to, or transparent. */
    public int getAreaColor(int areaId) {
        if (planItems != null) {
            for (PlanItem item : planItems) {
                if (item.areasSet.contains(areaId)) {
                    return Color.parseColor(item.color);
                }
            }
        }
        return Color.TRANSPARENT;
    }

    /** The RGB of areaId's number, as ColorFiller.fillRegions takes it. */
    public int getColorNumber(int areaId) {
        return getAreaColor(areaId) & 0xFFFFFF;
    }

    /** A replay starts from the blank picture. */
    public void prepareReplay() {
        if (colorFiller != null) {
            colorFiller.clearBuffers();
        }
        invalidate();
    }

    /** Zooms, over duration ms, onto the regions that may be tapped now. */
    public void startSeek(long duration) {
        if (colorFiller == null || coloredIds.length == 0) {
            return;
        }
        Rect bounds = new Rect();
        colorFiller.getBounds(coloredIds, bounds);
        if (bounds.isEmpty()) {
            return;
        }
        float fill = Math.max(bounds.width() / (float) imageWidth, bounds.height() / (float) imageHeight);
        float toScale = fill > 0 ? 1f / fill - 1f : 0f;
        float ratio = getWholeRatio();
        seekAnimation = zoomToPoint(toScale, new PointF(bounds.exactCenterX() / ratio, bounds.exactCenterY() / ratio));
        if (seekAnimation != null) {
            seekAnimation.setDuration(duration).start();
        }
    }

    public void stopSeek() {
        seekAnimation = null;
    }

    public float getImageScale() {
        return 1f + getMaxScale();
    }

    @Override
    public void drawBackground(Canvas canvas, RectF imageBounds, Matrix imageMatrix) {
        drawImage(canvas, imageBounds, imageMatrix);
    }

    public void drawImage(Canvas canvas, RectF imageBounds, Matrix imageMatrix) {
    }

    @Override
    public void drawPicture(Canvas canvas, Matrix imageMatrix, Paint paint) {
        if (originBitmap != null && !originBitmap.isRecycled()) {
            canvas.drawBitmap(originBitmap, imageMatrix, pictureCanvasPaint);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, Matrix canvasMatrix, Paint canvasPaint) {
        drawColorLayer(canvas, canvasMatrix, canvasPaint);
    }

    public void drawColorLayer(Canvas canvas, Matrix matrix, Paint paint) {
    }

    @Override
    public void onTap(MotionEvent e) {
        handleTap(e);
    }

    public void handleTap(MotionEvent motionEvent) {
    }

    public void handleDrag(MotionEvent motionEvent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            handleDrag(event);
        }
        return super.onTouchEvent(event);
    }

    /** Stops the view's work for good; the screen calls it when it goes. */
    public void release() {
        onDetach();
    }

    public void onDetach() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }
}
