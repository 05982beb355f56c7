/*
 * Shows a popup menu at a view listing the given yield units and reports the unit picked. Each
 * show builds a new PopupMenu themed with Base_Theme_M3. Items are keyed by unit id and titled
 * from YieldUnitPresentation, and a click turns the item id back into a unit with
 * YieldUnit.fromId.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.view.Menu
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.ui.R

class ExpensesYieldInputUnitsMenu(private val anchor: View) {

    fun show(units: List<YieldUnit>, onSelectUnit: (YieldUnit) -> Unit) {
        val popupMenu = PopupMenu(
            ContextThemeWrapper(anchor.context, R.style.Base_Theme_M3),
            anchor
        )

        for (yieldUnit in units) {
            popupMenu.menu.add(
                Menu.NONE,
                yieldUnit.id,
                Menu.NONE,
                YieldUnitPresentation.get(yieldUnit).nameRes
            )
        }
        popupMenu.setOnMenuItemClickListener {
            onSelectUnit(YieldUnit.fromId(id = it.itemId))
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }
}
