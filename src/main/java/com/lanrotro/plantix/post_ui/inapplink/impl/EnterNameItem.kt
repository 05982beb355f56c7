/*
 * Disabled autocomplete entry that prompts the user to type a name for the given tag type. It has
 * a fixed id and type, ignores the typed sequence, and shows one of three fixed prompt strings
 * chosen by tag type.
 */
package com.lanrotro.plantix.post_ui.inapplink.impl

import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.AutoCompleteItem
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteItemView
import com.lanrotro.plantix.res.R

data class EnterNameItem(
    val tagType: CommunityTagType
) : AutoCompleteItem {

    override val uniqueId: String
        get() = "ENTER_NAME_ITEM"

    override val itemTypeId: Int
        get() = -1

    override val isEnabled: Boolean
        get() = false

    override fun applyOnLayout(itemView: AutoCompleteItemView, sequence: CharSequence?) {
        val textRes = when (tagType) {
            CommunityTagType.PATHOGEN -> R.string.community_tag_enter_pathogen_name
            CommunityTagType.USER -> R.string.community_tag_enter_user_name
            CommunityTagType.PRODUCT -> R.string.community_tag_enter_product_name
        }
        // No format argument is passed here, unlike the empty-result item, so the prompt text
        // never includes what the user typed.
        itemView.showEmptyText(itemView.resources.getString(textRes))
    }
}
