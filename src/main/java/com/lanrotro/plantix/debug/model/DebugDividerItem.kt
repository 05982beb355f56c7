package com.lanrotro.plantix.debug.model

/**
 * The single divider entry with fixed id "divider"; any two dividers match as item and content, so
 * a diff never reports it changed.
 */
object DebugDividerItem : DebugItem {
    override val id: String = "divider"

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugDividerItem
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugDividerItem
    }
}
