package com.lanrotro.plantix.mainscreen_ui

/**
 * The location was updated and stored.
 */
internal object LocationUpdated : MainScreenLocationResult()
