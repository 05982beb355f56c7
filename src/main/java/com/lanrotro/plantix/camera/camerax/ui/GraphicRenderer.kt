/*
 * Lets a graphic read resources for sizing and request a redraw.
 */
package com.lanrotro.plantix.camera.camerax.ui

import android.content.res.Resources

interface GraphicRenderer {
    fun getResources(): Resources
    fun renderGraphics()
}
