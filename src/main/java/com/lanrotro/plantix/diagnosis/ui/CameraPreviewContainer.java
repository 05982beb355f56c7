/*
 * Hosts a camera preview view inside a frame layout.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CameraPreviewContainer extends FrameLayout {

    public CameraPreviewContainer(Context context) {
        super(context);
    }

    public CameraPreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindPreview(View preview) {
        // Index 0 puts the preview first among the children, so it is drawn beneath any overlay
        // views.
        addView(preview, 0);
    }
}
