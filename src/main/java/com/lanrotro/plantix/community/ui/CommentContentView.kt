/*
 * Renders one comment's body in a ConstraintLayout: its text or translation, an image pager, vote
 * controls, a solving-answer button and an optional product card. The view binding is created in
 * onFinishInflate, so every bind method needs the view to have been inflated from XML first.
 * Callers assign the public callback properties, and click handlers forward to whatever they hold
 * at click time. The translate button shows the translate label after the original text is bound,
 * the back label after a translation is bound, and a disabled state with progress in between.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.community.adapter.PostImagesAdapter
import com.lanrotro.plantix.community.databinding.PostDetailsCommentContentBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentTranslation
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.image_ui.ImagePagerView
import com.lanrotro.plantix.post_ui.inapplink.view.CommunityText
import com.lanrotro.plantix.inapplink.view.CommunityTextCreationException
import com.lanrotro.plantix.res.R

class CommentContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate; any bind call before that throws because the lateinit is
     * uninitialized.
     */
    private lateinit var binding: PostDetailsCommentContentBinding

    var onTextLinkClickListener: CommunityText.LinkClickListener? = null
    var onProductCardClicked: (DukaanProduct) -> Unit = {}
    var onSetAsSolvingAnswerClicked: () -> Unit = {}
    var onTranslateClicked: () -> Unit = {}
    var onVoteCommentClicked: (MyVote, Boolean) -> Unit = { _, _ -> }
    /**
     * Built on the first non-empty bindImages call, which is also when the pager gets its
     * indicator and adapter, so the pager stays unset while no images were ever bound.
     */
    private val imagesAdapter: PostImagesAdapter by lazy {
        return@lazy PostImagesAdapter().apply {
            setOnClickListener(object : ImagePagerView.Adapter.OnClickListener {
                override fun onClick(view: ImageView, position: Int) {
                    // Passes the adapter's current list, so the position indexes into the images
                    // bound most recently.
                    onCommentImageClicked(view, position, imagesAdapter.images)
                }
            })
            binding.commentImagePagerContent.commentImagePager.bindExternalImagePagerIndicator(
                binding.commentImagePagerContent.pagerIndicator
            )
            binding.commentImagePagerContent.commentImagePager.setAdapter(this)
        }
    }
    /**
     * Declared after the adapter, but it is read only when an image is clicked, so initialization
     * order does not matter here.
     */
    var onCommentImageClicked: (ImageView, Int, List<Image>) -> Unit = { _, _, _ -> }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostDetailsCommentContentBinding.bind(this)

        binding.translateButton.setOnClickListener { onTranslateClicked() }
        binding.solveButton.setOnClickListener { onSetAsSolvingAnswerClicked() }
        // Card clicks go through a lambda, so reassigning onProductCardClicked later still takes
        // effect.
        binding.dukaanProductView.root.onProductClicked = { onProductCardClicked(it) }
    }

    /**
     * Null or a Failure hides the card; for example, a loading or loaded resource is bound and
     * shown, while a Failure is still bound but set to GONE.
     */
    fun bindDukaanProduct(productResource: Resource<DukaanProduct>?) {
        binding.dukaanProductView.root.run {
            visibility = if (productResource != null) {
                binding.dukaanProductView.root.bindProductResource(productResource)
                val isError = productResource is Failure
                if (isError) GONE else VISIBLE
            } else {
                GONE
            }
        }
    }

    fun bindAnswerState(isPostSolved: Boolean, isCommentTheSolvingAnswer: Boolean) {
        binding.solveButton.isClickable = isPostSolved
        val showButton = isCommentTheSolvingAnswer || isPostSolved
        binding.solveButton.isVisible = showButton
        // Reads back the visibility just set, so selection is updated only when the button is
        // shown.
        if (binding.solveButton.isVisible) {
            bindAnswerButtonState(isCommentTheSolvingAnswer)
        }
    }

    fun bindCommentText(
        comment: Comment,
        isTranslatable: Boolean,
        isPartialUpdate: Boolean
    ) {
        // Resets any progress or back state, so the button reads translate whenever the original
        // text is shown.
        showTranslateButton()
        binding.translateButton.isEnabled = !isTranslatable
        // 0 marks the original comment text
        binding.commentText.setText(
            createCommentText(comment),
            0,
            isPartialUpdate,
            true
        )
    }

    fun bindCommentTranslation(
        commentTranslation: CommentTranslation,
        isPartialUpdate: Boolean
    ) {
        showTranslateBackButton()
        // 1 marks the translated comment text
        binding.commentText.setText(
            commentTranslation.commentText,
            1,
            isPartialUpdate,
            false
        )
    }

    /**
     * With no vote of mine, the callback is removed and both markers are cleared, so the controls
     * show counts only.
     */
    fun bindVotes(actualUpVotes: Int, actualDownVotes: Int, myVote: MyVote?) {
        binding.votes.setUpVotes(actualUpVotes)
        binding.votes.setDownVotes(actualDownVotes)
        if (myVote == null) {
            binding.votes.removeVoteCallback()
            binding.votes.setUpVoted(false, false)
            binding.votes.setDownVoted(false, false)
        } else {
            binding.votes.setUpVoted(myVote.isUpvoted, false)
            binding.votes.setDownVoted(myVote.isDownvoted, false)

            // The callback captures this MyVote and passes it along with the direction the user
            // chose.
            binding.votes.setVoteCallback { isUpVoted: Boolean ->
                onVoteCommentClicked(myVote, isUpVoted)
            }
        }
    }

    fun bindImages(commentImages: List<Image>) {
        binding.commentImagePagerContent.root.isVisible = commentImages.isNotEmpty()
        // An empty list only hides the pager; it leaves the previous images in the adapter and
        // does not create it.
        if (commentImages.isNotEmpty()) {
            imagesAdapter.setImages(commentImages)
        }
    }

    /**
     * Hides nothing else; the next bindCommentText or bindCommentTranslation call clears the
     * progress.
     */
    fun showTranslateInProgress() {
        binding.translateProgress.isVisible = true
        binding.translateButton.isEnabled = false
        binding.translateButton.setText(R.string.action_translate)
    }

    /**
     * The link listener is read when the text is built, so onTextLinkClickListener must be set
     * before bindCommentText to make links respond.
     */
    private fun createCommentText(comment: Comment): Spannable {
        val from = CommunityText(
            comment.text,
            comment.textLinks,
            true
        ).apply {
            setLinkClickListener(onTextLinkClickListener)
        }
        // If styling throws CommunityTextCreationException, the unstyled text is shown instead; a
        // null result from either path throws a NullPointerException.
        return try {
            from.createStyledText(context)!!
        } catch (exception: CommunityTextCreationException) {
            val fail = from.notStyledText!!
            fail
        }
    }

    private fun bindAnswerButtonState(isCommentTheSolvingAnswer: Boolean) {
        binding.solveButton.isSelected = isCommentTheSolvingAnswer
    }

    private fun showTranslateButton() {
        binding.translateProgress.isVisible = false
        binding.translateButton.isEnabled = true
        binding.translateButton.setText(R.string.action_translate)
    }

    /**
     * Used after a translation is bound, so the same button now returns to the original text.
     */
    private fun showTranslateBackButton() {
        binding.translateProgress.isVisible = false
        binding.translateButton.isEnabled = true
        binding.translateButton.setText(R.string.action_back)
    }

}
