/*
 * Builds a set of community post keys by running two repository queries at the same time, one for
 * the hottest posts and one for the closest posts, then merging their keys. Both queries use the
 * same user id, language list and location. If either query returns a Failure, that Failure is
 * returned instead of the merged set.
 */
package com.lanrotro.plantix.domain.community.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunityRepository
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GetPopularPostKeysUseCase(
    private val communityRepository: CommunityRepository,
    private val getUserId: GetUserIdUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val filterRepository: CommunityFilterRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(location: Location): Resource<Set<String>> = withContext(dispatcher) {
        val userId = getUserId()
        // When no languages are selected in the filter, the single app language from user settings
        // is used instead.
        val languages = filterRepository.getSelectedLanguages().ifEmpty {
            setOf(userSettingsRepository.getLanguage())
        }.toList()

        // Both queries are started before either is awaited, so they run concurrently on the
        // dispatcher.
        val hottestKeys = async {
            getPostKeys(userId, languages, PostFilterType.Hottest, location)
        }
        val closestKeys = async {
            getPostKeys(userId, languages, PostFilterType.Closest, location)
        }
        // Collecting into a set means a key returned by both queries appears only once.
        with(mutableSetOf<String>()) {
            // The hottest result is checked first, so its Failure wins even if the closest query
            // succeeded; a Loading result throws IllegalStateException through error.
            when (val keys = hottestKeys.await()) {
                is Failure -> return@withContext keys
                is Loading -> error("Loading not expected here.")
                is Success -> {
                    addAll(keys.data)
                }
            }
            when (val keys = closestKeys.await()) {
                is Failure -> return@withContext keys
                is Loading -> error("Loading not expected here.")
                is Success -> {
                    addAll(keys.data)
                }
            }
            Success(this)
        }
    }

    /**
     * Both feed types query MY_COMMUNITY and pass the app language and country as well as the
     * selected languages.
     */
    suspend fun getPostKeys(
        userId: String,
        selectedLanguages: List<String>,
        type: PostFilterType,
        location: Location
    ) = communityRepository.getPostKeys(
        CommunityFeedType.MY_COMMUNITY,
        type,
        userId,
        userSettingsRepository.getLanguage(),
        userSettingsRepository.country,
        location,
        0,
        100,
        selectedLanguages
    )

    companion object
}
