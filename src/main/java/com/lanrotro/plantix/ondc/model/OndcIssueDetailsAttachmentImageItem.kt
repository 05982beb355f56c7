/*
 * Attachment image identified solely by its URL.
 */
package com.lanrotro.plantix.ondc.model

data class OndcIssueDetailsAttachmentImageItem(val imageUrl: String) : OndcIssueDetailsAttachmentItem {
    override fun isSameItem(otherItem: OndcIssueDetailsAttachmentItem): Boolean {
        return otherItem is OndcIssueDetailsAttachmentImageItem && otherItem.imageUrl == imageUrl
    }

    /**
     * Always true, because once the URLs match in isSameItem there is no other field left to
     * differ.
     */
    override fun isSameContent(otherItem: OndcIssueDetailsAttachmentItem) = true
}
