/*
 * Callback with a single method that receives two plain strings, a uri and a name, describing a
 * photo that has been saved.
 */
package com.lanrotro.plantix.camera.interfaces;

public interface PhotoSavedListener {



    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void photoSaved(String uri, String name);}
