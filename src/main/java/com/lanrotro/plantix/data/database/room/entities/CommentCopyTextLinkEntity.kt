/*
 * Comment text span implementing TextReplacement. start and end bound it, while itemId and
 * itemType identify what it refers to.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.community.TextReplacement

data class CommentCopyTextLinkEntity(
    override val key: String,
    val commentParentKey: String,
    override val text: String,
    override val itemId: String,
    override val itemType: Int,
    override val start: Int,
    override val end: Int
) : TextReplacement
