/*
 * Contract for drawable items: initialize receives the renderer, and draw paints onto a Canvas at
 * a given layerLevel.
 */
package com.lanrotro.plantix.fields.ui

import android.graphics.Canvas

interface Graphic {
    val layerLevel: Int
    fun draw(canvas: Canvas)
    fun initialize(renderer: GraphicRenderer)
}
