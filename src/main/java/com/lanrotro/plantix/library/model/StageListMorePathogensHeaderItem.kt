/*
 * A data-free header entry in the stage list; both its item check and its content check pass only
 * against itself.
 */
package com.lanrotro.plantix.library.model

object StageListMorePathogensHeaderItem : StageListItem {

    override fun isSameItem(otherItem: StageListItem): Boolean {
        return otherItem is StageListMorePathogensHeaderItem
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        return otherItem is StageListMorePathogensHeaderItem
    }

}
