package com.lanrotro.plantix.base.navigation

import com.lanrotro.plantix.R

/**
 * One tab of the main screen's bottom navigation. The id is the menu item id and the destination
 * id in the main navigation graph; tabIdTag is set as the tag of the tab's view.
 */
enum class MainScreen(val id: Int, val tabIdTag: String) {
    HOME(R.id.navigation_home, "MainScreen:Home:Tab"),
    COMMUNITY(R.id.navigation_community, "MainScreen:Community:Tab"),
    ACCOUNT(R.id.navigation_account, "MainScreen:Account:Tab"),
    ONDC(R.id.navigation_ondc, "MainScreen:Ondc:Tab");

    companion object {
        fun fromId(id: Int): MainScreen? = values().firstOrNull { it.id == id }
    }
}
