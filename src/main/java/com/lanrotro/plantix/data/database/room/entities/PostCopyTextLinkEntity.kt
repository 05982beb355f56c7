/*
 * Holds a text replacement span with start and end offsets, a target item id and a type, tied to a
 * post by postParentKey. It has no @Entity annotation, so Room creates no table for it.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.community.TextReplacement

data class PostCopyTextLinkEntity(
    override val key: String,
    @ColumnInfo(index = true)
    var postParentKey: String,
    override val text: String,
    override val itemId: String,
    override val itemType: Int,
    override val start: Int,
    override val end: Int
): TextReplacement
