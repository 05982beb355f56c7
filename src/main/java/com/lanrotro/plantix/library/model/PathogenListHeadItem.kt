/*
 * A single header entry with no data; both the item check and the content check pass only against
 * this same object.
 */
package com.lanrotro.plantix.library.model

object PathogenListHeadItem : PathogenListItem {

    override fun isSameItem(otherItem: PathogenListItem): Boolean {
        return otherItem is PathogenListHeadItem
    }

    override fun isSameContent(otherItem: PathogenListItem): Boolean {
        return otherItem is PathogenListHeadItem
    }

}
