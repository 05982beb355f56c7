package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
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
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The post the screen was opened with and its rows for the tree's PostDetailsAdapter: the post,
 * then its comments, oldest first (a comment whose creator's profile can't be had is left out), or
 * the "no comments" row.
 */
@HiltViewModel
class PostDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository,
    private val commentRepository: CommentRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserId: GetUserIdUseCase,
) : ViewModel() {

    val postKey: String = savedStateHandle[PostDetailsActivity.EXTRA_POST_KEY]
        ?: throw IllegalStateException("No post key set.")

    val language: String get() = userSettingsRepository.getLanguage()
    val userCountry: String get() = userSettingsRepository.country

    // The post's max age; a sent comment sets it to 0, which loads the post again with its new comment.
    private val postMaxAge = MutableLiveData(MAX_AGE)

    val postDetails: LiveData<Resource<Pair<Post, List<PostDetailsItem>>>> = postMaxAge.switchMap { maxAge -> liveData(Dispatchers.IO) {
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
                myVote = MyVote.Skeletal(post.key, userId),
            )
            val commentItems = post.commentKeys
                .mapNotNull { commentRepository.fetchCommentSync(it, MAX_AGE) }
                .sortedBy { it.createdAt }
                .mapNotNull { comment ->
                    val profile = userProfileRepository.fetchProfileSync(comment.creator, MAX_AGE) ?: return@mapNotNull null
                    PostDetailsCommentItem(comment, profile, isMyPost = post.creator == userId)
                }
            emit(Success(post to listOf(postItem) + commentItems.ifEmpty { listOf(PostDetailsNoCommentsItem) }))
        }
    } }

    /** Sends the text as the user's comment on the post; true once it is stored, and the post then loads again. */
    fun sendComment(text: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val sent = commentRepository.createCommentSync(postKey, getUserId(), text) != null
        emit(sent)
        if (sent) postMaxAge.postValue(0L)
    }

    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
    }
}
