/*
 * Home list entry for a store card. Its view type is chosen by the card's style.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class HomeMyStoreCardItem(
    val myStoreCard: DukaanMyStoreCard
) : HomeItem, SimpleDiffCallback.DiffComparable<HomeMyStoreCardItem> {

    /**
     * StyleV1 gives 11 and StyleV2 gives 12. The when has no else, so it compiles only while these
     * cover every card subtype.
     */
    override val viewType: Int = when (myStoreCard) {
        is DukaanMyStoreCard.StyleV1 -> 11
        is DukaanMyStoreCard.StyleV2 -> 12
    }

    /**
     * Any two cards count as the same item, so only isSameContent tells them apart.
     */
    override fun isSameItem(otherItem: HomeMyStoreCardItem): Boolean {
        return true
    }

    override fun isSameContent(otherItem: HomeMyStoreCardItem): Boolean {
        return otherItem.myStoreCard == myStoreCard
    }
}
