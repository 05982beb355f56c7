/*
 * Placeholder autocomplete entry shown when a search for the given tag type finds nothing. It is
 * disabled and has a fixed id and type, so it cannot be picked. When bound, it shows a
 * type-specific message with the query inserted into it.
 */
package com.lanrotro.plantix.post_ui.inapplink.impl

import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.AutoCompleteItem
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteItemView
import com.lanrotro.plantix.res.R

data class EmptyResultItem(
    val query: CharSequence,
    val communityTagType: CommunityTagType
) : AutoCompleteItem {

    /**
     * Constant id, so any two empty-result items count as the same entry whatever their query.
     */
    override val uniqueId: String
        get() = "NO_RESULTS_ITEM"

    override val itemTypeId: Int
        get() = -1

    override val isEnabled: Boolean
        get() = false

    override fun applyOnLayout(itemView: AutoCompleteItemView, sequence: CharSequence?) {
        // The when is used as an expression, so it must cover every CommunityTagType value; a new
        // tag type needs its own branch here.
        val textRes = when (communityTagType) {
            CommunityTagType.PATHOGEN -> R.string.community_empty_pathogen_tags_result
            CommunityTagType.USER -> R.string.community_empty_user_tags_result
            CommunityTagType.PRODUCT -> R.string.community_empty_product_tags_result
        }
        // The query is passed as a format argument, so each of these strings is expected to
        // contain a placeholder for it.
        itemView.showEmptyText(itemView.resources.getString(textRes, query))
    }
}
