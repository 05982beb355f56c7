package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.community.model.PostDetailsCommentItem
import com.lanrotro.plantix.community.model.PostDetailsItem
import com.lanrotro.plantix.community.model.PostDetailsNoCommentsItem
import com.lanrotro.plantix.community.model.PostDetailsPostContentItem
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.community.util.CommunityDukaanProductHelper
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.VoteValueHelper
import com.lanrotro.plantix.domain.community.usecase.TranslateCommentUseCase
import com.lanrotro.plantix.domain.community.usecase.TranslatePostUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post the screen was opened with and its rows for the tree's PostDetailsAdapter: the post,
 * then its comments, oldest first (a comment whose creator's profile can't be had is left out), or
 * the "no comments" row; each row with the user's vote. The post and each comment carry the product tagged in their text.
 */
@HiltViewModel
class PostDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository,
    private val commentRepository: CommentRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserId: GetUserIdUseCase,
    private val translatePostUseCase: TranslatePostUseCase,
    private val translateCommentUseCase: TranslateCommentUseCase,
    private val getProduct: GetProductUseCase,
    private val pathogenRepository: PathogenRepository,
) : ViewModel() {

    val postKey: String = savedStateHandle[PostDetailsActivity.EXTRA_POST_KEY]
        ?: throw IllegalStateException("No post key set.")

    val userId: String get() = getUserId()
    val language: String get() = userSettingsRepository.getLanguage()
    val userCountry: String get() = userSettingsRepository.country

        // The post's max age; a sent comment or vote sets it to 0, which loads the post again with its change.
    private val postMaxAge = MutableLiveData(MAX_AGE)

    private val loadedPostDetails: LiveData<Resource<Pair<Post, List<PostDetailsItem>>>> = postMaxAge.switchMap { maxAge -> liveData(Dispatchers.IO) {
        emit(Loading())
        val post = postRepository.fetchPostSync(postKey, maxAge)
        val creator = post?.let { userProfileRepository.fetchProfileSync(it.creator, MAX_AGE) }
        if (post == null || creator == null) {
            emit(Failure(FailureType.FATAL))
        } else {
            val userId = getUserId()
            val crop = post.tags.firstOrNull { Crop.contains(it) }?.let { Crop.fromKey(it) }
            val postItem = PostDetailsPostContentItem(
                post = post,
                postCreator = creator,
                postTagData = UserContentView.PostTagData(crop, post.createdAt),
                userCountry = userSettingsRepository.country,
                myVote = postRepository.getPostVoteSync(post.key, userId),
                dukaanProductRes = productOf(post.textLinks),
            )
            val commentItems = post.commentKeys
                .mapNotNull { commentRepository.fetchCommentSync(it, MAX_AGE) }
                .sortedBy { it.createdAt }
                .mapNotNull { comment ->
                    val profile = userProfileRepository.fetchProfileSync(comment.creator, MAX_AGE) ?: return@mapNotNull null
                    PostDetailsCommentItem(
                        comment, profile, isMyPost = post.creator == userId,
                        myVote = commentRepository.fetchCommentVoteSync(comment.key, userId),
                        productRes = productOf(comment.textLinks),
                    )
                }
            emit(Success(post to listOf(postItem) + commentItems.ifEmpty { listOf(PostDetailsNoCommentsItem) }))
        }
    } }

    // The loaded post and its rows, as the row actions (translate) changed them since.
    private val _postDetails = MediatorLiveData<Resource<Pair<Post, List<PostDetailsItem>>>>().apply {
        addSource(loadedPostDetails) { value = it }
    }
    val postDetails: LiveData<Resource<Pair<Post, List<PostDetailsItem>>>> = _postDetails

    /** The pathogens the comment box offers after its "#". */
    val pathogenTags: LiveData<Resource<List<PathogenCommunityTag>>> = liveData {
        emit(Loading())
        emit(pathogenRepository.getPathogenCommunityTags(language))
    }

    /** Sends the text and pictures as the user's comment on the post; true once it is stored, and the post then loads again. */
    fun sendComment(text: String, textLinks: List<TextReplacement>, imageUris: List<String>): LiveData<Boolean> = reloadingWhenDone {
        commentRepository.createCommentSync(postKey, getUserId(), text, textLinks, imageUris) != null
    }

    /** Sets the user's comment's text; true once it is stored, and the post then loads again. */
    fun editComment(commentKey: String, text: String, textLinks: List<TextReplacement>): LiveData<Boolean> = reloadingWhenDone {
        commentRepository.updateCommentSync(commentKey, text, textLinks) != null
    }

    /** Deletes the user's comment from the post; true once it is gone, and the post then loads again. */
    fun deleteComment(commentKey: String): LiveData<Boolean> = reloadingWhenDone { commentRepository.deleteCommentSync(postKey, commentKey) }

    /** Runs the change off the main thread and answers whether it was done; the post then loads again. */
    private fun reloadingWhenDone(change: () -> Boolean): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val done = change()
        emit(done)
        if (done) postMaxAge.postValue(0L)
    }

    /**
     * Sets the user's vote on the post as the row's button asks (the same button again takes the
     * vote back, the other one moves it); once stored, the post loads again.
     */
    fun votePost(myVote: MyVote, up: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (postRepository.votePostSync(postKey, getUserId(), VoteValueHelper.getVoteValue(myVote, up)) != null) {
                postMaxAge.postValue(0L)
            }
        }
    }

    /** Sets the user's vote on the comment as votePost does on the post; once sent, the post loads again. */
    fun voteComment(commentKey: String, myVote: MyVote, up: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (commentRepository.voteCommentSync(commentKey, getUserId(), VoteValueHelper.getVoteValue(myVote, up)) != null) {
                postMaxAge.postValue(0L)
            }
        }
    }

    /** Makes the comment the post's answer, or takes it back when it is one; once stored, the post loads again with it. */
    fun setAnswer(comment: Comment) {
        viewModelScope.launch(Dispatchers.IO) {
            if (postRepository.setSolvingCommentSync(postKey, comment.key, !comment.isAnswer) != null) {
                commentRepository.fetchCommentSync(comment.key, 0)
                postMaxAge.postValue(0L)
            }
        }
    }

    /**
     * The post's translate button: a translated post shows its original again; otherwise the row shows its progress,
     * then the title and text in the app language. Answers false when the translation failed: the row shows its
     * original again.
     */
    fun translatePost(): LiveData<Boolean> = liveData {
        val item = rows()?.filterIsInstance<PostDetailsPostContentItem>()?.firstOrNull() ?: return@liveData
        if (item.textState == PostDetailsPostContentItem.TextState.SHOW_TRANSLATED) {
            updateRow(item.copy(textState = PostDetailsPostContentItem.TextState.SHOW_ORIGIN))
            return@liveData
        }
        updateRow(item.copy(textState = PostDetailsPostContentItem.TextState.PROGRESS_TRANSLATING))
        val translation = translatePostUseCase(item.post)
        val current = rows()?.find { it.isSameItem(item) } as? PostDetailsPostContentItem ?: return@liveData
        updateRow(
            if (translation is Success) {
                current.copy(textState = PostDetailsPostContentItem.TextState.SHOW_TRANSLATED, translation = translation.data)
            } else {
                current.copy(textState = PostDetailsPostContentItem.TextState.SHOW_ORIGIN)
            }
        )
        emit(translation is Success)
    }

    /** A comment's translate button, as [translatePost] for the post. */
    fun translateComment(commentKey: String): LiveData<Boolean> = liveData {
        val item = rows()?.filterIsInstance<PostDetailsCommentItem>()?.find { it.comment.key == commentKey } ?: return@liveData
        if (item.textState == PostDetailsCommentItem.TextState.SHOW_TRANSLATED) {
            updateRow(item.copy(textState = PostDetailsCommentItem.TextState.SHOW_ORIGIN))
            return@liveData
        }
        updateRow(item.copy(textState = PostDetailsCommentItem.TextState.PROGRESS_TRANSLATING))
        val translation = translateCommentUseCase(item.comment)
        val current = rows()?.find { it.isSameItem(item) } as? PostDetailsCommentItem ?: return@liveData
        updateRow(
            if (translation is Success) {
                current.copy(textState = PostDetailsCommentItem.TextState.SHOW_TRANSLATED, translation = translation.data)
            } else {
                current.copy(textState = PostDetailsCommentItem.TextState.SHOW_ORIGIN)
            }
        )
        emit(translation is Success)
    }

    private fun rows() = (_postDetails.value as? Success)?.data?.second

    private fun updateRow(row: PostDetailsItem) {
        val (post, items) = (_postDetails.value as? Success)?.data ?: return
        _postDetails.value = Success(post to items.map { if (it.isSameItem(row)) row else it })
    }

    private suspend fun productOf(textLinks: List<TextReplacement>) =
        CommunityDukaanProductHelper.findProductIdInReplacements(textLinks)?.let { getProduct(it) }

    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
    }
}
