/*
 * A selectable language row that holds the user's language alongside the row's language and a
 * mutable selection flag.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

import java.util.Locale

data class CommunityFilterLanguageSelectionItem(
    val userLanguage: Locale,
    val language: Locale,
    var isSelected: Boolean
) : SimpleDiffCallback.DiffComparable<CommunityFilterLanguageSelectionItem> {
    /**
     * Rows match by language only, and userLanguage plays no part in identity.
     */
    override fun isSameItem(otherItem: CommunityFilterLanguageSelectionItem): Boolean {
        return otherItem.language == language
    }

    /**
     * Only isSelected is compared, so a row is reported as changed just when its selection flips.
     */
    override fun isSameContent(otherItem: CommunityFilterLanguageSelectionItem): Boolean {
        return otherItem.isSelected == isSelected
    }
}
