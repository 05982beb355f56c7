package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post the compose screen writes: a new one, one about a diagnosed crop (tagged with the crop),
 * or the stored post that [EditPostArguments] names, loaded to be changed.
 */
@HiltViewModel
class ComposePostViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository,
    private val getUserId: GetUserIdUseCase,
) : ViewModel() {

    val arguments: ComposePostArguments = savedStateHandle[ComposePostActivity.EXTRA_ARGUMENTS]
        ?: throw IllegalStateException("No arguments set.")

    /** The post to edit, null when it can't be had; nothing for a new post. */
    val editedPost: LiveData<Post?> = liveData(Dispatchers.IO) {
        (arguments as? EditPostArguments)?.let { emit(postRepository.fetchPostSync(it.postKey, MAX_AGE)) }
    }

    private val sentResource = MutableLiveData<Resource<String>>()

    /** The sent post's key, or the failure to send it. */
    val sent: LiveData<Resource<String>> = sentResource

    /** Sends the post under the user's id; false when no user is signed in, as a post needs its creator. */
    fun send(title: String, text: String): Boolean {
        val userId = getUserId()
        if (userId.isEmpty()) return false
        sentResource.value = Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val postKey = when (val arguments = arguments) {
                is EditPostArguments -> postRepository.updatePostSync(arguments.postKey, title, text)?.key
                is DiagnosisTextTemplatePostArguments -> postRepository.createPostSync(userId, title, text, listOf(arguments.crop.key))
                else -> postRepository.createPostSync(userId, title, text, emptyList())
            }
            sentResource.postValue(if (postKey != null) Success(postKey) else Failure(FailureType.RETRY))
        }
        return true
    }

    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
    }
}
