package app.sync;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** Draws what shows under the picture's uncoloured parts. */
public interface BackgroundDrawer {
    /** imageBounds: the picture's area on the view; imageMatrix: picture to view. */
    void draw(Canvas canvas, RectF imageBounds, Matrix imageMatrix);
}
