/*
 * Lifecycle contract with a setup call, init, which receives an Android Context, and a teardown
 * call, clear, which takes no arguments.
 */
package com.lanrotro.plantix.camera.interfaces;

import android.content.Context;

public interface Initializer {


    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void init(Context context);

    void clear();
}
