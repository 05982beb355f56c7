/*
 * A data-free loading entry in the stage list; it matches only itself, and its content never
 * changes.
 */
package com.lanrotro.plantix.library.model

object StageListLoadingItem : StageListItem {

    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StageListLoadingItem
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        return true
    }
}
