/*
 * Backs a screen that shows one crop-care event and asks the user for a sowing date, a maturity
 * group and a harvest date. The event and a caller source are read from the saved-state arguments.
 * Each piece of UI state is held in a MutableStateFlow and exposed as LiveData, with initial
 * values built from the event. submitInfos and submitNotInterested replace those states as the
 * user answers. submitInfos also saves the answers through the update use case and reports them to
 * analytics. The snackbar text is one-shot, so the UI calls setSubmitSnackbarShown once it has
 * shown it.
 */
package com.lanrotro.plantix.dos_and_donts

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import com.lanrotro.plantix.domain.dos_and_donts.usecase.UpdateDosAndDontsCropInfosUseCase
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsMaturityGroupPresentation
import com.lanrotro.plantix.dos_and_donts.ui.DosAndDontsQuestionPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DosAndDontsViewModel @Inject constructor(
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val updateUserInfo: UpdateDosAndDontsCropInfosUseCase,
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Construction throws if the saved state has no value under this key, so the screen must
     * always be opened with these arguments.
     */
    private val arguments: DosAndDontsArguments =
        savedStateHandle.get<DosAndDontsArguments>("DosAndDontsArguments") ?: throw IllegalStateException("No arguments set.")
    /**
     * The private setter means only submitInfos can change this, by replacing it with a copy that
     * holds the user's answers. Every later state is rebuilt from the current copy.
     */
    var event: DosAndDontsEvent = arguments.event
        private set
    val callerSource: String = arguments.source
    /**
     * Properties are initialised in declaration order, and the flows below call builders that read
     * resources. This must therefore stay above them, or they would read it before it is assigned.
     */
    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * Built once from the starting event and never emitted again, so later answers do not change
     * the notification.
     */
    private val eventNotificationState = MutableStateFlow(
        EventNotification(
            title = event.title,
            description = event.description,
            eventType = event.eventType,
            dateRange = Date(event.stageStartTime) to Date(event.stageEndTime),
            growthStage = event.growthStage
        )
    )
    /**
     * Tied to viewModelScope's context, so the flow is collected only while this ViewModel is
     * alive and the LiveData is observed.
     */
    val eventNotification: LiveData<EventNotification> = eventNotificationState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Computed only from the event as it was at construction, and never updated afterwards.
     */
    private val eventQuestionState = MutableStateFlow(createQuestion(event))
    val eventQuestion: LiveData<EventQuestion?> = eventQuestionState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Null until the user submits answers or declines, which keeps the thank-you view hidden.
     */
    private val thankYouUiStateFlow = MutableStateFlow<ThankYouUiState?>(null)
    val thankYouUiState: LiveData<ThankYouUiState?> = thankYouUiStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts as null when the event has no stored user values (see createInitialYourInfosUiState).
     */
    private val yourInfosUiStateFlow = MutableStateFlow(createInitialYourInfosUiState(event))
    val yourInfosUiState: LiveData<YourInfosUiState?> = yourInfosUiStateFlow.asLiveData(viewModelScope.coroutineContext)
    private val missingInfosBadgeUiStateFlow = MutableStateFlow(createMissingInfosBadgeState(event))
    val missingInfosBadge: LiveData<MissingInfosBadgeState?> = missingInfosBadgeUiStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Holds a message to show once; null means there is nothing pending.
     */
    private val submitSnackbarStateFlow = MutableStateFlow<String?>(null)
    val submitSnackbar: LiveData<String?> = submitSnackbarStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * A null argument clears any earlier value, because the copy writes all three fields. The
     * event is replaced first, so every builder called after it sees the new answers.
     */
    fun submitInfos(
        isStartedByNewQuestion: Boolean,
        sowingTime: Long?,
        maturityGroup: DosAndDontsMaturityGroup?,
        harvestTime: Long?,
    ) {
        viewModelScope.launch {
            event = event.copy(
                userMaturityGroup = maturityGroup,
                userSowingTime = sowingTime,
                userHarvestTime = harvestTime,
            )

            // True means the user answered a fresh question, so the thank-you view is filled and
            // the "your infos" block is hidden. False means existing info was edited, so only that
            // block is refreshed and the thank-you state is left as it was.
            if (isStartedByNewQuestion) {
                val thankYouFeedback = createFeedbackTexts(event)
                thankYouUiStateFlow.emit(
                    ThankYouUiState(
                        thankYouText = thankYouFeedback.thankYouText,
                        dataPoints = createEventDataPointItems(event),
                        isNotInterested = false,
                        questionsOnEdit = getEditQuestions(event)
                    )
                )
                submitSnackbarStateFlow.emit(thankYouFeedback.submitSnackbarText)
                yourInfosUiStateFlow.emit(null)
            } else {
                yourInfosUiStateFlow.emit(
                    YourInfosUiState(
                        dataPoints = createEventDataPointItems(event),
                        questionsOnEdit = getEditQuestions(event)
                    )
                )
            }
            // Recomputed on both paths, so the badge drops each item the user has just supplied.
            missingInfosBadgeUiStateFlow.emit(createMissingInfosBadgeState(event))
            // Runs after the UI states are emitted. If it throws, the coroutine ends here and
            // trackUserInput is not reached.
            updateUserInfo(
                event.crop.key,
                event.userMaturityGroup,
                event.userSowingTime,
                event.userHarvestTime
            )
            // Passes the raw arguments, so only values given in this submission are tracked.
            trackUserInput(
                event.crop,
                event.eventId,
                maturityGroup,
                sowingTime,
                harvestTime,
            )
        }
    }

    /**
     * Sends one analytics call for each non-null value, so between zero and three calls per
     * submission.
     */
    private fun trackUserInput(
        crop: Crop,
        eventId: String,
        maturityGroup: DosAndDontsMaturityGroup?,
        sowingTime: Long?,
        harvestTime: Long?,
    ) {
        maturityGroup?.let {
            analyticsService.onDosAndDontsSendMaturityGroupInput(
                crop.key,
                eventId,
                it.key,
            )
        }
        sowingTime?.let {
            analyticsService.onDosAndDontsSendSowingDateInput(
                crop.key,
                eventId,
                it
            )
        }
        harvestTime?.let {
            analyticsService.onDosAndDontsSendHarvestDateInput(
                crop.key,
                eventId,
                it
            )
        }
    }

    /**
     * Changes neither the event nor the stored user info. It marks every question of the event as
     * editable and clears both the "your infos" block and the badge.
     */
    fun submitNotInterested() {
        viewModelScope.launch {
            thankYouUiStateFlow.emit(
                ThankYouUiState(
                    thankYouText = resources.getString(R.string.dos_and_donts_not_growing_submitted_text),
                    dataPoints = listOf(resources.getStringFromHtml(R.string.dos_and_donts_not_growing_answer)),
                    isNotInterested = true,
                    questionsOnEdit = event.questions.toSet()
                )
            )
            yourInfosUiStateFlow.emit(null)
            missingInfosBadgeUiStateFlow.emit(null)
        }
    }

    /**
     * Resetting to null stops the same message from being shown again when the LiveData is
     * observed anew.
     */
    fun setSubmitSnackbarShown() {
        viewModelScope.launch {
            submitSnackbarStateFlow.emit(null)
        }
    }

    /**
     * Returns null when the event asks nothing. A maturity-group question also turns on the
     * sowing-date input. For example, questions [MATURITY_GROUP] give showSowingDateInput true and
     * showHarvestDateInput false.
     */
    private fun createQuestion(event: DosAndDontsEvent): EventQuestion? {
        val questions = event.questions
        if (questions.isEmpty()) return null

        val showSowingDateInput =
            questions.any { it == DosAndDontsQuestionType.SOWING_DATE || it == DosAndDontsQuestionType.MATURITY_GROUP }
        val showHarvestDateInput = questions.any { it == DosAndDontsQuestionType.HARVEST_DATE }

        // The pair of flags chooses the title and text resources.
        val (questionTitleRes, questionTextRes) = DosAndDontsQuestionPresentation.get(
            showSowingDateInput,
            showHarvestDateInput
        )

        return EventQuestion(
            isNotInterested = false,
            event = event,
            showSowingDateInput = showSowingDateInput,
            showHarvestDateInput = showHarvestDateInput,
            questionTitleRes = questionTitleRes,
            questionTextRes = questionTextRes
        )
    }

    /**
     * Null when none of the three user values is set, so the "your infos" block starts hidden.
     */
    private fun createInitialYourInfosUiState(event: DosAndDontsEvent): YourInfosUiState? {
        val dataPoints = createEventDataPointItems(event)
        if (dataPoints.isEmpty()) return null

        return YourInfosUiState(
            dataPoints = dataPoints,
            questionsOnEdit = getEditQuestions(event)
        )
    }

    /**
     * Collects one hint for each piece of info still missing. A maturity group of UNKNOWN counts
     * as missing. A harvest date counts only when the event asks for it. Example: sowing set,
     * group UNKNOWN, harvest null, no HARVEST_DATE question gives one hint, the maturity-group
     * hint. Returns null when nothing is missing.
     */
    private fun createMissingInfosBadgeState(event: DosAndDontsEvent): MissingInfosBadgeState? {
        val missing = buildList {
            if (event.userSowingTime == null) {
                add(resources.getString(R.string.dos_and_donts_sowing_date_input_hint))
            }
            if (event.userMaturityGroup == null || event.userMaturityGroup == DosAndDontsMaturityGroup.UNKNOWN) {
                add(resources.getString(R.string.dos_and_donts_maturity_group_input_hint))
            }
            if (event.userHarvestTime == null && event.questions.contains(DosAndDontsQuestionType.HARVEST_DATE)) {
                add(resources.getString(R.string.dos_and_donts_harvest_date_input_hint))
            }
        }
        if (missing.isEmpty()) {
            return null
        }

        // joinToString uses its default ", " separator to merge the hints into the badge's format
        // argument.
        return MissingInfosBadgeState(
            badgeText = resources.getString(
                R.string.dos_and_donts_add_missing_info_badge_text,
                missing.joinToString()
            )
        )
    }

    /**
     * If the event asks for a harvest date, the harvest texts are used, even when sowing data was
     * also given.
     */
    private fun createFeedbackTexts(event: DosAndDontsEvent): FeedbackTexts {
        return if (event.questions.contains(DosAndDontsQuestionType.HARVEST_DATE)) {
            createHarvestDateFeedbackTexts(event)
        } else {
            createSowingDateFeedbackTexts(event)
        }
    }

    /**
     * Picks one of four text pairs by which of sowing time and maturity group the user gave. The
     * texts for the cases without a user value name the defaults: the event's default sowing time,
     * and the crop name with its default maturity group.
     */
    private fun createSowingDateFeedbackTexts(event: DosAndDontsEvent): FeedbackTexts {
        val selectedSowingTime = event.userSowingTime
        val selectedMaturityGroup = event.userMaturityGroup
        return when {
            // Both values given, so the texts take no format arguments.
            selectedSowingTime != null && selectedMaturityGroup != null -> FeedbackTexts(
                thankYouText = resources.getString(R.string.dos_and_donts_selected_sowing_date_growth_duration_used_text),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_selected_sowing_date_growth_duration_snackbar_text),
            )

            selectedSowingTime != null -> FeedbackTexts(
                thankYouText = resources.getString(
                    R.string.dos_and_donts_selected_sowing_date_default_growth_duration_used_text,
                    resources.getString(CropPresentation.get(event.crop).nameRes),
                    resources.getString(DosAndDontsMaturityGroupPresentation.getNameRes(event.defaultMaturityGroup))
                ),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_selected_sowing_date_default_growth_duration_snackbar_text),
            )

            selectedMaturityGroup != null -> FeedbackTexts(
                thankYouText = resources.getString(
                    R.string.dos_and_donts_default_sowing_date_selected_growth_duration_used_text,
                    DateHelper.getFormattedAbsoluteDate(event.defaultSowingTime, true)
                ),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_default_sowing_date_selected_growth_duration_snackbar_text),
            )

            else -> FeedbackTexts(
                thankYouText = resources.getString(
                    R.string.dos_and_donts_default_sowing_date_default_growth_duration_used_text,
                    DateHelper.getFormattedAbsoluteDate(event.defaultSowingTime, true),
                    resources.getString(CropPresentation.get(event.crop).nameRes),
                    resources.getString(DosAndDontsMaturityGroupPresentation.getNameRes(event.defaultMaturityGroup))
                ),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_default_sowing_date_default_growth_duration_snackbar_text),
            )
        }
    }

    /**
     * The text depends only on whether the user gave a harvest time. The default-text branch
     * formats the event's defaultSowingTime.
     */
    private fun createHarvestDateFeedbackTexts(event: DosAndDontsEvent): FeedbackTexts {
        return if (event.userHarvestTime != null) {
            FeedbackTexts(
                thankYouText = resources.getString(R.string.dos_and_donts_selected_harvest_date_used_text),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_selected_harvest_date_snackbar_text),
            )
        } else {
            FeedbackTexts(
                thankYouText = resources.getString(
                    R.string.dos_and_donts_default_harvest_date_used_text,
                    DateHelper.getFormattedAbsoluteDate(event.defaultSowingTime, true)
                ),
                submitSnackbarText = resources.getString(R.string.dos_and_donts_default_harvest_date_snackbar_text),
            )
        }
    }

    /**
     * Builds the lines shown under "your infos", in the order sowing, maturity group, harvest.
     */
    private fun createEventDataPointItems(event: DosAndDontsEvent): List<CharSequence> {
        // The default time zone's offset at that instant is subtracted before formatting. With an
        // offset of +2 h, 7,200,000 ms is taken off the stored millis.
        val userSowingTime = event.userSowingTime?.let {
            resources.getStringFromHtml(
                R.string.dos_and_donts_sowing_date,
                DateHelper.getFormattedAbsoluteDate(it - TimeZone.getDefault().getOffset(it), true, true, true)
            )
        }
        val userMaturityGroup = event.userMaturityGroup?.let {
            resources.getStringFromHtml(
                R.string.dos_and_donts_maturity_group,
                resources.getString(DosAndDontsMaturityGroupPresentation.getNameRes(it))
            )
        }
        // The same offset shift as for the sowing time, but here the result is wrapped in a Date
        // before formatting.
        val userHarvestTime = event.userHarvestTime?.let {
            resources.getStringFromHtml(
                R.string.dos_and_donts_harvest_date,
                DateHelper.getFormattedAbsoluteDate(Date(it - TimeZone.getDefault().getOffset(it)), true, true, true)
            )
        }
        // Unset values are dropped, so the list has between zero and three entries.
        return listOfNotNull(userSowingTime, userMaturityGroup, userHarvestTime)
    }

    /**
     * Sowing date and maturity group are edited together: if either has a value, both questions
     * are added. Harvest date is added only when it has a value.
     */
    private fun getEditQuestions(event: DosAndDontsEvent): Set<DosAndDontsQuestionType> = buildSet {
        if (event.userSowingTime != null ||
            event.userMaturityGroup != null
        ) {
            add(DosAndDontsQuestionType.SOWING_DATE)
            add(DosAndDontsQuestionType.MATURITY_GROUP)
        }
        if (event.userHarvestTime != null) {
            add(DosAndDontsQuestionType.HARVEST_DATE)
        }
    }

    /**
     * Null in the flow means this block is hidden.
     */
    data class YourInfosUiState(
        val dataPoints: List<CharSequence>,
        val questionsOnEdit: Set<DosAndDontsQuestionType>,
    )

    /**
     * isNotInterested tells whether the user declined rather than answered. questionsOnEdit lists
     * what can be reopened for editing.
     */
    data class ThankYouUiState(
        val thankYouText: String,
        val dataPoints: List<CharSequence>,
        val isNotInterested: Boolean,
        val questionsOnEdit: Set<DosAndDontsQuestionType>,
    )

    /**
     * The title and text resource ids come from DosAndDontsQuestionPresentation.
     */
    data class EventQuestion(
        val isNotInterested: Boolean,
        val event: DosAndDontsEvent,
        val showSowingDateInput: Boolean,
        val showHarvestDateInput: Boolean,
        val questionTitleRes: Int,
        val questionTextRes: Int,
    )

    data class MissingInfosBadgeState(
        val badgeText: String,
    )

    /**
     * Internal pair that lets one builder return both the thank-you text and the snackbar text.
     */
    data class FeedbackTexts(
        val thankYouText: String,
        val submitSnackbarText: String,
    )

    /**
     * dateRange holds the stage's start and end times, converted to Date.
     */
    data class EventNotification(
        val title: String,
        val description: String,
        val eventType: DosAndDontsEventType,
        val dateRange: Pair<Date, Date>,
        val growthStage: DosAndDontsGrowthStage
    )
}
