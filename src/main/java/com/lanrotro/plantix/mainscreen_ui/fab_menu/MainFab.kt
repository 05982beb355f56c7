/*
 * Contract for a floating button whose showing and hiding can be awaited or skipped.
 */
package com.lanrotro.plantix.mainscreen_ui.fab_menu

import android.view.View

interface MainFab {
    val view: View
    suspend fun awaitShow()
    suspend fun awaitHide()
    fun hideImmediate()
}
