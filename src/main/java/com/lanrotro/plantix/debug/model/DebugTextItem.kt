/*
 * A text entry matched by id; its content comparison covers text, isHidable and linkify.
 */
package com.lanrotro.plantix.debug.model

open class DebugTextItem(
    override val id: String,
    var text: CharSequence,
    val isHidable: Boolean,
    val linkify: Boolean = false
) : DebugItem {
    /**
     * Starts hidden only if hidable; isSameContent ignores it, so toggling it alone is no content
     * change.
     */
    var isHidden: Boolean = isHidable

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugTextItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugTextItem
                && otherItem.text == text
                && otherItem.isHidable == isHidable
                && otherItem.linkify == linkify
    }
}
