/*
 * Sealed base of debug list entries; each supplies an id for diffing.
 */
package com.lanrotro.plantix.debug.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface DebugItem : SimpleDiffCallback.DiffComparable<DebugItem> {
    val id: String
}
