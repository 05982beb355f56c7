package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentRepository
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/** The post the screen was opened with and its comments, oldest first. */
@HiltViewModel
class PostDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository,
    private val commentRepository: CommentRepository,
) : ViewModel() {

    val postKey: String = savedStateHandle[PostDetailsActivity.EXTRA_POST_KEY]
        ?: throw IllegalStateException("No post key set.")

    val postWithComments: LiveData<Resource<Pair<Post, List<Comment>>>> = liveData(Dispatchers.IO) {
        emit(Loading())
        val post = postRepository.fetchPostSync(postKey, MAX_AGE)
        if (post == null) {
            emit(Failure(FailureType.FATAL))
        } else {
            val comments = post.commentKeys.mapNotNull { commentRepository.fetchCommentSync(it, MAX_AGE) }
            emit(Success(post to comments.sortedBy { it.createdAt }))
        }
    }

    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
    }
}
