/*
 * Receiver for three argument-free camera actions, taking a photo, zooming in and zooming out;
 * each implementor decides what each action does.
 */
package com.lanrotro.plantix.camera.interfaces;

public interface KeyEventsListener {
    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void takePhoto();

    void zoomIn();

    void zoomOut();
}
