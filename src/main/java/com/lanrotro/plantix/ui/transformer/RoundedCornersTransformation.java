/*
 * Picasso transformation that clips a loaded bitmap to a rectangle with rounded corners, using the
 * corners value as both corner radii in pixels. key() combines the radius and the image URI so
 * each combination is cached separately. transform() copies the source, paints the copy through a
 * clamped shader onto a new bitmap of the same size, and recycles the intermediate bitmaps.
 */
package com.lanrotro.plantix.ui.transformer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransformation implements Transformation {
    public final String cacheKey;
    public final int corners;

    public RoundedCornersTransformation(Uri imageUri, int corners) {
        this.cacheKey = imageUri == null ? "" : imageUri.toString();
        this.corners = corners;
    }

    @Override
    public String key() {
        // The same radius and URI always give the same key, while a different radius gives a
        // separate cache entry.
        return "rounded_corners_" + corners + "_" + cacheKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, height);
        // createBitmap may return the source itself, so the source is recycled only when a
        // distinct copy was made.
        if (!bitmap.equals(source)) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(0, 0, width, height, corners, corners, paint);
        bitmap.recycle();

        return output;
    }
}
