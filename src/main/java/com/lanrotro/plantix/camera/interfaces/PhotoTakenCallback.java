/*
 * Callback that receives a captured photo as a byte array, together with an int that gives the
 * camera position.
 */
package com.lanrotro.plantix.camera.interfaces;

public interface PhotoTakenCallback {
    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/
    void photoTaken(byte[] data, int cameraPosition);
}
