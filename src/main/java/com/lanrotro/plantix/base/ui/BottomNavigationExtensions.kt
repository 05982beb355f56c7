/*
 * Sets up a bottom navigation view: shows only the tabs listed, tags their item views and links
 * each tab badge to a delegate that draws it.
 */
package com.lanrotro.plantix.base.ui

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.base.navigation.MainScreen

fun BottomNavigationView.bindNavTabs(navScreens: List<MainScreen>) {
    val visibleTabIds = navScreens.map { it.id }
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        // Hides every menu item whose id is not the id of a listed screen.
        item.isVisible = item.itemId in visibleTabIds
    }
    for (screen: MainScreen in navScreens) {
        findViewById<View>(screen.id).tag = screen.tabIdTag
    }
}

fun BottomNavigationView.bindTabBadge(badge: MainScreenTabBadge) {
    // The delegate stays alive only through the two callbacks stored on the badge.
    val badgeDelegate = BadgeDelegate(btmNavView = this, badge.mainScreen.id, badge.isShown)
    badge.onShow = badgeDelegate::showBadge
    badge.onHide = badgeDelegate::hideBadge
}
