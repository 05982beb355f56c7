/*
 * Shows a post's details screen in a RecyclerView by sending each PostDetailsItem to one of four
 * adapter delegates: post, comment, loading comments and no comments. The constructor lambdas are
 * passed into the delegate factories, and text-link taps reach them through one shared listener.
 * postItems is the only list of data and is also set as the adapter's items, so updateItems
 * changes it in place and then sends the diff.
 */
package com.lanrotro.plantix.community.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.community.delegate.PostDetailsItemDelegateFactory
import com.lanrotro.plantix.community.model.PostDetailsCommentItem
import com.lanrotro.plantix.community.model.PostDetailsItem
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.post_ui.inapplink.view.CommunityText
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * Every callback defaults to a no-op, so a caller supplies only the interactions its screen
 * handles.
 */
class PostDetailsAdapter(

        onCommentImageClicked: (v: ImageView, imagePosition: Int, images: List<Image>) -> Unit = { _, _, _ -> },
        onVoteCommentClicked: (commentId: String, commentCreatorKey: String?, myVote: MyVote, up: Boolean) -> Unit = { _, _, _, _ -> },
        onVotePostClicked: (myVote: MyVote, up: Boolean) -> Unit = { _, _ -> },
        onTranslateCommentClicked: (commentItem: PostDetailsCommentItem) -> Unit = {},
        onTranslatePostClicked: () -> Unit = {},
        onSetAsSolvingAnswerClicked: (commentItem: PostDetailsCommentItem) -> Unit = {},
        onOpenUserPopupDialogClicked: (userUid: String?) -> Unit = {},
        onPathogenTextLinkClicked: ((pathogenId: Int) -> Unit) = {},
        onUserTextLinkClick: ((userUid: String) -> Unit) = {},
        onProductTextLinkClicked: ((productId: String) -> Unit) = {},
        onOpenCommentMenuClicked: (v: View, commentItem: PostDetailsCommentItem, position: Int) -> Unit = { _, _, _ -> },
        onSharePostClicked: () -> Unit = {},
        trackCommentSeen: (comment: Comment) -> Unit = {},
        trackPostSeen: (post: Post) -> Unit = {},
        onProductCardClicked: (productId: String) -> Unit = {},

) : ListDelegationAdapter<List<PostDetailsItem>>() {

    // The same instance is assigned to items in init, so changing it in place updates what the
    // delegates bind without assigning items again.
    val postItems: MutableList<PostDetailsItem> = ArrayList()

    // Forwards each CommunityText link kind to its matching constructor lambda; the post and
    // comment delegates share this one instance.
    val linkClickListener = object: CommunityText.LinkClickListener{

        override fun onPathogenLinkClick(pathogenId: Int) {
            onPathogenTextLinkClicked(pathogenId)
        }

        override fun onUserLinkClick(userUid: String) {
            onUserTextLinkClick(userUid)
        }

        override fun onProductClick(productId: String) {
            onProductTextLinkClicked(productId)
        }

    }

    init {
        // This must run before any binding, because the delegation adapter reads its data from
        // items.
        items = postItems
        // View type numbers are given explicitly, so each delegate keeps a fixed type id.
        delegatesManager.addDelegate(0, PostDetailsItemDelegateFactory.createPostItemDelegate(
                onProductCardClicked = onProductCardClicked,
                onVotePostClicked = onVotePostClicked,
                onTranslatePostClicked = onTranslatePostClicked,
                onSharePostClicked = onSharePostClicked,
                trackPostSeen = trackPostSeen,
                onOpenUserPopupDialogClicked = onOpenUserPopupDialogClicked,
                onTextLinkClickListener = linkClickListener
        ))

        // Each delegate's own type check decides which items it binds.
        delegatesManager.addDelegate(1, PostDetailsItemDelegateFactory.createCommentItemDelegate(
                onProductCardClicked = onProductCardClicked,
                onOpenUserPopupDialogClicked = onOpenUserPopupDialogClicked,
                onCommentImageClicked = onCommentImageClicked,
                onVoteCommentClicked = onVoteCommentClicked,
                onTranslateCommentClicked = onTranslateCommentClicked,
                onSetAsSolvingAnswerClicked = onSetAsSolvingAnswerClicked,
                onOpenCommentMenuClicked = onOpenCommentMenuClicked,
                trackCommentSeen = trackCommentSeen,
                onTextLinkClickListener = linkClickListener
        ))
        // The loading and no-comments rows take no callbacks, so tapping them reaches none of the
        // constructor lambdas.
        delegatesManager.addDelegate(2, PostDetailsItemDelegateFactory.createLoadingCommentsItemDelegate())
        // View type 3 is not used by this adapter.
        delegatesManager.addDelegate(4, PostDetailsItemDelegateFactory.createNoCommentsItemDelegate())
    }

    // The diff is calculated before postItems is cleared, so it compares the old contents with the
    // new ones. The updates are sent only after the list holds the new items, so RecyclerView sees
    // matching counts. For example, going from 2 items to 3, getItemCount already returns 3 when
    // the insert is sent.
    fun updateItems(newItems: List<PostDetailsItem>) {
        val updateDiffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(postItems, newItems))
        postItems.clear()
        postItems.addAll(newItems)
        updateDiffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // This reads the same list as items, so the count always matches the list the delegates
        // bind.
        return postItems.size
    }

}
