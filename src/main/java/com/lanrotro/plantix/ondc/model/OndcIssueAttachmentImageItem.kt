/*
 * An attachment tile for one picked image that holds its source URI, its upload state and whether
 * removal is offered.
 */
package com.lanrotro.plantix.ondc.model

import android.net.Uri
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.ImageUpload

data class OndcIssueAttachmentImageItem(
    val sourceUri: Uri,
    val imageRes: Resource<ImageUpload>,
    val showRemoveOption: Boolean = true
) : OndcIssueAttachmentItem {
    /**
     * Tiles match by source URI, and the content differs only when the upload resource changes; a
     * change to showRemoveOption alone does not count.
     */
    override fun isSameItem(otherItem: OndcIssueAttachmentItem): Boolean {
        return otherItem is OndcIssueAttachmentImageItem
                && otherItem.sourceUri == sourceUri
    }

    override fun isSameContent(otherItem: OndcIssueAttachmentItem): Boolean {
        return otherItem is OndcIssueAttachmentImageItem
                && otherItem.imageRes == imageRes
    }
}
