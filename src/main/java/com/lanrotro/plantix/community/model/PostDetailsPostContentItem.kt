/*
 * The post row at the top of post details: the post, its creator, tag data, the viewer's country
 * and vote, translation and share state, and a tagged product. isUserBlocked defaults to the
 * creator's flag when built and is not recomputed by copy. Rows match by post key, and any field
 * difference counts as changed content.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.delegate.PostDetailsChanges
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostTranslation
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.dukaan.DukaanProduct

/** The post row at the top of the post details list. */
data class PostDetailsPostContentItem(
    val post: Post,
    val postCreator: UserProfile,
    val postTagData: UserContentView.PostTagData?,
    val userCountry: String,
    val myVote: MyVote,
    val isUserBlocked: Boolean = postCreator.isBlocked,
    val textState: TextState = TextState.SHOW_ORIGIN,
    val translation: PostTranslation? = null,
    val isShareInProgress: Boolean = false,
    val dukaanProductRes: Resource<DukaanProduct>? = null,
) : PostDetailsItem {

    /**
     * Unlike a comment row, the post row has no editing state.
     */
    enum class TextState { SHOW_ORIGIN, SHOW_TRANSLATED, PROGRESS_TRANSLATING }

    override fun isSameItem(otherItem: PostDetailsItem): Boolean =
        otherItem is PostDetailsPostContentItem && otherItem.post.key == post.key

    override fun isSameContent(otherItem: PostDetailsItem): Boolean = otherItem == this

    /** No parts are named: a changed post row is bound whole. */
    override fun generatePayloadFor(differentItem: PostDetailsItem): Collection<PostDetailsChanges> = emptySet()
}
