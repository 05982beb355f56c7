package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Relation

/** A stored post with its images, text links and comment keys, as PostDao writes them. */
data class PostData(
    @Embedded
    val post: PostEntity,
    @Relation(parentColumn = "key", entityColumn = "postKey")
    val images: List<PostImageEntity>,
    @Relation(parentColumn = "key", entityColumn = "post_key")
    val textLinks: List<PostTextLinkEntity>,
    @Relation(parentColumn = "key", entityColumn = "postKey")
    val comments: List<PostCommentEntity>,
)
