/*
 * Keeps a tab's badge state and sends each show or hide to callbacks, which do nothing until
 * bindTabBadge sets them.
 */
package com.lanrotro.plantix.base.ui

import com.lanrotro.plantix.base.navigation.MainScreen

class MainScreenTabBadge(val mainScreen: MainScreen) {
    var isShown: Boolean = false
    var onShow: (animate: Boolean) -> Unit = {}
    var onHide: (animate: Boolean) -> Unit = {}

    fun show(animate: Boolean) {
        isShown = true
        onShow(animate)
    }

    fun hide(animate: Boolean) {
        isShown = false
        onHide(animate)
    }
}
