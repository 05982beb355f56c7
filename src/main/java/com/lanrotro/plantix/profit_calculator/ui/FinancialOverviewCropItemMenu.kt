/*
 * Shows the crop item's menu, inflated from menu_financial_crop_item, as a popup at a view with
 * icons forced visible, and passes the selected item to the caller. It builds the menu with
 * AppCompat's MenuBuilder and MenuPopupHelper, which offer setForceShowIcon. The menu is inflated
 * with the anchor's own context, while the popup is themed with Base_Theme_M3.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.ui.R as UiR

class FinancialOverviewCropItemMenu(private val anchor: View) {

    fun show(onMenuItemSelected: (MenuItem) -> Unit) {
        val wrapper = anchor.context
        val popup = MenuBuilder(wrapper)
        popup.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                onMenuItemSelected(item)
                // Returns false, reporting the item as not handled here, after the caller has
                // already received it.
                return false
            }

            override fun onMenuModeChange(menu: MenuBuilder) {

            }
        })
        MenuInflater(wrapper).inflate(R.menu.menu_financial_crop_item, popup)
        val menuHelper = MenuPopupHelper(
            ContextThemeWrapper(wrapper, UiR.style.Base_Theme_M3),
            popup,
            anchor
        )
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

}
