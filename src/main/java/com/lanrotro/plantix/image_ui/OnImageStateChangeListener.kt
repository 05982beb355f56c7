/*
 * Callback that receives an integer state together with an image position.
 */
package com.lanrotro.plantix.image_ui

interface OnImageStateChangeListener {
    fun onStateChange(state: Int, position: Int)
}
