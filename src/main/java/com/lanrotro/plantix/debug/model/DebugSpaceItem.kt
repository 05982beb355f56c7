package com.lanrotro.plantix.debug.model

/**
 * A spacer entry whose size defaults to 1; diffing matches by id, then compares size, apart from
 * the data class equals on both.
 */
data class DebugSpaceItem(
    override val id: String,
    val size: Int = 1
) : DebugItem {

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugSpaceItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugSpaceItem && otherItem.size == size
    }
}
