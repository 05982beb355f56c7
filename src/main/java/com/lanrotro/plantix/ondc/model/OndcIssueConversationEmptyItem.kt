/*
 * The single shared empty-conversation row for issues; it matches only itself in both the identity
 * and content checks.
 */
package com.lanrotro.plantix.ondc.model

object OndcIssueConversationEmptyItem : OndcIssueConversationItem {

    override fun isSameItem(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationEmptyItem
    }

    override fun isSameContent(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationEmptyItem
    }
}
