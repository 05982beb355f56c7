/*
 * Contract for overlay items: each is initialized once with a renderer, then drawn whenever the
 * overlay draws.
 */
package com.lanrotro.plantix.camera.camerax.ui

import android.graphics.Canvas

interface Graphic {
    fun initialize(renderer: GraphicRenderer)
    fun draw(canvas: Canvas)
}
