/*
 * Builds the account screen's state as a list of tabs by merging the user's profile, follower and
 * following counts, a survey banner, a survey being answered, and news and blog web previews.
 * Profile data comes from the user id flow through the profile repository, then through chained
 * switchMaps into follower and following counts. These feed communityItemLiveData, which feeds
 * accountUiStateSource together with the survey and web-card state flows. Any change in a source
 * rebuilds the whole tab list. Survey and web-card state live in MutableStateFlows that are
 * changed by coroutines in viewModelScope, and the survey navigation methods act only while a
 * survey item is present.
 */
package com.lanrotro.plantix.community_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.community_account.adapter.AccountTabContent
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.AnchorItem
import com.lanrotro.plantix.community_account.model.CommunityRankItem
import com.lanrotro.plantix.community_account.model.ShareItem
import com.lanrotro.plantix.community_account.model.SurveyBannerItem
import com.lanrotro.plantix.community_account.model.SurveyFlowItem
import com.lanrotro.plantix.community_account.model.WebCardItem
import com.lanrotro.plantix.community_user_ui.CommunityUserRankPresentation
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.app.usecase.GetUserIdFlowUseCase
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.domain.community.UserFollowRepository
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.usecase.GetAvailableSurveyUrlUseCase
import com.lanrotro.plantix.domain.community.usecase.GetLatestBlogArticleUrlUseCase
import com.lanrotro.plantix.domain.community.usecase.GetLatestNewsArticleUrlUseCase
import com.lanrotro.plantix.domain.community.usecase.SendAccountPageSurveyUseCase
import com.lanrotro.plantix.domain.community.usecase.SetAccountPageBadgeActiveUseCase
import com.lanrotro.plantix.domain.community.usecase.SetSurveyDoneUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.survey.SurveyAnswer
import com.lanrotro.plantix.domain.survey.SurveyQuestion
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow
import com.lanrotro.plantix.domain.web_preview.usecase.GetWebPreviewUseCase
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.web_preview.WebPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    getUserIdFlowUseCase: GetUserIdFlowUseCase,
    profileRepository: UserProfileRepository,
    private val setShowAccountPageBadge: SetAccountPageBadgeActiveUseCase,
    private val setSurveyDone: SetSurveyDoneUseCase,
    private val getAvailableSurveyUrl: GetAvailableSurveyUrlUseCase,
    private val getNewsArticleUrl: GetLatestNewsArticleUrlUseCase,
    private val getBlogArticleUrl: GetLatestBlogArticleUrlUseCase,
    private val getWebPreview: GetWebPreviewUseCase,
    private val followRepository: UserFollowRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val analyticsService: AnalyticsService,
    private val sendAccountPageSurvey: SendAccountPageSurveyUseCase,
    private val buildInformation: BuildInformation
) : ViewModel() {

    /**
     * Holds the community rank item; stays null until the profile is a success and follow stats
     * have a value, and is recomputed when either of them changes.
     */
    private val communityItemLiveData = MediatorLiveData<CommunityRankItem?>()
    /**
     * A null value means no survey banner; it is cleared as soon as the survey is visited.
     */
    private val surveyBannerItemState = MutableStateFlow<SurveyBannerItem?>(null)
    /**
     * This LiveData only collects the flow while it is active, which happens through the mediator
     * once accountUiState is observed; buildUiList reads its last collected value.
     */
    private val surveyBannerItemLiveData = surveyBannerItemState.asLiveData(
        context = viewModelScope.coroutineContext
    )
    /**
     * A null card hides the web previews; inside the card, a null preview hides that preview and
     * Loading marks a fetch in progress.
     */
    private val webCardItemState = MutableStateFlow<WebCardItem?>(null)
    private val webCardItemLiveData = webCardItemState.asLiveData(
        context = viewModelScope.coroutineContext
    )
    /**
     * The survey question currently shown; it is null when no survey is bound or after the survey
     * is closed.
     */
    private val surveyFlowItemState = MutableStateFlow<SurveyFlowItem?>(null)
    private val surveyFlowItemLiveData = surveyFlowItemState.asLiveData(
        context = viewModelScope.coroutineContext
    )
    private val accountUiStateSource = MediatorLiveData<AccountUiState>()
    /**
     * Relies on the data-class equality of AccountUiState, so a rebuild that gives an equal
     * profile and tab list does not notify observers again.
     */
    val accountUiState: LiveData<AccountUiState> = accountUiStateSource.distinctUntilChanged()

    /**
     * Kotlin runs initializers in declaration order, so the state flows above already exist when
     * these launches emit into them; this block must stay below their declarations.
     */
    init {
        loadSurveyBanner()
        loadNewsAndBlogPreview()
    }

    /**
     * Each new user id replaces the profile source through switchMap, so only the current user's
     * profile reaches the screen.
     */
    private val profileDataLiveData: LiveData<NetworkBoundResource<UserProfile>> = getUserIdFlowUseCase()
        .asLiveData(viewModelScope.coroutineContext)
        .switchMap(profileRepository::getProfile)
    /**
     * Re-derived on every profile emission, including loading and error, which restarts the
     * follower queries each time.
     */
    private val followStatsLiveData: LiveData<NetworkBoundResource<FollowStatus>> =
        profileDataLiveData.switchMap(this::getFollowerStatus)

    /**
     * Must come after profileDataLiveData and followStatsLiveData are initialized, or addSource
     * would receive null. Because communityItemLiveData is itself a source of the UI state,
     * follow-count changes reach the UI through two hops.
     */
    init {
        communityItemLiveData.addSource(profileDataLiveData) { buildCommunityItem() }
        communityItemLiveData.addSource(followStatsLiveData) { buildCommunityItem() }

        accountUiStateSource.addSource(surveyFlowItemLiveData) { buildUiList() }
        accountUiStateSource.addSource(profileDataLiveData) { buildUiList() }
        accountUiStateSource.addSource(surveyBannerItemLiveData) { buildUiList() }
        accountUiStateSource.addSource(webCardItemLiveData) { buildUiList() }
        accountUiStateSource.addSource(communityItemLiveData) { buildUiList() }
    }

    fun getUserLanguage(): String = userSettingsRepository.getLanguage()

    /**
     * Uses the country from user settings, not the language.
     */
    fun isSouthAsianUser(): Boolean {
        return LanguageHelper.isCountryInSouthAsia(userSettingsRepository.country)
    }

    /**
     * Starts the survey on the first question in a coroutine, because showSurvey emits into a
     * state flow.
     */
    fun bindSurvey(survey: SurveyQuestionFlow) {
        viewModelScope.launch {
            showSurvey(survey)
        }
    }

    /**
     * Pre-selects any answers already stored in the flow for the first question, and logs a
     * discover event every time a survey is bound.
     */
    private suspend fun showSurvey(flow: SurveyQuestionFlow) {
        val firstQuestion = flow.firstQuestion
        val item = SurveyFlowItem(
            question = firstQuestion,
            selectedAnswers = flow.getSelectedAnswersOfQuestion(firstQuestion),
            surveyFlow = flow
        )
        surveyFlowItemState.emit(item)
        analyticsService.onSurveyDiscover(flow.surveyId)
    }

    /**
     * Turns off the account page badge.
     */
    fun setAccountVisited() = setShowAccountPageBadge(show = false)


    /**
     * The banner is removed before the survey is marked done, so it disappears without waiting for
     * the use case.
     */
    fun setSurveyVisited(surveyUrl: String) {
        viewModelScope.launch {
            surveyBannerItemState.emit(null)
            setSurveyDone.invoke(surveyUrl)
        }
    }

    /**
     * Needs an existing web card; otherwise error() throws an IllegalStateException inside the
     * coroutine. The news slot shows Loading, then the fetched result, or null when there is no
     * URL or a fatal failure, which hides the news preview.
     */
    fun reloadNewsPreview() {
        viewModelScope.launch {
            val currentItem = webCardItemState.value ?: error("Can't reload web preview without preset item.")
            webCardItemState.emit(currentItem.copy(newsWebPreview = Loading()))
            val preview = getNewsArticleUrl()?.let { getWebPreviewRes(it) }
            webCardItemState.emit(currentItem.copy(newsWebPreview = preview))
        }
    }

    /**
     * Same steps as reloadNewsPreview, applied to the blog slot.
     */
    fun reloadBlogPreview() {
        viewModelScope.launch {
            val currentItem = webCardItemState.value ?: error("Can't reload web preview without preset item.")
            webCardItemState.emit(currentItem.copy(blogWebPreview = Loading()))
            val preview = getBlogArticleUrl()?.let { getWebPreviewRes(it) }
            webCardItemState.emit(currentItem.copy(blogWebPreview = preview))
        }
    }

    /**
     * Does nothing while the profile is missing or loading, so the screen keeps its previous
     * state. Otherwise the general tab always holds the anchor, share and feedback items, plus the
     * survey flow, survey banner and web card when each is present. For example, a profile error
     * gives one tab and a null profile.
     */
    private fun buildUiList() {
        val profileResource = profileDataLiveData.value
        if (profileResource == null || profileResource.isLoading) {
            return
        }

        val tabContent = mutableListOf<AccountTabContent>()
        val generalContent = mutableListOf<AccountItem>()
        generalContent.add(AnchorItem)
        surveyFlowItemLiveData.value?.let {
            generalContent.add(it)
        }
        surveyBannerItemLiveData.value?.let {
            generalContent.add(it)
        }
        generalContent.add(ShareItem())
        generalContent.add(AccountItem.Feedback())
        webCardItemLiveData.value?.let {
            generalContent.add(it)
        }
        tabContent.add(AccountTabContent(0, R.string.profile_tab_general, generalContent))
        // The profile is non-null only on success, so the community tab (index 1) exists only for
        // a loaded profile.
        val profile = profileResource.takeIf { it.isSuccess }?.data
        profile?.let {
            tabContent.add(
                AccountTabContent(
                    1,
                    R.string.profile_tab_community,
                    mutableListOf<AccountItem>(AnchorItem).apply {
                        // The community tab can hold just the anchor while the rank item is still
                        // null.
                        communityItemLiveData.value?.let { add(it) }
                    }
                )
            )
        }
        // Setting the value goes through distinctUntilChanged before observers see it.
        accountUiStateSource.value = AccountUiState(
            profile = profile,
            tabContents = tabContent
        )
    }

    /**
     * Needs a successful profile and any follow-stats value. Counts fall back to 0 unless the
     * stats succeeded: with stats still loading, the item shows 0 followers and 0 following.
     */
    private fun buildCommunityItem() {
        val followerStats = followStatsLiveData.value
        val profileResource = profileDataLiveData.value

        val item = if (profileResource != null && profileResource.isSuccess && followerStats != null) {
            val profile = profileResource.data
            CommunityRankItem(
                rankPresenter = CommunityUserRankPresentation.get(CommunityUserRank.getRankByValue(profile.rank)),
                points = profile.reputation,
                followers = followerStats.takeIf { it.isSuccess }?.data?.followers ?: 0,
                following = followerStats.takeIf { it.isSuccess }?.data?.following ?: 0
            )
        } else {
            null
        }
        // Setting this value triggers buildUiList through the mediator source.
        communityItemLiveData.value = item
    }

    /**
     * Test URLs override the use cases only in alpha builds. If both URLs are null, there is no
     * card. Otherwise a card first shows Loading for each present URL; for example, a news URL
     * with no blog URL gives news as Loading and blog as null. Then both previews are fetched.
     */
    private fun loadNewsAndBlogPreview() {
        viewModelScope.launch {
            // Test article URLs are only honoured in alpha builds.
            val newsArticleUrl = testNewsArticleUrl?.takeIf { buildInformation.flavor == BuildInformation.Flavor.ALPHA }
                ?: getNewsArticleUrl()
            val blogArticleUrl = testBlogArticleUrl?.takeIf { buildInformation.flavor == BuildInformation.Flavor.ALPHA }
                ?: getBlogArticleUrl()

            if (newsArticleUrl == null && blogArticleUrl == null) {
                webCardItemState.emit(null)
                return@launch
            }

            val currentCardState = WebCardItem(
                newsWebPreview = newsArticleUrl?.let { Loading() },
                blogWebPreview = blogArticleUrl?.let { Loading() }
            )
            webCardItemState.emit(currentCardState)

            // The async children run at the same time; the awaits below only collect their results
            // in order.
            val newsFetching = newsArticleUrl?.let {
                async { getWebPreviewRes(newsArticleUrl) }
            }
            val blogFetching = blogArticleUrl?.let {
                async { getWebPreviewRes(blogArticleUrl) }
            }

            val newsResource = newsFetching?.await()
            val blogResource = blogFetching?.await()

            // When both results are null (no URL or a fatal failure), the whole card is removed,
            // not left empty.
            if (newsResource != null || blogResource != null) {
                webCardItemState.emit(
                    WebCardItem(
                        newsWebPreview = newsResource,
                        blogWebPreview = blogResource
                    )
                )
            } else {
                webCardItemState.emit(null)
            }
        }
    }

    /**
     * Non-fatal failures are kept in the card, so they stay visible and can be reloaded.
     */
    private suspend fun getWebPreviewRes(articleUrl: String): Resource<WebPreview>? {
        // Fatal failures hide the preview entirely.
        return when (val previewRes = getWebPreview(articleUrl)) {
            is Failure -> {
                if (previewRes.failureType == FailureType.FATAL) null else previewRes
            }

            else -> {
                previewRes
            }
        }
    }

    /**
     * With no available survey URL, nothing is emitted and the banner state stays null.
     */
    private fun loadSurveyBanner() {
        viewModelScope.launch {
            val survey = getAvailableSurveyUrl()
            if (survey != null) {
                surveyBannerItemState.emit(SurveyBannerItem(surveyUrl = survey))
            }
        }
    }

    /**
     * Only a successful profile queries the follow repository, using its uid. Empty, loading and
     * error are wrapped unchanged in a MutableLiveData, and an error passes on the profile's
     * throwable.
     */
    private fun getFollowerStatus(profile: NetworkBoundResource<UserProfile>): LiveData<NetworkBoundResource<FollowStatus>> {
        return when (profile.state) {
            NetworkBoundResource.Status.SUCCESS -> mapFollowerStats(profile.data.uid)
            NetworkBoundResource.Status.EMPTY -> MutableLiveData<NetworkBoundResource<FollowStatus>>(NetworkBoundResource.empty())
            NetworkBoundResource.Status.LOADING -> MutableLiveData<NetworkBoundResource<FollowStatus>>(NetworkBoundResource.loading())
            NetworkBoundResource.Status.ERROR -> MutableLiveData<NetworkBoundResource<FollowStatus>>(NetworkBoundResource.error(profile.throwable))
            else -> error("Unknown resource state: ${profile.state}")
        }
    }

    /**
     * Follower count is resolved first; only once it succeeds is the following count queried, so
     * the two requests run one after the other.
     */
    private fun mapFollowerStats(userId: String): LiveData<NetworkBoundResource<FollowStatus>> {
        val followerCountStats = followRepository.getFollowerCountOf(userId)
        return followerCountStats.switchMap { followers: NetworkBoundResource<Int> ->
            when (followers.state) {
                NetworkBoundResource.Status.SUCCESS -> mapFollowingCount(followers.data, userId)
                NetworkBoundResource.Status.EMPTY -> MutableLiveData<NetworkBoundResource<FollowStatus>>(NetworkBoundResource.empty())
                NetworkBoundResource.Status.LOADING -> MutableLiveData<NetworkBoundResource<FollowStatus>>(NetworkBoundResource.loading())
                NetworkBoundResource.Status.ERROR -> MutableLiveData<NetworkBoundResource<FollowStatus>>(
                    NetworkBoundResource.error(
                        followers.throwable
                    )
                )

                else -> error("Unknown resource state: ${followers.state}")
            }
        }
    }

    /**
     * Joins the captured follower count with the following count: followers 12 and a successful
     * following of 5 give FollowStatus(12, 5). Any other following state replaces the whole
     * result.
     */
    private fun mapFollowingCount(
        followers: Int,
        userId: String
    ): LiveData<NetworkBoundResource<FollowStatus>> {
        val followingCountStats = followRepository.getFollowingCountOf(userId)
        return followingCountStats.map { following: NetworkBoundResource<Int> ->
            when (following.state) {
                NetworkBoundResource.Status.SUCCESS -> NetworkBoundResource.success(FollowStatus(followers, following.data))
                NetworkBoundResource.Status.EMPTY -> NetworkBoundResource.empty()
                NetworkBoundResource.Status.LOADING -> NetworkBoundResource.loading()
                NetworkBoundResource.Status.ERROR -> NetworkBoundResource.error(following.throwable)
                else -> error("Unknown resource state: ${following.state}")
            }

        }
    }

    /**
     * Sends the answers right away, then moves the survey on in a coroutine. The returned LiveData
     * emits true after the last question and false otherwise. The flow starts at null, which is
     * filtered out, so observers see nothing until that is decided. Without a current survey item
     * it never emits.
     */
    fun storeSurveyAnswers(
        question: SurveyQuestion,
        answers: List<SurveyAnswer>,
        surveyFlow: SurveyQuestionFlow
    ): LiveData<Boolean> {
        sendAccountPageSurvey(
            surveyId = surveyFlow.surveyId,
            questionId = question.id,
            answers = answers.map { it.id }
        )

        val isFinalSubmission = MutableStateFlow<Boolean?>(null)
        viewModelScope.launch {
            val currentItem = surveyFlowItemState.value ?: return@launch
            // The next question depends on the chosen answers; null means the survey is complete.
            val nextQuestion: SurveyQuestion? = surveyFlow.getNextQuestion(question, answers)
            if (nextQuestion == null) {
                analyticsService.onSurveyComplete(surveyFlow.surveyId)
            }
            val item = if (nextQuestion != null) {
                currentItem.copy(
                    question = nextQuestion,
                    selectedAnswers = surveyFlow.getSelectedAnswersOfQuestion(nextQuestion)
                )
            } else {
                // The last question stays shown, marked as finished.
                currentItem.copy(isFinished = true)
            }
            surveyFlowItemState.emit(item)
            isFinalSubmission.emit(nextQuestion == null)
        }
        return isFinalSubmission.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Does nothing when no survey is shown or the question has no predecessor. Otherwise it
     * restores the answers stored for the previous question.
     */
    fun showPreviousSurveyQuestion(
        question: SurveyQuestion,
        surveyFlow: SurveyQuestionFlow
    ) {
        viewModelScope.launch {
            val currentItem = surveyFlowItemState.value ?: return@launch
            val previousQuestion = surveyFlow.getPrevQuestion(question) ?: return@launch
            val item = currentItem.copy(
                question = previousQuestion,
                selectedAnswers = surveyFlow.getSelectedAnswersOfQuestion(previousQuestion)
            )
            surveyFlowItemState.emit(item)
        }
    }

    /**
     * Clearing the item removes the survey from the general tab on the next rebuild.
     */
    fun onCloseSurvey() {
        viewModelScope.launch {
            surveyFlowItemState.emit(null)
        }
    }

    /**
     * The profile is null unless the profile resource succeeded; tabContents always starts with
     * the general tab.
     */
    data class AccountUiState(
        val profile: UserProfile?,
        val tabContents: List<AccountTabContent>
    )

    /**
     * Follower and following counts, paired once both requests have succeeded.
     */
    private data class FollowStatus(
        val followers: Int,
        val following: Int
    )

    /**
     * Mutable test overrides shared by all instances; they are read only when a ViewModel is
     * created, and only in alpha builds.
     */
    companion object {
        var testBlogArticleUrl: String? = null
        var testNewsArticleUrl: String? = null
    }
}
