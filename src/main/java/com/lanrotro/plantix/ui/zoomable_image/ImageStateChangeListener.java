/*
 * Reports the load state of the image on the page at a position.
 */
package com.lanrotro.plantix.ui.zoomable_image;

public interface ImageStateChangeListener {
    void onStateChange(int state, int position);
}
