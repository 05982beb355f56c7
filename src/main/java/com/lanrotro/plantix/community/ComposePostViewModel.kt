package com.lanrotro.plantix.community

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityPostPrefillText
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagTextLink
import com.lanrotro.plantix.res.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The post the compose screen writes: a new one, one about a diagnosed crop (tagged with the crop,
 * starting with its photo and prefilled text), or the stored post that [EditPostArguments] names,
 * loaded to be changed or deleted; a new post carries a picture or a video link.
 */
@HiltViewModel
class ComposePostViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository,
    private val getUserId: GetUserIdUseCase,
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val application: Application,
) : ViewModel() {

    val arguments: ComposePostArguments = savedStateHandle[ComposePostActivity.EXTRA_ARGUMENTS]
        ?: throw IllegalStateException("No arguments set.")

    /** The post to edit, null when it can't be had; nothing for a new post. */
    val editedPost: LiveData<Post?> = liveData(Dispatchers.IO) {
        (arguments as? EditPostArguments)?.let { emit(postRepository.fetchPostSync(it.postKey, MAX_AGE)) }
    }

    /** The picture the post is sent with (a local uri); a diagnosis post starts with its photo. */
    val imageUri = MutableLiveData((arguments as? DiagnosisTextTemplatePostArguments)?.imageUri)

    /** The video link the post is sent with. */
    val videoUrl = MutableLiveData<String?>(null)

    /**
     * A diagnosis post's title (its crop) and text: each detected pathogen tagged, as far as the
     * pathogens can be had.
     */
    val prefillText: LiveData<CommunityPostPrefillText> = liveData {
        val diagnosis = arguments as? DiagnosisTextTemplatePostArguments ?: return@liveData
        val crop = application.getString(CropPresentation[diagnosis.crop].nameRes)
        val pathogens = pathogenRepository.getPathogens(userSettingsRepository.getLanguage(), diagnosis.detectedPathogensIds, diagnosis.crop)
        val text = StringBuilder(application.getString(R.string.compose_post_diagnosis_prefill_text))
        val textLinks = (pathogens as? Success)?.data.orEmpty().mapIndexed { index, pathogen ->
            text.append(if (index == 0) " " else ", ")
            val start = text.length
            text.append(CommunityTagType.PATHOGEN.token).append(pathogen.name)
            TagTextLink(start, text.length, pathogen.name, CommunityTagType.PATHOGEN.id, pathogen.id.toString())
        }
        emit(CommunityPostPrefillText(application.getString(R.string.compose_post_diagnosis_prefill_title, crop), text.toString(), textLinks))
    }

    private val sentResource = MutableLiveData<Resource<String>>()

    /** The sent post's key, or the failure to send it. */
    val sent: LiveData<Resource<String>> = sentResource

    /** Sends the post under the user's id; false when no user is signed in, as a post needs its creator. */
    fun send(title: String, text: String, textLinks: List<TextReplacement>): Boolean {
        val userId = getUserId()
        if (userId.isEmpty()) return false
        sentResource.value = Loading()
        val image = imageUri.value?.toString()
        val video = videoUrl.value
        viewModelScope.launch(Dispatchers.IO) {
            val postKey = when (val arguments = arguments) {
                is EditPostArguments -> postRepository.updatePostSync(arguments.postKey, title, text)?.key
                is DiagnosisTextTemplatePostArguments -> postRepository.createPostSync(
                    userId, title, text, listOf(arguments.crop.key), textLinks, image, video
                )
                else -> postRepository.createPostSync(userId, title, text, emptyList(), textLinks, image, video)
            }
            sentResource.postValue(if (postKey != null) Success(postKey) else Failure(FailureType.RETRY))
        }
        return true
    }

    /** Deletes the edited post; true once it is deleted. */
    fun deletePost(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(postRepository.deletePostSync((arguments as EditPostArguments).postKey))
    }

    private companion object {
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
    }
}
