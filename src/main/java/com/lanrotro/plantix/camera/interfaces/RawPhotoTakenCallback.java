/*
 * Callback that receives raw photo data as a single byte array, without the camera position that
 * PhotoTakenCallback passes along.
 */
package com.lanrotro.plantix.camera.interfaces;

public interface RawPhotoTakenCallback {
    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void rawPhotoTaken(byte[] data);
}
