/*
 * Stateless singleton case of MainScreenLocationResult, shared by every reference to it.
 */
package com.lanrotro.plantix.mainscreen_ui

internal object RequestingLocation : MainScreenLocationResult()
