/*
 * Loads the first page of the community feed on a background coroutine and exposes it as a
 * Resource of post rows, plus a filter head describing the saved filter. A load reads the sort
 * variant, crops, languages and feed from CommunityFilterRepository and fetches the matching post
 * keys. It then fetches each post, its creator, the user's vote and any tagged product, dropping
 * posts whose post or creator cannot be fetched. Voting and translating rewrite single rows in the
 * current Success list, matched by post key, and do nothing while the list is loading or failed.
 */
package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.community.model.PostListFilterHeadItem
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.community.util.CommunityDukaanProductHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.domain.community.CommunityFilterDetails
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.community.PostRepository
import com.lanrotro.plantix.domain.community.RichPost
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.VoteValueHelper
import com.lanrotro.plantix.domain.community.usecase.TranslatePostUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first page of the community feed the filter screen chose, as post rows with their creators and the product
 * tagged in their text, and the filter head row naming that filter.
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
    private val translatePostUseCase: TranslatePostUseCase,
    private val getProduct: GetProductUseCase,
) : ViewModel() {

    /**
     * Loading while a load runs, then Success with the rows or the Failure from the key fetch.
     */
    private val _posts = MutableLiveData<Resource<List<PostListPostItem>>>()
    val posts: LiveData<Resource<List<PostListPostItem>>> = _posts

    /**
     * Empty until the first load posts it.
     */
    private val _filterHead = MutableLiveData<PostListFilterHeadItem>()
    val filterHead: LiveData<PostListFilterHeadItem> = _filterHead

    /**
     * Read from settings on each access, so it follows a language change.
     */
    val language: String get() = userSettingsRepository.getLanguage()

    init {
        // Loading starts as soon as the ViewModel is created, before any observer exists.
        load()
    }

    fun load() {
        // Set synchronously, so load must be called on the main thread; the fragment sees the
        // spinner at once.
        _posts.value = Loading()
        viewModelScope.launch(Dispatchers.IO) {
            // The stored location is used when hasLocation holds for MAX_LOCATION_AGE (thirty days
            // in milliseconds); otherwise the dummy location from LocationStorage goes to the key
            // query.
            val location = locationStorage.location.takeIf { locationStorage.hasLocation(MAX_LOCATION_AGE) }
                ?: LocationStorage.getLocationDummy()
            // Posted before the posts, so the head is there when they arrive.
            val sortVariant = filterRepository.getSortVariant()
            _filterHead.postValue(
                PostListFilterHeadItem.create(sortVariant.toPostFilterType(), CommunityFilterDetails(filterRepository.getFilterCrops(), sortVariant))
            )
            // Asks for offset 0 and PAGE_SIZE keys, so only the first 30 posts are loaded. With no
            // languages selected, the app language alone is used; for example, setOf("en") when
            // the app language is "en".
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
            // Example: 30 keys, where two posts or their creators cannot be fetched, give 28 rows
            // in key order.
            _posts.postValue(
                when (keys) {
                    is Success -> Success(keys.data.mapNotNull { key ->
                        val post = postRepository.fetchPostSync(key, MAX_AGE) ?: return@mapNotNull null
                        val creator = userProfileRepository.fetchProfileSync(post.creator, MAX_AGE) ?: return@mapNotNull null
                        // The crop is taken from the first tag that Crop knows; a post without one
                        // gets a null crop.
                        val crop = post.tags.firstOrNull { Crop.contains(it) }?.let { Crop.fromKey(it) }
                        val myVote = postRepository.getPostVoteSync(post.key, getUserId())
                        // Products are found in the post's text links; a row with an id also
                        // carries the product fetch result.
                        val productId = CommunityDukaanProductHelper.findProductIdInReplacements(post.textLinks)
                        PostListPostItem(
                            RichPost(post, creator), UserContentView.PostTagData(crop, post.createdAt), userSettingsRepository.country,
                            isUpVoted = myVote.isUpvoted, isDownVoted = myVote.isDownvoted,
                            dukaanProductId = productId, dukaanProductRes = productId?.let { getProduct(it) },
                        )
                    })
                    is Failure -> keys
                    is Loading -> Loading()
                }
            )
        }
    }

    /**
     * Sets the user's vote on the row's post as its button asks (the same button again takes the
     * vote back, the other one moves it); the row then shows the vote and the post's new counts.
     */
    fun vote(item: PostListPostItem, up: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The vote runs on the IO dispatcher and only changes the rows if the server call
            // returns the updated post.
            val userId = getUserId()
            // The current vote is rebuilt from the row's flags, so getVoteValue can decide the new
            // vote from it and the button pressed.
            val myVote = MyVote.Skeletal(item.post.key, userId).apply {
                isUpvoted = item.isUpVoted
                isDownvoted = item.isDownVoted
            }
            val vote = VoteValueHelper.getVoteValue(myVote, up)
            val post = postRepository.votePostSync(item.post.key, userId, vote) ?: return@launch
            // Read after the network call; if a reload has started meanwhile, the list is no
            // longer Success and the result is not shown.
            val posts = _posts.value
            if (posts !is Success) return@launch
            // Only the voted row is replaced, with the returned post and its counts. The flags
            // follow the sign: for example, a vote of 1 sets isUpVoted, and 0 clears both.
            _posts.postValue(Success(posts.data.map {
                if (it.post.key != post.key) it
                else it.copy(richPost = it.richPost.copy(post = post), isUpVoted = vote > 0, isDownVoted = vote < 0)
            }))
        }
    }

    /**
     * The row's translate button: a translated row shows its original again; otherwise the row shows its progress, then
     * the post's title and text in the app language. Answers false when the translation failed: the row shows its
     * original again.
     */
    fun translatePost(postKey: String): LiveData<Boolean> = liveData {
        // Runs on the main thread when the fragment observes it; a key with no row ends without
        // emitting.
        val item = postItem(postKey) ?: return@liveData
        if (item.textState == PostListPostItem.TextState.SHOW_TRANSLATED) {
            updatePostItem(item.copy(textState = PostListPostItem.TextState.SHOW_ORIGIN))
            // Returns without emitting, so no error is shown for switching back.
            return@liveData
        }
        updatePostItem(item.copy(textState = PostListPostItem.TextState.PROGRESS_TRANSLATING))
        val translation = translatePostUseCase(item.post)
        // The row is read again after the translation, since a vote or reload may have replaced it
        // meanwhile; if it is gone, nothing is updated or emitted.
        val current = postItem(postKey) ?: return@liveData
        updatePostItem(
            if (translation is Success) {
                current.copy(textState = PostListPostItem.TextState.SHOW_TRANSLATED, textTranslation = translation.data)
            } else {
                current.copy(textState = PostListPostItem.TextState.SHOW_ORIGIN)
            }
        )
        emit(translation is Success)
    }

    /**
     * Null when the list is not Success or no row has the key.
     */
    private fun postItem(postKey: String) = (_posts.value as? Success)?.data?.find { it.post.key == postKey }

    private fun updatePostItem(item: PostListPostItem) {
        val items = (_posts.value as? Success)?.data ?: return
        // Uses setValue, so it must run on the main thread, as the liveData builder does. Rows are
        // matched by post key via isSameItem.
        _posts.value = Success(items.map { if (it.isSameItem(item)) item else it })
    }

    /**
     * Maps each of the five sort variants to the post filter type the key query expects.
     */
    private fun CommunityFeedSortVariant.toPostFilterType() = when (this) {
        CommunityFeedSortVariant.NEWEST -> PostFilterType.Newest
        CommunityFeedSortVariant.POPULAR -> PostFilterType.Hottest
        CommunityFeedSortVariant.NEARBY -> PostFilterType.Closest
        CommunityFeedSortVariant.YOUR_POST -> PostFilterType.YourPosts
        CommunityFeedSortVariant.UNANSWERED -> PostFilterType.Unanswered
    }

    private companion object {
        const val PAGE_SIZE = 30
        /**
         * Four minutes (240000 ms), the maximum age for post and profile fetches.
         */
        val MAX_AGE = TimeUnit.MINUTES.toMillis(4)
        val MAX_LOCATION_AGE = TimeUnit.DAYS.toMillis(30)
    }
}
