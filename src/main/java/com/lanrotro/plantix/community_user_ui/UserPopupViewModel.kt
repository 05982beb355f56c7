/*
 * Backs a popup about one community user, whose id is read from the saved-state arguments. The
 * profile stream and the follow relation from the app user to that user are merged into one
 * Resource of view state, which is exposed as LiveData. Follow, unfollow, block and unblock pass
 * the same id straight to the repositories. Language, profile presence and community languages are
 * read fresh on each call.
 */
package com.lanrotro.plantix.community_user_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.asResourceFlow
import com.lanrotro.plantix.domain.community.UserFollowRepository
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.usecase.GetCommunityLanguagesUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

/**
 * The user that UserPopupDialog shows (its ARG_USER_ID): the profile, whether it is the app user's
 * own and whether the app user follows it. Follow and block go to the repositories; the stored
 * profile and follow rows they change show here again.
 */
@HiltViewModel
class UserPopupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userProfileRepository: UserProfileRepository,
    private val userFollowRepository: UserFollowRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserId: GetUserIdUseCase,
    private val getCommunityLanguages: GetCommunityLanguagesUseCase,
) : ViewModel() {

    data class UserPopupViewState(
        val popupProfile: UserProfile,
        val isMyProfile: Boolean,
        val isFollowingUser: Boolean,
    )

    /**
     * A missing argument gives an empty string rather than an exception. Every query and action
     * below uses that value as it is.
     */
    private val userId: String = savedStateHandle[ARG_USER_ID] ?: ""

    /**
     * combine emits once both sources have emitted, and again whenever either changes. asFlow
     * turns the follow LiveData into a flow. A Success profile becomes view state, and a null
     * follow row counts as not following. Loading discards the follow value and Failure passes
     * through unchanged. getUserId() is called again on each emission to set isMyProfile.
     */
    val popupStateLiveData: LiveData<Resource<UserPopupViewState>> = combine(
        userProfileRepository.getProfile(userId).asResourceFlow(),
        userFollowRepository.getUserFollow(getUserId(), userId).asFlow(),
    ) { profile, follow ->
        when (profile) {
            is Success -> Success(UserPopupViewState(profile.data, userId == getUserId(), follow?.isFollowing == true))
            is Loading -> Loading()
            is Failure -> profile
        }
    }.asLiveData()

    /**
     * Asks the settings repository on each access; the value is not cached here.
     */
    val myUserLanguage: String
        get() = userSettingsRepository.getLanguage()

    val hasProfile: Boolean
        get() = userProfileRepository.hasProfile()

    fun getCommunityLanguages(): List<String> = getCommunityLanguages.invoke()

    /**
     * Only asks the repository to follow the user. isFollowingUser changes when the follow flow
     * emits a new row.
     */
    fun startFollowingUser() = userFollowRepository.follow(userId)

    fun stopFollowingUser() = userFollowRepository.unfollow(userId)

    fun blockUser() = userProfileRepository.blockUser(userId)

    fun unblockUser() = userProfileRepository.unblockUser(userId)

    private companion object {
        const val ARG_USER_ID = "ARG_USER_ID"
    }
}
