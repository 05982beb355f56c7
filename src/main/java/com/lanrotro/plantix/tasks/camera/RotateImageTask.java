/*
 * Rotates a captured image's preview bitmap by its recorded capture rotation and publishes the
 * rotated bitmap through a completion source, which callers observe after rotateImage runs.
 */
package com.lanrotro.plantix.tasks.camera;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.camera.CapturedImage;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class RotateImageTask {
    public Thread rotateImageThread;
    public TaskCompletionSource<Bitmap> rotateImageSource;

    public RotateImageTask() {
        rotateImageSource = new TaskCompletionSource<>();
    }

    public final void rotateImage(CapturedImage image) {
        Bitmap rotatedImage = ABTestUtils.TabsColoring.rotateBitmap(image.getPreviewBitmap(), image.getCapturedRotationDegrees());
        // A TaskCompletionSource accepts one result and throws on a second setResult, so each
        // instance supports a single rotateImage call.
        rotateImageSource.setResult(rotatedImage);
    }
}
