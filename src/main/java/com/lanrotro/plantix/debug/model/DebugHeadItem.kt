package com.lanrotro.plantix.debug.model

/**
 * A heading entry matched by id and seen as changed when its text or headStyle differs; being
 * open, subclasses also pass its type checks.
 */
open class DebugHeadItem(
    override val id: String,
    val text: CharSequence,
    val headStyle: Int
) : DebugItem {

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugHeadItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugHeadItem && otherItem.text == text && otherItem.headStyle == headStyle
    }

    companion object {
    }
}
