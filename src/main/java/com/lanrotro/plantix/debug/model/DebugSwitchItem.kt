package com.lanrotro.plantix.debug.model

/**
 * A toggle entry matched by id and seen as changed when text or isChecked differs; the
 * onCheckChanged callback is left out of the comparison.
 */
class DebugSwitchItem(
    override val id: String,
    val text: CharSequence,
    val isChecked: Boolean,
    val onCheckChanged: (Boolean) -> Unit
) : DebugItem {

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugSwitchItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugSwitchItem && otherItem.text == text && otherItem.isChecked == isChecked
    }
}
