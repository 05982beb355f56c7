/*
 * The single shared add-image tile of the issue attachment list; its content check returns true
 * for any other row.
 */
package com.lanrotro.plantix.ondc.model

object OndcIssueAttachmentAddImageItem : OndcIssueAttachmentItem {
    override fun isSameItem(otherItem: OndcIssueAttachmentItem): Boolean {
        return otherItem is OndcIssueAttachmentAddImageItem
    }

    override fun isSameContent(otherItem: OndcIssueAttachmentItem): Boolean {
        return true
    }
}
