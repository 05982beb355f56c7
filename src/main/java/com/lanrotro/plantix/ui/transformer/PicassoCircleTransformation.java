/*
 * A Picasso transformation that cuts the centred square out of the source and paints it as a
 * circle onto a new transparent ARGB_8888 bitmap, recycling both intermediate bitmaps. key() ties
 * the result to the image's URI.
 */
package com.lanrotro.plantix.ui.transformer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import com.squareup.picasso.Transformation;

/**
 * Crops the image to its centred square and draws it as a circle.
 */
public class PicassoCircleTransformation implements Transformation {
    public final String cacheKey;

    public PicassoCircleTransformation(Uri imageUri) {
        // A null URI gives an empty key part.
        this.cacheKey = imageUri == null ? "" : imageUri.toString();
    }

    @Override
    public String key() {
        // Picasso keeps transformed images in its cache under this key, so the circled image of
        // each URI is stored separately.
        return "circle_" + cacheKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The crop is centred. For example, a 300x200 source gives size 200 with x offset 50 and y
        // offset 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers all of it; recycling it
        // in that case would destroy the square that is still needed.
        if (!square.equals(source)) {
            source.recycle();
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels outside the bitmap, but the circle never reaches past the
        // square, so they are never drawn.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        square.recycle();
        return output;
    }
}
