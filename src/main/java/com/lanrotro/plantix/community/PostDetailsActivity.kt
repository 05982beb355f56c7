/*
 * Shows one community post from PostDetailsViewModel's postDetails, which fills the toolbar title,
 * image pager, video view and the comment list. Adapter clicks and the comment box call view model
 * actions that answer with a LiveData<Boolean>, observed here with a toast when false; a done
 * change makes the view model load the post again, so postDetails emits anew. The comment menu's
 * edit action sets editedCommentKey, which the edit-send callback then reads. getStartIntent puts
 * the post key the view model needs and an optional comment key the first load scrolls to.
 */
package com.lanrotro.plantix.community

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.community.adapter.PostDetailsAdapter
import com.lanrotro.plantix.community.adapter.PostImagesAdapter
import com.lanrotro.plantix.community.databinding.ActivityPostDetailsBinding
import com.lanrotro.plantix.community.model.PostDetailsCommentItem
import com.lanrotro.plantix.community.model.PostDetailsPostContentItem
import com.lanrotro.plantix.community.ui.CommentMenu
import com.lanrotro.plantix.community.ui.CommunityCommentInputView
import com.lanrotro.plantix.community_user_ui.UserPopupDialog
import com.lanrotro.plantix.data.repositories.worker.FlagCommunityPostWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.image_ui.ImagesPickerContract
import com.lanrotro.plantix.navigation.CommunityNavigation
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A community post: its title and images (or its video) at the top, then the post and its comments as the tree's
 * PostDetailsAdapter shows them. A post that
 * can't be had (deleted, or not stored and not reachable) closes the screen with a toast.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PostDetailsActivity : Hilt_PostDetailsActivity() {

    /**
     * The view model reads EXTRA_POST_KEY from its SavedStateHandle, which holds this activity's
     * intent extras, so an intent without it throws on first use.
     */
    private val viewModel: PostDetailsViewModel by viewModels()

    // The comment the input box edits, while it is in edit mode.
    private var editedCommentKey: String? = null

    @Inject
    lateinit var communityNavigation: CommunityNavigation

    @Inject
    lateinit var dukaanNavigation: DukaanNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPostDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.activityPostDetailsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The pager shows the post's images, and its page dots live in a separate view bound here.
        val imagesAdapter = PostImagesAdapter()
        binding.activityPostDetailsTitleImage.setAdapter(imagesAdapter)
        binding.activityPostDetailsTitleImage.bindExternalImagePagerIndicator(binding.imagesIndicator)
        // Each click that observes a returned LiveData adds a new observer tied to this activity.
        // Taking back a translation emits nothing, so it never shows the network toast.
        val contentAdapter = PostDetailsAdapter(
            onVoteCommentClicked = { commentKey, _, myVote, up -> viewModel.voteComment(commentKey, myVote, up) },
            onVotePostClicked = { myVote, up -> viewModel.votePost(myVote, up) },
            onOpenUserPopupDialogClicked = ::openUserPopup,
            onTranslatePostClicked = { viewModel.translatePost().observe(this, ::showNetworkErrorUnless) },
            onTranslateCommentClicked = { item ->
                viewModel.translateComment(item.comment.key).observe(this, ::showNetworkErrorUnless)
            },
            onProductCardClicked = ::openProduct,
            onProductTextLinkClicked = ::openProduct,
            onSetAsSolvingAnswerClicked = { item -> viewModel.setAnswer(item.comment) },
            onCommentImageClicked = { _, position, images ->
                val fullscreenImages = images.mapNotNull { AdaptiveUrl(it.url).getUri(AdaptiveSize.HD)?.let { uri -> FullScreenImage(uri) } }
                FullscreenImageFragment.show(this, fullscreenImages, position)
            },
            onPathogenTextLinkClicked = { pathogenId ->
                val arguments = PathogenDetailsArguments(pathogenId, PATHOGEN_SOURCE, PathogenTreatmentType.PREVENTIVE, null, null)
                startActivity(PathogenDetailsActivity.getIntent(this, arguments))
            },
            onUserTextLinkClick = ::openUserPopup,
            onOpenCommentMenuClicked = { anchor, item, _ -> showCommentMenu(anchor, item, binding.activityPostDetailsInputBox) },
            onSharePostClicked = {
                (viewModel.postDetails.value as? Success)?.data?.first?.let { post ->
                    startPostShare(post, viewModel.language, viewModel.userCountry, "post_detail", analyticsService)
                }
            },
        )
        // The video view follows this activity's lifecycle.
        lifecycle.addObserver(binding.youtubeVideoView)
        binding.activityPostDetailsContent.layoutManager = LinearLayoutManager(this)
        binding.activityPostDetailsContent.adapter = contentAdapter

        // The source starts empty and gets the pathogens when the view model's pathogenTags emits
        // them, Loading first.
        val pathogenTags = PathogenTagsSource(this)
        binding.activityPostDetailsInputBox.addTagDataSource(pathogenTags)
        viewModel.pathogenTags.observe(this, pathogenTags::bindPathogens)

        // The box opens (its attach icon then picks pictures) while its input has the focus.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
            if (binding.activityPostDetailsInputBox.isInputFocused) binding.activityPostDetailsInputBox.expand()
        }
        // The launcher is registered in onCreate because an activity result launcher must be
        // registered before the activity starts; the picked uris go into the box as the comment's
        // pictures.
        val pickImages = registerForActivityResult(ImagesPickerContract()) { uris -> binding.activityPostDetailsInputBox.addAnswerImages(uris) }
        binding.activityPostDetailsInputBox.onAttachButtonClicked = { pickImages.launch(Unit) }

        // The trimmed text is sent. On true the box is cleared and collapsed, and the reload then
        // adds the new comment to the list.
        binding.activityPostDetailsInputBox.onSendNewCommentClicked = { inputView, input, images ->
            inputView.showProgress()
            viewModel.sendComment(input.text.toString().trim(), input.textLinks, images.map { it.url }).observe(this) { sent ->
                inputView.dismissProgress()
                if (sent) {
                    input.text = null
                    inputView.collapse()
                } else {
                    Toast.makeText(this, R.string.error_generic_network, Toast.LENGTH_LONG).show()
                }
            }
        }

        // This runs only after the menu's edit action set editedCommentKey; while it is null, a
        // tap does nothing and shows no progress.
        binding.activityPostDetailsInputBox.onSendEditedCommentClicked = { inputView, input, _, _ ->
            val commentKey = editedCommentKey
            if (commentKey != null) {
                inputView.showProgress()
                viewModel.editComment(commentKey, input.text.toString().trim(), input.textLinks).observe(this) { edited ->
                    inputView.dismissProgress()
                    // showNetworkErrorUnless(false) always shows the network toast.
                    if (edited) inputView.collapse() else showNetworkErrorUnless(false)
                }
            }
        }

        // The comment the screen was opened at (a notification's): the post's first load shows its row.
        var commentToShow = intent.getStringExtra(EXTRA_COMMENT_KEY)
        // This fires on every reload and on every translate row change, not only on the first
        // load.
        viewModel.postDetails.observe(this) { result ->
            binding.loadPostProgress.isVisible = result is Loading
            when (result) {
                is Success -> {
                    val (post, items) = result.data
                    binding.activityPostDetailsCollapsingToolbar.title = post.title
                    binding.activityPostDetailsTitleImage.isVisible = post.images.isNotEmpty()
                    imagesAdapter.setImages(post.images)
                    val videoId = post.videoUrls.firstOrNull()?.let(YoutubeVideoLinkHelper::getVideoId)
                    binding.youtubeVideoView.isVisible = videoId != null
                    videoId?.let(binding.youtubeVideoView::setVideoId)
                    contentAdapter.updateItems(items)
                    // Row 0 is always the post, so a comment is at 1 or later, and -1 means the
                    // key is absent or null; with the comment at row 3 the list scrolls to 3.
                    val commentRow = items.indexOfFirst { it is PostDetailsCommentItem && it.comment.key == commentToShow }
                    if (commentRow > 0) binding.activityPostDetailsContent.scrollToPosition(commentRow)
                    // Cleared after the first Success, so later reloads keep the user's scroll
                    // position.
                    commentToShow = null
                    // The view model always puts the post item first in the list.
                    val blocked = (items.first() as PostDetailsPostContentItem).isUserBlocked
                    // Calls only when the state must change: blocked while enabled (true == true)
                    // disables the box, unblocked while disabled (false == false) enables it.
                    if (blocked == binding.activityPostDetailsInputBox.isEnabled) binding.activityPostDetailsInputBox.disableByUserBlock(blocked)
                }
                is Failure -> {
                    // Failure comes when the post or its creator's profile can't be fetched.
                    Toast.makeText(this, R.string.post_details_deleted_toast, Toast.LENGTH_LONG).show()
                    finish()
                }
                is Loading -> Unit
            }
        }
    }

    /**
     * The comment's menu: its creator edits (or cancels the edit) and deletes it, anyone copies its
     * text or flags it (FlagCommunityPostWorker with the comment's key and reason 0).
     */
    private fun showCommentMenu(anchor: View, item: PostDetailsCommentItem, inputBox: CommunityCommentInputView) {
        val comment = item.comment
        // getUserId runs on each access, so a sign-in while the screen is open counts.
        val isOwner = comment.creator == viewModel.userId
        // editedCommentKey is not cleared when an edit ends, so the box's own edit mode must also
        // hold.
        val isEditing = inputBox.isInCommentEditMode && editedCommentKey == comment.key
        // While this comment is being edited, deleting and copying are off and the menu offers
        // cancel instead.
        CommentMenu.show(
            anchor, isCommentOwner = isOwner, canDelete = isOwner && !isEditing, canCopyText = !isEditing,
            isCommentInEditMode = isEditing,
            menuCallback = CommentMenu.menuCallback(
                onDelete = { viewModel.deleteComment(comment.key).observe(this, ::showNetworkErrorUnless) },
                onEdit = {
                    editedCommentKey = comment.key
                    inputBox.startEdit(comment.text, comment.textLinks, comment.images)
                },
                onCancelEdit = { inputBox.collapse() },
                onCopyTextToClipboard = {
                    getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(comment.text, comment.text))
                    Toast.makeText(this, R.string.action_copied, Toast.LENGTH_SHORT).show()
                },
                onFlag = { FlagCommunityPostWorker.schedule(this, comment.key, 0) },
            )
        )
    }

    /**
     * Used as the observer of the true/false actions: true stays silent.
     */
    private fun showNetworkErrorUnless(done: Boolean) {
        if (!done) Toast.makeText(this, R.string.error_generic_network, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog's callback is a sign-in request, answered with the community sign-in screen.
     */
    private fun openUserPopup(userUid: String?) {
        UserPopupDialog.show(this, userUid) { communityNavigation.navigateToSignIn(this) }
    }

    /**
     * PRODUCT_SOURCE goes with each product opened from this screen.
     */
    private fun openProduct(productId: String) {
        startActivity(dukaanNavigation.getProductDetailsIntent(this, productId, PRODUCT_SOURCE))
    }

    /**
     * Up just closes this screen, returning to whatever opened it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * These extra names are also read by PostDetailsViewModel from its saved state.
     */
    companion object {
        const val EXTRA_POST_KEY = "post_key"
        const val EXTRA_COMMENT_KEY = "comment_key"
        private const val PRODUCT_SOURCE = "community"
        private const val PATHOGEN_SOURCE = "community"

        /**
         * JvmOverloads gives Java callers a two-argument form. A null commentKey is put as a null
         * extra, so getStringExtra returns null and no row is scrolled to.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(context: Context, postKey: String, commentKey: String? = null): Intent =
            Intent(context, PostDetailsActivity::class.java)
                .putExtra(EXTRA_POST_KEY, postKey)
                .putExtra(EXTRA_COMMENT_KEY, commentKey)
    }
}
