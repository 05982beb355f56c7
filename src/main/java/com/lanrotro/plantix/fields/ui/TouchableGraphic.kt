/*
 * Adds touch down, move and up callbacks and a coordinate setter to Graphic.
 */
package com.lanrotro.plantix.fields.ui

interface TouchableGraphic : Graphic {
    fun onTouchDown(x: Float, y: Float): Boolean
    fun onTouchMove(x: Float, y: Float)
    fun onTouchUp()
    fun setGraphicCoordinates(x: Float, y: Float)
}
