package com.lanrotro.plantix.mainscreen_ui

/**
 * State of the main screen's location request: requesting, updated, location service off, or no
 * permission.
 */
internal sealed class MainScreenLocationResult
