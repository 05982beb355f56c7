package com.lanrotro.plantix.mainscreen_ui

/**
 * Permission is granted, but the device's location service is off.
 */
internal object LocationServiceRequired : MainScreenLocationResult()
