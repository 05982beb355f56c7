/*
 * Callback fired when the user taps on a displayed image.
 */
package com.lanrotro.plantix.ui.zoomable_image;

public interface TapListener {

    void onImageTap();
}
