/*
 * Callback with no arguments, invoked when an image is tapped.
 */
package com.lanrotro.plantix.image_ui

interface OnImageTapListener {
    fun onImageTap()
}
