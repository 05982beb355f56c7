/*
 * A single list entry with no data: it matches only itself, and its content never differs.
 */
package com.lanrotro.plantix.library.model

object PathogenListDiagnosisItem : PathogenListItem {

    override fun isSameItem(otherItem: PathogenListItem): Boolean {
        return otherItem is PathogenListDiagnosisItem
    }

    override fun isSameContent(otherItem: PathogenListItem): Boolean {
        return true
    }
}
