/*
 * Singleton placeholder row for an issue history list. It matches only itself, both as an item and
 * as content.
 */
package com.lanrotro.plantix.ondc.model

object OndcIssueHistoryEmptyItem : OndcIssueHistoryItem {
    override fun isSameItem(otherItem: OndcIssueHistoryItem): Boolean {
        return otherItem is OndcIssueHistoryEmptyItem
    }

    override fun isSameContent(otherItem: OndcIssueHistoryItem): Boolean {
        return otherItem is OndcIssueHistoryEmptyItem
    }
}
