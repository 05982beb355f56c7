package com.lanrotro.plantix.home

/**
 * What the home screen does once a new image shows in its gallery.
 */
sealed class HomeGalleryNewImageAction

/**
 * Scroll to the gallery and highlight the new image.
 */
object ScrollToGallery : HomeGalleryNewImageAction()
