/*
 * Page content entry for an article type. Any two instances compare equal in identity and content,
 * even when their articleType values differ, and no payload is returned.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

data class PestScoutingPageContentItem(
    val articleType: PestScoutingItem.ArticleType
) : PestScoutingItem {

    override fun isSameItem(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingPageContentItem
    }

    override fun isSameContent(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingPageContentItem
    }

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any>? {
        return null
    }
}
