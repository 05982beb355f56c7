package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.community.model.PostListFilterHeadItem
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.domain.community.CommunityFilterDetails
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.RichPost
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first page of the community feed the filter screen chose, as post rows with their creators, and
 * the filter head row naming that filter.
 */
@HiltViewModel
class PostsViewModel @Inject constructor(
    private val communityRepository: CommunityRepository,
    private val postRepository: PostRepository,
    private val userProfileRepository: UserProfileRepository,
    private val filterRepository: CommunityFilterRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserId: GetUserIdUseCase,
    private val locationStorage: LocationStorage,
) : ViewModel() {

    private val _posts = MutableLiveData<Resource<List<PostListPostItem>>>()
    val posts: LiveData<Resource<List<PostListPostItem>>> = _posts

    private val _filterHead = MutableLiveData<PostListFilterHeadItem>()
    val filterHead: LiveData<PostListFilterHeadItem> = _filterHead

    val language: String get() = userSettingsRepository.getLanguage()

    init {
        load()
    }

    fun load() {
        _posts.value = Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val location = locationStorage.location.takeIf { locationStorage.hasLocation(MAX_LOCATION_AGE) }
                ?: LocationStorage.getLocationDummy()
            // Posted before the posts, so the head is there when they arrive.
            val sortVariant = filterRepository.getSortVariant()
            _filterHead.postValue(
                PostListFilterHeadItem.create(sortVariant.toPostFilterType(), CommunityFilterDetails(filterRepository.getFilterCrops(), sortVariant))
            )
            val keys = communityRepository.getPostKeys(
                filterRepository.getFeed(),
                filterRepository.getSortVariant().toPostFilterType(),
                getUserId(),
                userSettingsRepository.getLanguage(),
                userSettingsRepository.country,
                location,
                0,
                PAGE_SIZE,
                filterRepository.getSelectedLanguages().ifEmpty { setOf(userSettingsRepository.getLanguage()) }.toList(),
                filterRepository.getFilterCrops().toList(),
            )
            _posts.postValue(
                when (keys) {
                    is Success -> Success(keys.data.mapNotNull { key ->
                        val post = postRepository.fetchPostSync(key, MAX_AGE) ?: return@mapNotNull null
                        val creator = userProfileRepository.fetchProfileSync(post.creator, MAX_AGE) ?: return@mapNotNull null
                        val crop = post.tags.firstOrNull { Crop.contains(it) }?.let { Crop.fromKey(it) }
                        PostListPostItem(RichPost(post, creator), UserContentView.PostTagData(crop, post.createdAt), userSettingsRepository.country)
                    })
                    is Failure -> keys
                    is Loading -> Loading()
                }
            )
        }
    }

    private fun CommunityFeedSortVariant.toPostFilterType() = when (this) {
        CommunityFeedSortVariant.NEWEST -> PostFilterType.Newest
        CommunityFeedSortVariant.POPULAR -> PostFilterType.Hottest
        CommunityFeedSortVariant.NEARBY -> PostFilterType.Closest
        CommunityFeedSortVariant.YOUR_POST -> PostFilterType.YourPosts
        CommunityFeedSortVariant.UNANSWERED -> PostFilterType.Unanswered
    }

    private companion object {
        const val PAGE_SIZE = 30
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
        val MAX_LOCATION_AGE = TimeUnit.DAYS.toMillis(30)
    }
}
