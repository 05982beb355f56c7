/*
 * Holds the opening entry of an issue conversation: its type, attached images, id, description,
 * report date and a mutable expanded flag.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcIssueType
import java.util.Date

data class OndcIssueConversationInitialItem(
    val issueType: OndcIssueType,
    val images: List<OndcIssueDetailsAttachmentImageItem>,
    val issueId: String,
    val description: String,
    val reportDate: Date,
    var isExpanded: Boolean = false
) : OndcIssueConversationItem {
    /**
     * Any two initial items count as the same item, whatever their fields hold.
     */
    override fun isSameItem(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationInitialItem
    }

    /**
     * Content compares type, expanded flag and description only, so differences in images, issueId
     * or reportDate alone leave content equal.
     */
    override fun isSameContent(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationInitialItem
                && otherItem.issueType == issueType
                && otherItem.isExpanded == isExpanded
                && otherItem.description == description
    }
}
