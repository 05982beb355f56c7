/*
 * Writes a captured JPEG to a target file after shrinking it by a power-of-two sample size toward
 * a remote-configured resolution. Before recompressing at a remote-configured quality, it rotates
 * the image by the negated capture rotation. run opens the output stream, hands the encoded bytes
 * to saveByteArrayWithOrientation and returns the file. Try-with-resources closes the stream
 * whether the save succeeds or throws.
 */
package com.lanrotro.plantix.tasks.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lanrotro.plantix.camera.CapturedImage;
import com.lanrotro.plantix.remote_config.RemoteConfigValues;
import com.lanrotro.plantix.taskapi.AbstractCallableTask;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageTask extends AbstractCallableTask {
    /**
     * Both limits are read once, when the class is initialized, so later remote-config changes do
     * not reach them.
     */
    public static final int COMPRESS_QUALITY = RemoteConfigValues.CAMERA_COMPRESS_QUALITY.getValue().intValue();
    public static final int TARGET_RESOLUTION = RemoteConfigValues.CAMERA_SAMPLING_THRESHOLD_PX.getValue().intValue();
    public File imageTargetFile;
    public CapturedImage capturedImage;

    public SaveImageTask(CapturedImage capturedImage, File imageTargetFile) {
        this.capturedImage = capturedImage;
        this.imageTargetFile = imageTargetFile;
    }

    @Override
    public Object run() throws Exception {
        // Destination file:
        try (FileOutputStream output = new FileOutputStream(imageTargetFile)) {
            // compress save JPEG with reduced quality to reduce file size
            saveByteArrayWithOrientation(output, capturedImage.capturedEncodedImage, -capturedImage.capturedRotationDegrees);
            return imageTargetFile;
        }
    }

    public final void saveByteArrayWithOrientation(FileOutputStream output, byte[] data, int angle) {
        Bitmap image;
        Matrix matrix;
        int sampleSize = 1;
        int height;
        int width;
        // Determine bitmap dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the header to get the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        width = options.outWidth;
        height = options.outHeight;

        // downsample at least to TARGET_RESOLUTION
        if (height > TARGET_RESOLUTION || width > TARGET_RESOLUTION) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles sampleSize while both halved dimensions, divided by it, still reach the
            // target. Example: 4000x3000 with target 1000 has halves 2000 and 1500, both at least
            // 1000, so sampleSize becomes 2. Then 750 is below 1000, so the loop stops and
            // decoding yields about 2000x1500.
            while ((halfHeight / sampleSize) >= TARGET_RESOLUTION && (halfWidth / sampleSize) >= TARGET_RESOLUTION) {
                sampleSize *= 2;
            }
        }

        options.inSampleSize = sampleSize;
        image = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // rotate bitmap if needed
        if (angle != 0) {
            matrix = new Matrix();
            matrix.postRotate(angle);

            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        image.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, output);

        // The bitmap is recycled right after compressing, so nothing may use it once this method
        // returns.
        image.recycle();
    }

}
