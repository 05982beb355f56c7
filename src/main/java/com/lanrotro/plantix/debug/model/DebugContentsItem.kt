/*
 * A text entry carrying a targetId, matched by id and seen as changed when text or targetId
 * differs; being open, subclasses also pass its type checks.
 */
package com.lanrotro.plantix.debug.model

open class DebugContentsItem(
    override val id: String,
    val text: CharSequence,
    val targetId: String
) : DebugItem {

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugContentsItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugContentsItem && otherItem.text == text && otherItem.targetId == targetId
    }
}
