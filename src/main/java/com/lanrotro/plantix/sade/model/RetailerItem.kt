/*
 * Base for retailer list rows: diffing treats any two rows with equal type as the same item, then
 * compares their content with equals.
 */
package com.lanrotro.plantix.sade.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface RetailerItem : SimpleDiffCallback.DiffComparable<RetailerItem> {
    val type: Int
    override fun isSameItem(otherItem: RetailerItem): Boolean = otherItem.type == type
    override fun isSameContent(otherItem: RetailerItem): Boolean = this == otherItem
}
