package com.lanrotro.plantix.pathogen_ui.model

import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A pathogen card of a pathogens row; debug info (relevance, id) shows on long press.
 */
data class PathogenRowItem(val pathogen: PathogenMinimal, val showDebugInfo: Boolean) :
    SimpleDiffCallback.DiffComparable<PathogenRowItem> {

    override fun isSameItem(otherItem: PathogenRowItem): Boolean = otherItem.pathogen.id == pathogen.id

    override fun isSameContent(otherItem: PathogenRowItem): Boolean = otherItem == this
}
