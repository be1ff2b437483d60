/*
 * Paints the picture's bounds with one repeating bitmap pattern, whose shader is built once in the
 * constructor; draw needs no other state.
 */
package app.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Fills the picture's area with a bitmap repeated as a pattern (the paper texture). */
public class BitmapBackgroundDrawer implements BackgroundDrawer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BitmapBackgroundDrawer(Bitmap bitmap) {
        // With a null bitmap no shader is set, so draw fills the bounds in the paint's default
        // colour.
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    @Override
    public void draw(Canvas canvas, RectF imageBounds, Matrix imageMatrix) {
        // imageMatrix is not applied, so the tiles follow the canvas's own transform rather than
        // the picture's.
        canvas.drawRect(imageBounds, paint);
    }
}
