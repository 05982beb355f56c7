/*
 * Returns the item id of the earliest-starting text replacement tagged as a product, or null when
 * none exists.
 */
package com.lanrotro.plantix.community.util

import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.TextReplacement

object CommunityDukaanProductHelper {

    fun findProductIdInReplacements(textReplacements: List<TextReplacement>): String? {
        return textReplacements.sortedBy { it.start }.firstOrNull {
            it.itemType == CommunityTagType.PRODUCT.id
        }?.itemId
    }
}
